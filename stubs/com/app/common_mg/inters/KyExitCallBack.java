// Stand-in (stubs/) for the publisher SDK's exit dialog callback.
package com.app.common_mg.inters;

public interface KyExitCallBack {
    void onConfirm();

    void onCancel();
}
