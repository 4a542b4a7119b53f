/*
 * Requests the user's common contacts and is built by CommonContactsListBuiler. Volley's delivered
 * reply is cast to JSONObject and passed to handleResponse. That method turns the data array into
 * CommonContacts objects with Gson and hands the list to the callback taken from the builder.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.CommonContacts;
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

public class CommonContactsListRequst extends BRModelListRequest<List<CommonContacts>> {

    /**
     * Taken from the builder. handleResponse uses it with no null check, so the builder needs
     * setListResponse before buildModelRequest.
     */
    private CommonContactsListRequst$CommonContactsListResponse response;

    CommonContactsListRequst(CommonContactsListRequst$CommonContactsListBuiler builer) {
        super(builer);
        this.response = builer.response;
    }
    @Override
    protected JSONObject extractData(JSONObject jsonObject){
        return jsonObject;
    }

    @Override
    public void enqueue(RequestQueue requestQueue) {
        super.enqueue(requestQueue);
        // Each call adds the request to the queue, so each call sends it again.
        requestQueue.add(this);
    }

    @Override
    protected void handleResponse(JSONObject response) {

        // A reply without data produces no callback at all.
        if (response.has("data")) {

            Gson gson = new Gson();
            // TypeToken keeps the generic element type, so Gson creates CommonContacts objects
            // instead of maps.
            Type listType = new TypeToken<List<CommonContacts>>() {
            }.getType();
            List<CommonContacts> directive = new ArrayList<CommonContacts>();
            try {
                //获取联系人列表数组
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
        // Assumes Volley delivered a JSONObject; any other type throws ClassCastException.
        handleResponse((JSONObject) response);
    }

}
