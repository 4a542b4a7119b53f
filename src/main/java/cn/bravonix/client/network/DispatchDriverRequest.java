/*
 * Sends the driver-dispatch request and parses the extracted part of the reply into a
 * DispatchDriverMode for the listener taken from the builder. deliverResponse passes the reply to
 * handleResponse, which logs it, runs extractData and deserializes that result with Gson.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.DispatchDriverMode;
import cn.bravonix.client.network.framework.BRModelRequest;
import cn.bravonix.client.utils.LogUtils;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 *     描 述 : 指定司机逻辑
 */

public class DispatchDriverRequest extends BRModelRequest<DispatchDriverMode> {

    private static final String tag = DispatchDriverRequest.class.getSimpleName();

    private DispatchDriverRequest$SucceedListener listener;


    DispatchDriverRequest(DispatchDriverRequest$Builder builder) {
        super(builder);
        this.listener = builder.listener;
    }

    /**
     * Kept as a pass-through to the base extraction, which handleResponse uses to pick the data
     * out of the reply.
     */
    @Override
    protected JSONObject extractData(JSONObject jsonObject) {
        return super.extractData(jsonObject);
    }

    @Override
    public void enqueue(RequestQueue requestQueue) {
        // Unlike the sibling requests, this enqueue skips super.enqueue and only adds the request
        // to the queue.
        requestQueue.add(this);
    }

    @Override
    protected void handleResponse(JSONObject jsonObject) {
        LogUtils.log(tag + " + 请求司机回来的数据", jsonObject.toString());
        Gson gson = new Gson();
        Type model = new TypeToken<DispatchDriverMode>() {
        }.getType();
        // With no try block here, a JsonSyntaxException from Gson propagates out of handleResponse
        // and the listener is not called.
        DispatchDriverMode dispatchDriverMode = (DispatchDriverMode) gson.fromJson(extractData(jsonObject).toString(),
                                                                                   model);
        listener.onResponse(dispatchDriverMode);
    }

    @Override
    protected void deliverResponse(Object o) {
        handleResponse((JSONObject) o);
    }
}
