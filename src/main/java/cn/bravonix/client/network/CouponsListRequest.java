/*
 * Fetches the user's coupons and sorts them into a CouponsList by status group. handleResponse
 * reads the whole reply as a map from key to coupon list. It routes each known key to its setter,
 * then calls onResponse2 on the listener taken from the builder.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.Coupons;
import cn.bravonix.client.mode.CouponsList;
import cn.bravonix.client.network.framework.BRModelRequest;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CouponsListRequest extends BRModelRequest<CouponsList> {

    private CouponsListRequest$CouponsListResponse responseListener;

    CouponsListRequest(CouponsListRequest$CouponsListBuilder builder) {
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
            Type mapType = new TypeToken<Map<String, List<Coupons>>>() {
            }.getType();
            // Every top-level value must be a JSON array of Coupons; any other shape makes Gson
            // throw JsonSyntaxException.
            Map<String, List<Coupons>> map = gson.fromJson(jsonObject.toString(), mapType);
            CouponsList couponsList = new CouponsList();
            // Keys other than used, over and noUsed are skipped, and a group absent from the reply
            // leaves its setter uncalled. For example, a reply holding only used and one extra key
            // runs just setUsed.
            for (String key : map.keySet()) {
                List<Coupons> couponses = map.get(key);
                if (key.equals("used")) {
                    couponsList.setUsed(couponses);
                } else if (key.equals("over")) {
                    couponsList.setOver(couponses);
                } else if (key.equals("noUsed")) {
                    couponsList.setNoUsed(couponses);
                }
            }
            responseListener.onResponse2(couponsList);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void deliverResponse(Object o) {
        handleResponse((JSONObject) o);
    }
}
