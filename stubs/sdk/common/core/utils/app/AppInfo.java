// Stand-in (stubs/) for the pay SDK's app settings, read from the manifest's meta-data (ky_app_id,
// ky_resource_id, ky_base_url: the stand-in pay server on this machine) and the package's version.
package sdk.common.core.utils.app;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import sdk.common.core.utils.ActivityHolder;

public class AppInfo {
    public static String getAppId() {
        return getMetaData("ky_app_id");
    }

    public static String getResourceId() {
        return getMetaData("ky_resource_id");
    }

    public static String getBaseUrl() {
        return getMetaData("ky_base_url");
    }

    public static String getAppVersion() {
        Application app = ActivityHolder.getApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getMetaData(String key) {
        Application app = ActivityHolder.getApplication();
        try {
            Bundle metaData = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
