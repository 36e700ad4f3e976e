/*
 * Receives, on the main thread, either the parsed array or an error text from HttpClient.getArray.
 */
package http;

import org.json.JSONArray;

/**
 * JSON 数组请求回调，在主线程回调
 */
public interface ArrayCallback {

    void onSuccess(JSONArray data);

    void onFailure(String error);
}
