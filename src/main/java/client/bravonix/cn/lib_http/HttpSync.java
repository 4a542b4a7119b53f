/*
 * A single OkHttp client, shared through getInstance, posts form bodies and hands each outcome to
 * an OnResponseBase on the main looper. request builds the body and headers and enqueues the call.
 * The OkHttp callback turns a network failure, a non-2xx status or a read error into
 * onErrorResponse, or turns the body text into onSuccessRespose. Both delivery helpers check
 * call.isCanceled() again on the main thread, so cancelAllRequest, matching the tag given to
 * request, also silences results that were already posted. ImageOkHttpClient sends its uploads
 * through the same client via getClient.
 */
package client.bravonix.cn.lib_http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求: posts form-encoded params on OkHttp's worker threads and delivers the result on the
 * main thread. Requests carry a tag so that a screen can cancel its own requests.
 */
public class HttpSync {

    /**
     * Created lazily by getInstance under the class lock, so every caller shares one client and
     * therefore one dispatcher and connection pool.
     */
    private static HttpSync instance;
    private final OkHttpClient client;
    private final Handler mainHandler;

    /**
     * 请求结果回调, always called on the main thread.
     */
    public interface OnResponseBase {

        void onSuccessRespose(String response);

        /**
         * code is the HTTP status for a server error, -1 when the server could not be reached.
         */
        void onErrorResponse(int code, String message);
    }

    private HttpSync() {
        // Connect, read and write each time out after 10 seconds and then surface as a
        // SocketTimeoutException in onFailure; with retryOnConnectionFailure off, a failed
        // connection is reported instead of being retried.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();
        // Bound to the main looper, so callbacks can touch views whichever thread called request.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * synchronized stops two threads from each building a client on first use.
     */
    public static synchronized HttpSync getInstance() {
        if (instance == null) {
            instance = new HttpSync();
        }
        return instance;
    }

    /**
     * POST 表单请求. params and headers may be null; null keys or values are left out.
     */
    public void request(final OnResponseBase callback, String url, Map<String, String> params, Map<String, String> headers, String tag, Context context) {
        // Fields keep the map's iteration order; a null or empty params map still sends an empty
        // form body, so the request stays a POST.
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        // cancelAllRequest compares this tag with equals; a request built with a null tag never
        // matches any tag passed there.
        Request.Builder builder = new Request.Builder().url(url).post(body.build()).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // header replaces an earlier value under the same name rather than adding a
                    // second line.
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also ends up in onFailure; returning here keeps cancellation
                // silent.
                if (call.isCanceled()) return;
                // Only a timeout gets its own message; any other IOException is reported as a
                // connectivity problem, always with code -1.
                String message = e instanceof SocketTimeoutException ? "连接超时" : "请检查你的网络";
                deliverError(call, callback, -1, message);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Any status outside 200–299, e.g. 404 or 500, reaches onErrorResponse with
                    // that status and a generic message, and the body is not read.
                    if (!response.isSuccessful()) {
                        deliverError(call, callback, response.code(), "服务器错误");
                        return;
                    }
                    // string() reads the whole body on the worker thread, so the main thread only
                    // receives finished text; a missing body becomes an empty string.
                    final String result = response.body() != null ? response.body().string() : "";
                    deliverSuccess(call, callback, result);
                } catch (IOException e) {
                    // A read that breaks mid-body is reported like a network failure, with code
                    // -1.
                    deliverError(call, callback, -1, "请检查你的网络");
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early return for an error status.
                    response.close();
                }
            }
        });
    }

    private void deliverSuccess(final Call call, final OnResponseBase callback, final String result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again here because the call can be cancelled after the result was posted
                // but before this runs.
                if (!call.isCanceled()) {
                    callback.onSuccessRespose(result);
                }
            }
        });
    }

    private void deliverError(final Call call, final OnResponseBase callback, final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onErrorResponse(code, message);
                }
            }
        });
    }

    /**
     * 取消 tag 对应的所有请求; their callbacks are not called afterwards.
     */
    public void cancelAllRequest(Context context, String tag) {
        if (tag == null) return;
        // Both lists are scanned, because a matching call may still be waiting for a dispatcher
        // slot or may already be in flight.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Package-private so ImageOkHttpClient shares these timeouts, this dispatcher and these
     * connections.
     */
    OkHttpClient getClient() {
        return client;
    }
}
