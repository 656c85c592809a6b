// Stand-in (stubs/) for the publisher SDK's login callback.
package com.app.common_mg.inters;

import com.app.common_mg.bean.KyUserInfo;

public interface KyLoginCallBack {
    void onLoginSuccess(KyUserInfo userInfo);

    void onLoginFailure(int errCode, String errMsg);

    void onLogout();

    void exitGame();
}
