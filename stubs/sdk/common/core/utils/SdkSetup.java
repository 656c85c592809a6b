// Stand-in (stubs/) for the pay SDK's set-up: nothing to set up here, it only logs.
package sdk.common.core.utils;

import android.util.Log;

public class SdkSetup {
    public static void init() {
        Log.d("KingNetSdk", "SdkSetup.init");
    }
}
