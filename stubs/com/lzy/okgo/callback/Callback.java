// Stand-in (stubs/) for OkGo's callback: turns the body into T off the main thread, then gets it on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    /**
     * The converter gets the body text here, whereas OkGo's converter gets the OkHttp response.
     */
    T convertResponse(String body) throws Exception;

    void onSuccess(Response<T> response);
}
