// Stand-in (stubs/) for the publisher SDK's generic result callback.
package com.app.common_mg.inters;

public interface KySdkCallBack {
    void onCallBack(int code, String msg);
}
