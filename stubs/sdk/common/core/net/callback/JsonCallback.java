// Stand-in (stubs/) for the pay SDK's JSON callback: parses the answer's body with Gson.
package sdk.common.core.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.callback.Callback;

public abstract class JsonCallback<T> implements Callback<T> {
    private final Class<T> clazz;

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(String body) {
        T result = new Gson().fromJson(body, clazz);
        if (result == null) {
            throw new JsonParseException("empty answer");
        }
        return result;
    }
}
