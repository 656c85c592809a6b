// Stand-in (stubs/) for the publisher SDK's session cleaner: it only logs.
package sdk.core.common.session;

import android.util.Log;

public class LoginSessionCleaner {
    public static void clean() {
        Log.d("KingNetSdk", "session cleaned");
    }
}
