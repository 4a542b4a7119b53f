package cn.bravonix.client.network.framework;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Listener for the raw "data" JSONObject. Implementations override either onResponse or
 * handleResponse; onResponse passes the object on to handleResponse.
 */
public interface BRJsonRequest$BRJsonObjectResponse extends Response.Listener<JSONObject> {

    @Override
    default void onResponse(JSONObject response) {
        handleResponse(response);
    }

    default void handleResponse(JSONObject result) {
    }
}
