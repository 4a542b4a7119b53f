/*
 * Handles a successful order-detail response. It re-enables the system dispatch button, then
 * parses the order object with Gson. It broadcasts ClearOrderInfo locally and replaces the
 * dispatch screen with the order detail screen, passing the parsed order.
 */
package cn.bravonix.client.controller.fragment;

import android.content.Intent;
import android.os.Bundle;

import cn.bravonix.client.controller.activity.OrderDetailActivity;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.utils.LocalBroadCastUtils;
import cn.bravonix.client.utils.LogUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailResponseListener implements BRJsonRequest$BRJsonObjectResponse {
    final DispatchDriverFragment fragment;

    OrderDetailResponseListener(DispatchDriverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleOrderDetail(response);
    }

    public void handleOrderDetail(JSONObject jsonObject) {
        // Re-enabled before parsing, so the button is usable again even if the JSON lacks an order
        // object.
        fragment.mSystemDispatchView.setEnabled(true);

        Gson gson = new Gson();
        Type type = new OrderInfoTypeToken(this).getType();
        OrderInfo orderInfo = null;

        try {
            // A missing or non-object "order" key throws JSONException; the trace is printed and
            // the method returns, so the user stays on the dispatch screen.
            orderInfo = gson.fromJson(jsonObject.getJSONObject("order").toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        LogUtils.log(DispatchDriverFragment.TAG + " 请求回来的OrderInfo数据", orderInfo.toString());

        // The clear broadcast goes out before the detail screen opens, carrying only the action
        // name and no data.
        LocalBroadCastUtils.getInstance().sendBroadcast(fragment.getAppContext(), new Intent("ClearOrderInfo"));

        Bundle bundle = new Bundle();
        bundle.putParcelable("OrderInfo", orderInfo);
        Intent intent = new Intent(fragment.activity, OrderDetailActivity.class);
        // Marks the origin for the detail screen, together with the OrderInfo parcelable added
        // from the bundle.
        intent.putExtra("formDispatchDriverActivity", "formDispatchDriverActivity");
        intent.putExtras(bundle);

        fragment.activity.startActivity(intent);
        // Finishing the dispatch activity means back from the detail screen does not return here.
        fragment.activity.finish();
    }
}
