/*
 * Base Volley request for the app's API; every request is sent as POST with the builder's URL,
 * headers, parameters, retry policy and tag. parseNetworkResponse decodes the body as a JSON
 * object and checks its code field. On success it passes only the data object on, and Volley then
 * calls deliverResponse, which hands that object to the subclass's handleResponse. Failures become
 * VolleyError values given to the builder's error listener.
 */
package cn.bravonix.client.network.framework;

import android.text.TextUtils;

import cn.bravonix.client.application.ApplicationController;
import client.bravonix.cn.lib_http.PhoneAgent;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BRFastRequest extends Request {
    private static final String TAG = BRFastRequest.class.getSimpleName();

    private Map<String, String> headers;

    private Map<String, String> params;

    private RequestQueue queue;

    protected BRFastRequest(BRFastRequest$Builder<?> builder) {
        // The HTTP method is fixed to POST. Volley's Request keeps the error listener and calls it
        // from deliverError.
        super(Request.Method.POST, builder.url, builder.errorListener);
        applyBuilder(builder);
    }

    private void applyBuilder(BRFastRequest$Builder<?> builder) {
        this.headers = builder.headers;
        this.params = builder.params;
        this.setRetryPolicy(builder.retryPolicy);
        // A null or empty tag leaves Volley's tag unset, so cancelByTag does nothing for such a
        // request.
        if (!TextUtils.isEmpty(builder.tag)) {
            this.setTag(builder.tag);
        }
    }

    protected abstract void handleResponse(JSONObject response);

    /**
     * Returns the data member. If data is missing or is not an object, the exception is printed
     * and the whole reply is returned instead of null.
     */
    protected JSONObject extractData(JSONObject response) {
        try {
            return response.getJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }


    public void cancelByTag() {
        // Both a stored queue and a tag are needed, and the queue is stored only through
        // BRFastRequest.enqueue.
        if (queue != null && getTag() != null) {
            queue.cancelAll(getTag());
        }
    }


    public void enqueue(RequestQueue queue) {
        // A null queue keeps any previously stored queue.
        if (queue != null) {
            this.queue = queue;
        }
    }

    /**
     * Cancels on the given queue by an explicit tag, independent of this request's own queue and
     * tag.
     */
    public void cancelAll(RequestQueue queue, String tag) {
        if (queue != null && !TextUtils.isEmpty(tag)) {
            queue.cancelAll(tag);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // 如果需要处理网络请求返回的错误,在这里添加代码
        super.deliverError(error);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(
                                                        NetworkResponse response) {
        Response<JSONObject> finalResponse;
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(jsonString);

            /**
             * 不存在data或者不存在code，都是服务器后台或者数据的问题，统统按ParseError
             */
            if (!jsonObject.has("code") || !jsonObject.has("data")) {
                finalResponse = Response.error(new ParseError());
            } else {
                // getInt also accepts a numeric string. A non-numeric code throws JSONException
                // and ends as error 11 below.
                int code = jsonObject.getInt("code");
                // Any nonzero code is a server error; for example, {"code":3,"msg":"x","data":{}}
                // yields BRResponseError(3, "x"). If msg is absent, getString throws and the reply
                // ends as error 11.
                if (0 != code) {
                    String message = jsonObject.getString("msg");
                    finalResponse = Response.error(new BRResponseError(code, message));
                } else {
                    // With code 0, {"code":0,"data":{"id":1}} succeeds with {"id":1}. If data is
                    // not an object, extractData returns the whole reply instead.
                    JSONObject data = extractData(jsonObject);
                    if (data == null) {
                        finalResponse = Response.error(new ParseError());
                    } else {
                        // Cache headers from the HTTP response go into the cache entry Volley may
                        // keep.
                        finalResponse = Response.success(data,
                                HttpHeaderParser.parseCacheHeaders(response));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // A charset decoding failure is reported as BRResponseError code 12 with the exception
            // message.
            finalResponse = Response.error(new BRResponseError(12, e.getMessage()));
        } catch (JSONException e) {
            // Malformed JSON, a non-numeric code or a missing msg end here as BRResponseError code
            // 11.
            finalResponse = Response.error(new BRResponseError(11, e.getMessage()));
        }
        return finalResponse;
    }

    @Override
    protected void deliverResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers;
        // Headers from the builder are sent as given, without an added PhoneAgent. A new map
        // holding only PhoneAgent is made when none were set.
        if (this.headers != null) {
            headers = this.headers;
        } else {
            headers = new HashMap<String, String>();
            headers.put("PhoneAgent", PhoneAgent.getPhoneAgent(ApplicationController.getInstance()));
        }
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // Null when the builder got no params, in which case Volley sends no form body.
        return params;
    }

}
