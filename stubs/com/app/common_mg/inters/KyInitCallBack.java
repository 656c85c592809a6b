// Stand-in (stubs/) for the publisher SDK's init callback.
package com.app.common_mg.inters;

public interface KyInitCallBack {
    void onInitSuccess();

    void onInitFailure(int errCode, String errMsg);
}
