/*
 * Sends the common-routes page request and turns its JSON reply into a BRModelPageList of
 * CommonRoute for the listener taken from the builder. deliverResponse hands the reply object to
 * handleResponse, which logs it and parses the lines array with Gson. It then copies the four
 * paging integers before calling onResponse.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.BRModelPageList;
import cn.bravonix.client.mode.CommonRoute;
import cn.bravonix.client.network.framework.BRModelPageListRequest;
import cn.bravonix.client.utils.LogUtils;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonRoutesPageListRequest extends BRModelPageListRequest<BRModelPageList<CommonRoute>> {

    private CommonRoutesPageListRequest$CommonRoutesPageListResponse responseListener;

    CommonRoutesPageListRequest(CommonRoutesPageListRequest$CommonRoutesPageListBuilder builder) {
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
            LogUtils.log("CommonRoutes", jsonObject.toString());
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<CommonRoute> type that Gson
            // needs; a plain List.class would lose the element type.
            Type lines = new TypeToken<List<CommonRoute>>() {
            }.getType();
            BRModelPageList<CommonRoute> commonRouteBRModelPageList = new BRModelPageList<>();
            commonRouteBRModelPageList.setOrderList((List<CommonRoute>) gson.fromJson(jsonObject.getJSONArray("lines").toString(), lines));
            // Each getInt throws JSONException when its key is missing or not numeric, which ends
            // parsing before the listener is called.
            commonRouteBRModelPageList.setTotal(jsonObject.getInt("total"));
            commonRouteBRModelPageList.setPageSize(jsonObject.getInt("pageSize"));
            commonRouteBRModelPageList.setSize(jsonObject.getInt("size"));
            commonRouteBRModelPageList.setPageIndex(jsonObject.getInt("pageIndex"));
            responseListener.onResponse(commonRouteBRModelPageList);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void deliverResponse(Object o) {
        handleResponse((JSONObject) o);
    }
}
