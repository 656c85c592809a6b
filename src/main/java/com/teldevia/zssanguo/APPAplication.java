/*
 * Runs the parent application's startup, then calls the SDK's initAdjust with this application.
 */
package com.teldevia.zssanguo;

import com.app.common_mg.KingNetSdk;

import tw.com.mycard.sdk.libs.PSDKApplication;

public class APPAplication extends PSDKApplication {


    @Override
    public void onCreate() {
        super.onCreate();
        KingNetSdk.initAdjust(this);
    }

}
