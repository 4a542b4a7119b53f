/*
 * Holds the options shared by every request builder: URL, headers, form parameters, error
 * listener, retry policy and tag. BRFastRequest copies these package-private fields in its
 * constructor, so calling a setter after build() does not change a request already built. Setters
 * return the builder for chaining, and subclasses supply setListener and build.
 */
package cn.bravonix.client.network.framework;

import cn.bravonix.client.network.RequestParams;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import java.util.Map;

public abstract class BRFastRequest$Builder<T extends BRFastRequest> {

    private static final int DEFAULT_TIMEOUT_MS = 10 * 1000;

    /**
     * Default policy: a 10 000 ms timeout, 0 retries and Volley's default backoff multiplier, so a
     * timed-out attempt is not retried.
     */
    protected final DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS,
            0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    String url;
    /**
     * When left null, BRFastRequest.getHeaders creates a map holding only a PhoneAgent header.
     */
    Map<String, String> headers;
    Response.ErrorListener errorListener;
    RequestParams params;
    DefaultRetryPolicy retryPolicy = defaultRetryPolicy;

    /**
     * Applied to the request only when non-empty.
     */
    String tag;

    public BRFastRequest$Builder<T> setParams(RequestParams params) {
        this.params = params;
        return this;
    }

    public BRFastRequest$Builder<T> setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public BRFastRequest$Builder<T> setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public abstract BRFastRequest$Builder<T> setListener(Response.Listener<?> listener);

    public BRFastRequest$Builder<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    public BRFastRequest$Builder<T> setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public BRFastRequest$Builder<T> setTag(String tag) {
        this.tag = tag;
        return this;
    }
    public abstract T build();
}
