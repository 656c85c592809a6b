// Stand-in (stubs/) for the publisher SDK's activity tracker: keeps the application and the activity on top.
package sdk.common.core.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityHolder {
    private static Application application;
    private static Activity topActivity;

    public static void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    public static Application getApplication() {
        return application;
    }

    public static Activity getTopActivity() {
        return topActivity;
    }
}
