// Stand-in (stubs/) for the pay SDK's server addresses: the base URL setting plus each request's path.
package sdk.common.core.net.api;

import sdk.common.core.utils.app.AppInfo;

public class ApiUrl {
    public enum HttpTag {
        Http_Tag_Pay_Type_Info("api/pay/type_info");

        public final String path;

        HttpTag(String path) {
            this.path = path;
        }
    }

    public static String getUrl(HttpTag tag) {
        return AppInfo.getBaseUrl() + tag.path;
    }
}
