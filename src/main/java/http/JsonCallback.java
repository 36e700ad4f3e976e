/*
 * Receives, on the main thread, either the parsed object or an error text from HttpClient.get.
 */
package http;

import org.json.JSONObject;

/**
 * JSON 对象请求回调，在主线程回调
 */
public interface JsonCallback {

    void onSuccess(JSONObject data);

    void onFailure(String error);
}
