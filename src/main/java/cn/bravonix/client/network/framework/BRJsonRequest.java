/*
 * Request that logs the unmapped data object and passes it to a BRJsonObjectResponse listener. The
 * listener is taken from the builder when the request is created.
 */
package cn.bravonix.client.network.framework;

import cn.bravonix.client.utils.LogUtils;

import com.android.volley.RequestQueue;

import org.json.JSONObject;

/**
 * <>需要用Response的自定义JsonRequest, 如果不需要, 可以参考源码形式使用.</>
 */
public class BRJsonRequest extends BRFastRequest {
    private BRJsonRequest$BRJsonObjectResponse listener;

    BRJsonRequest(BRJsonRequest$JsonBuilder builder) {
        super(builder);
        this.listener = builder.listener;
    }

    @Override
    public void enqueue(RequestQueue queue) {
        // Here the inherited enqueue is BRFastRequest's, which stores a non-null queue, so
        // cancelByTag works once the request has a tag.
        super.enqueue(queue);
        queue.add(this);
    }

    @Override
    protected void handleResponse(JSONObject response) {
        String jsonRequest = response.toString();
        LogUtils.log("jsonrequest", jsonRequest);
        // Calls the listener set on the builder with the data object as extracted.
        listener.onResponse(response);
    }

    @Override
    protected void deliverResponse(Object response) {
        handleResponse((JSONObject) response);
    }
}
