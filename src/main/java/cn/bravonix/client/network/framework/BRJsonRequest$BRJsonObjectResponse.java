package cn.bravonix.client.network.framework;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Listener for the raw "data" JSONObject.
 */
public interface BRJsonRequest$BRJsonObjectResponse extends Response.Listener<JSONObject> {
}
