/*
 * Sends a POST request and maps its data object to an OrderInfo with Gson. The result goes to the
 * callback taken from the builder. Gson parse failures are turned into a ParseError and passed to
 * deliverError.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.network.framework.BRModelRequest;
import cn.bravonix.client.utils.LogUtils;

import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class OrderInfoRequest extends BRModelRequest<OrderInfo> {
    private static final String TAG = OrderInfoRequest.class.getSimpleName();
    private OrderInfoRequest$OrderInfoResponse response;


    OrderInfoRequest(OrderInfoRequest$OrderInfoBuilder builder) {
        super(builder);
        this.response = builder.response;
    }

    @Override
    public void enqueue(RequestQueue queue) {
        // BRModelRequest.enqueue does nothing, so the queue field read by cancelByTag stays null.
        // Only queue.add below schedules the request.
        super.enqueue(queue);
        queue.add(this);
    }

    @Override
    protected void handleResponse(JSONObject response) {
        // This is already the data object produced by parseNetworkResponse, not the whole reply.
        String orderinfo = response.toString();
        LogUtils.log(TAG,orderinfo);

        Gson gson = new Gson();
        Type type = new TypeToken<OrderInfo>() {}.getType();
        try {
            OrderInfo info = gson.fromJson(orderinfo, type);
            this.response.onResponse(info);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            deliverError(new ParseError(e));
        }catch (JsonParseException e){
            e.printStackTrace();
            deliverError(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(Object response) {
        // Volley calls this on success with the JSONObject returned by parseNetworkResponse.
        handleResponse((JSONObject) response);
    }
}
