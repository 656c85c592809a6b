// Stand-in (stubs/) for the OkGo HTTP client: a real form POST through HttpURLConnection.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
