// Stand-in (stubs/) for the pay SDK's resource lookup: ids by name in the app's package.
package sdk.common.core.utils;

import android.app.Application;

public class ResUtil {
    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getIdentifier(String name, String type) {
        Application app = ActivityHolder.getApplication();
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }
}
