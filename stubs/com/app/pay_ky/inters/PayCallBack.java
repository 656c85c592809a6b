// Stand-in (stubs/) for the pay SDK's channel callback.
package com.app.pay_ky.inters;

public interface PayCallBack {
    void onPaySuccess();

    void onPayFailure(String code, String msg);
}
