/*
 * uploadImage turns MyHttpParams into a multipart form, with urlParams as text parts followed by
 * fileParams as file parts. It wraps the form in ProgressRequestBody and enqueues it on the client
 * shared with HttpSync. While OkHttp writes the body, ProgressRequestBody counts bytes and posts
 * each new whole percentage to the main thread. When the call ends, deliver posts the body text,
 * or null on a failure or a non-2xx status. Progress and result both go through the same
 * main-looper handler.
 */
package client.bravonix.cn.lib_http;

import android.os.Handler;
import android.os.Looper;

import client.bravonix.cn.lib_http.bean.MyHttpParams;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 图片上传: multipart/form-data POST of the files and text fields in MyHttpParams, reporting the
 * upload progress. Both callbacks run on the main thread.
 */
public class ImageOkHttpClient {

    private static final MediaType IMAGE = MediaType.parse("image/*");
    /**
     * Static and shared by result and progress delivery, so both run on the main looper in the
     * order they were posted.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnHttpResponseListener {
        /**
         * response is the raw body, or null when the upload failed.
         */
        void onHttpResponseListener(String response);
    }

    public interface ProgressRequestListener {
        /**
         * progress is the percentage sent so far (0 to 100); done is true once all bytes are sent.
         */
        void onRequestProgress(int progress, boolean done);
    }

    /**
     * params must not be null; each map key becomes a part name. A null progressListener only
     * turns off progress reports.
     */
    public static void uploadImage(String url, MyHttpParams params, final OnHttpResponseListener responseListener,
                                   final ProgressRequestListener progressListener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : params.fileParams.entrySet()) {
            File file = entry.getValue();
            // The file is read when OkHttp writes the body, not here, so it must still exist at
            // send time; the part's filename is the file's own name.
            builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(IMAGE, file));
        }
        // Wrapping the whole multipart body, not each file, makes the percentage include
        // boundaries and text fields too.
        RequestBody body = new ProgressRequestBody(builder.build(), progressListener);
        Request request = new Request.Builder().url(url).post(body).build();
        HttpSync.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Timeouts, unreachable hosts and cancellation all end here and reach the listener
                // as null.
                deliver(responseListener, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String result = null;
                try {
                    // A non-2xx status leaves result null, so the listener sees it the same way as
                    // a network failure.
                    if (response.isSuccessful() && response.body() != null) {
                        result = response.body().string();
                    }
                } catch (IOException e) {
                    // A broken read is only logged; result stays null and is still delivered
                    // below.
                    e.printStackTrace();
                } finally {
                    response.close();
                }
                // Runs after the finally block, so the listener gets its one call only once the
                // response is closed.
                deliver(responseListener, result);
            }
        });
    }

    private static void deliver(final OnHttpResponseListener listener, final String result) {
        // With no listener the upload still runs; its result is simply dropped.
        if (listener == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onHttpResponseListener(result);
            }
        });
    }

    /**
     * Counts the bytes written and reports each new whole percentage.
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final ProgressRequestListener listener;

        ProgressRequestBody(RequestBody body, ProgressRequestListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // contentLength comes from the wrapped multipart body; when it is unknown (-1) or 0,
            // every write reports 100.
            final long total = contentLength();
            // written and lastPercent belong to this one writeTo call, and lastPercent starting at
            // -1 makes the first write always report.
            Sink counting = new ForwardingSink(sink) {
                long written;
                int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // E.g. total 2,000,000 and written 1,010,000 gives 101,000,000 / 2,000,000 =
                    // 50; the multiplication is done in long before the division, so large files
                    // do not overflow.
                    final int percent = total > 0 ? (int) (written * 100 / total) : 100;
                    // Many writes map to the same percentage, and only a change triggers a post,
                    // so a body of known length posts at most 101 times.
                    if (percent != lastPercent && listener != null) {
                        lastPercent = percent;
                        // done is true only once the full length has been written; with an unknown
                        // length it stays false even at 100.
                        final boolean done = total > 0 && written >= total;
                        // percent and done are captured as finals because this runs on OkHttp's
                        // writer thread.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onRequestProgress(percent, done);
                            }
                        });
                    }
                }
            };
            // The wrapped body writes into a buffer over the counting sink; flush pushes the last
            // buffered bytes through write, so the final percentage is posted before writeTo
            // returns.
            BufferedSink buffered = Okio.buffer(counting);
            body.writeTo(buffered);
            buffered.flush();
        }
    }
}
