// Stand-in (stubs/) for the publisher SDK's share callback.
package com.app.login_ky.callback;

public interface ShareCallback {
    void Success();

    void Error(String error);

    void Cancel();
}
