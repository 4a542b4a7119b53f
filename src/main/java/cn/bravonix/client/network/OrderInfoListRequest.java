/*
 * Sends the order page request and deserializes the whole reply straight into a BRModelPageList of
 * OrderInfo for the listener taken from the builder; deliverResponse routes the reply to
 * handleResponse.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.BRModelPageList;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.network.framework.BRModelPageListRequest;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class OrderInfoListRequest extends BRModelPageListRequest<BRModelPageList<OrderInfo>> {


    private OrderInfoListRequest$OrderInfoListResponse responseListener;

    OrderInfoListRequest(OrderInfoListRequest$OrderInfoListBuilder builder) {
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
        try {
            Gson gson = new Gson();
            Type model = new TypeToken<BRModelPageList<OrderInfo>>() {
            }.getType();
            // Gson fills the page object by matching reply keys to its field names and ignores
            // keys with no matching field. The sibling requests instead copy the paging values by
            // hand.
            BRModelPageList<OrderInfo> ordersPageList = gson.fromJson(jsonObject.toString(), model);
            responseListener.onResponse(ordersPageList);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void deliverResponse(Object o) {
        handleResponse((JSONObject) o);
    }
}
