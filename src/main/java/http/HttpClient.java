/*
 * get and getArray differ only in how they parse the body: each wraps its callback in a
 * BodyHandler and passes it to request, which enqueues the call on the shared static client.
 * OkHttp runs its callback on a worker thread, where the whole body is read, and every outcome is
 * posted to the main looper, where parsing happens. The static client must be set before the first
 * request.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * GET 请求，响应体按 JSON 解析，结果在主线程回调。
 * 网络错误、非 2xx 或 JSON 错误都走 onFailure。
 */
public class HttpClient {

    /**
     * 由 Uninstall.initHttpClient() 创建（为 null 时）
     */
    public static OkHttpClient client;

    /**
     * 请求 JSON 对象
     *
     * @param url      url
     * @param callback callback
     */
    public static void get(String url, JsonCallback callback) {
        // Parsing runs inside onBody on the main thread, so a body that is not a JSON object
        // raises a JSONException that request turns into onFailure.
        request(url, new BodyHandler() {
            @Override
            public void onBody(String body) throws JSONException {
                JSONObject data = new JSONObject(body);
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * 请求 JSON 数组
     *
     * @param url      url
     * @param callback callback
     */
    public static void getArray(String url, ArrayCallback callback) {
        request(url, new BodyHandler() {
            @Override
            public void onBody(String body) throws JSONException {
                JSONArray data = new JSONArray(body);
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * 在主线程处理响应体
     */
    private interface BodyHandler {
        void onBody(String body) throws JSONException;

        void onFailure(String error);
    }

    private static void request(String url, BodyHandler handler) {
        // Bound to the main looper, not the calling thread, so results come back on the main
        // thread whichever thread calls this method.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> handler.onFailure(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                // try-with-resources closes the body on every path, including the early return for
                // a non-2xx code.
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful()) {
                        // A 404, for example, reaches onFailure as the text "HTTP 404", and the
                        // body is not read.
                        String error = "HTTP " + response.code();
                        mainHandler.post(() -> handler.onFailure(error));
                        return;
                    }
                    // Reads the whole body on this worker thread; an IOException while reading is
                    // reported the same way as a network failure.
                    body = responseBody.string();
                } catch (IOException e) {
                    mainHandler.post(() -> handler.onFailure(e.toString()));
                    return;
                }
                // Only JSONException is turned into onFailure here; any other exception thrown
                // from the caller's onSuccess is not caught by this code.
                mainHandler.post(() -> {
                    try {
                        handler.onBody(body);
                    } catch (JSONException e) {
                        handler.onFailure(e.toString());
                    }
                });
            }
        });
    }
}
