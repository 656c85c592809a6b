// Stand-in (stubs/) for the publisher SDK's pay callback.
package com.app.common_mg.inters;

public interface KyPayCallback {
    void onPaySuccess();

    void onPayFailure(String errorCode, String errorMsg);
}
