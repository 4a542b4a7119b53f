/*
 * Sends the go-pay-order request and deserializes the whole reply into a Payment for the listener
 * taken from the builder; deliverResponse routes the reply to handleResponse.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.Payment;
import cn.bravonix.client.network.framework.BRModelRequest;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class GoPayOrderRequest extends BRModelRequest<Payment> {

    private GoPayOrderRequest$GoPayOrderResponse responseListener;

    GoPayOrderRequest(GoPayOrderRequest$GoPayOrderBuilder builder) {
        super(builder);
        this.responseListener = builder.responseListener;
    }

    @Override
    public void enqueue(RequestQueue requestQueue) {
        super.enqueue(requestQueue);
        requestQueue.add(this);
    }

    @Override
    protected void handleResponse(JSONObject jsonObject) {
        Gson gson = new Gson();
        Type model = new TypeToken<Payment>() {
        }.getType();
        // The full reply object is parsed with no extractData step and no catch. A
        // JsonSyntaxException therefore leaves handleResponse without reaching the listener.
        Payment payment = (Payment) gson.fromJson(jsonObject.toString(), model);
        responseListener.onResponse(payment);
    }

    @Override
    protected void deliverResponse(Object o) {
        handleResponse((JSONObject) o);
    }
}
