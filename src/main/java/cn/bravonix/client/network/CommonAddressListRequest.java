/*
 * Requests the user's common addresses and is built by CommonAddressListBuilder. On delivery, the
 * JSON reply goes to handleResponse. That method parses the reply's data array with Gson into
 * CommonAddress objects and passes the list to the callback taken from the builder.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.network.framework.BRModelListRequest;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  获取常用地址列表
 */
public class CommonAddressListRequest extends BRModelListRequest<List<CommonAddress>> {
    /**
     * Copied from the builder. handleResponse calls it without a null check, so it must be set
     * before the request is built.
     */
    private CommonAddressListRequest$CommonAddressListResponse response;


    CommonAddressListRequest(CommonAddressListRequest$CommonAddressListBuilder builder) {
        super(builder);
        this.response = builder.response;
    }



    @Override
    protected JSONObject extractData(JSONObject jsonObject){
        return jsonObject;
    }

    @Override
    public void enqueue(RequestQueue requestQueue) {
        // Each call adds the request to the queue, so each call sends it again.
        super.enqueue(requestQueue);
        requestQueue.add(this);
    }

    @Override
    protected void handleResponse(JSONObject response) {
        //判断属性是否存在
        if (response.has("data")) {

            Gson gson = new Gson();
            // The TypeToken keeps the element type that erasure would drop, so Gson builds
            // CommonAddress objects rather than maps.
            Type listType = new TypeToken<List<CommonAddress>>() {
            }.getType();
            List<CommonAddress> directive = new ArrayList<CommonAddress>();

            try {
                //获取地址列表数组
                JSONArray jsonArray = response.getJSONArray("data");
                String convertString = jsonArray.toString();
                directive = gson.fromJson(convertString, listType);
                this.response.onListResponse(directive);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void deliverResponse(Object response) {
        // Volley hands the parsed reply here. It is cast to JSONObject, so any other type throws
        // ClassCastException.
        handleResponse((JSONObject) response);
    }

}
