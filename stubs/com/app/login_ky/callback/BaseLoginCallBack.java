// Stand-in (stubs/) for the publisher SDK's login change listener.
package com.app.login_ky.callback;

public interface BaseLoginCallBack {
    void onLoginChange();
}
