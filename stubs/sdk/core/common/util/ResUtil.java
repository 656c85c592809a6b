// Stand-in (stubs/) for the login SDK's resource lookup: ids by name in the app's package.
package sdk.core.common.util;

public class ResUtil {
    public static int getLayoutId(String name) {
        return sdk.common.core.utils.ResUtil.getIdentifier(name, "layout");
    }

    public static int getViewId(String name) {
        return sdk.common.core.utils.ResUtil.getIdentifier(name, "id");
    }

    public static int getStringId(String name) {
        return sdk.common.core.utils.ResUtil.getIdentifier(name, "string");
    }
}
