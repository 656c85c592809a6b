// Stand-in (stubs/) for the pay SDK's reward check callback.
package com.app.pay_ky.inters;

public interface CheckCallBack {
    void onCallBack(int code, String msg);
}
