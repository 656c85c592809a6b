// Stand-in (stubs/) for the publisher SDK's review flow listener.
package com.app.common_mg.inters;

public interface KyGooglePlayFlowListener {
    void OnCompleteListener();

    void OnErrorListener(int errcode);
}
