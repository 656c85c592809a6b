// Stand-in (stubs/) for the publisher SDK's holder of the game's login listener; KingNetSdk.login sets it.
package com.app.login_ky.callback;

public class Delegate {
    public static BaseLoginCallBack mLoginCallBack;
}
