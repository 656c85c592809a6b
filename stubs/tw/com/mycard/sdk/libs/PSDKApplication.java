// Stand-in (stubs/) for the MyCard SDK's base application: nothing to set up.
package tw.com.mycard.sdk.libs;

import android.app.Application;

public class PSDKApplication extends Application {
}
