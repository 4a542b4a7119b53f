/*
 * Listener type for model callbacks that adds nothing to Volley's Response.Listener of T.
 */
package cn.bravonix.client.network.framework;

import cn.bravonix.client.mode.BRModel;

import com.android.volley.Response;

public interface BRModelResponse<T> extends Response.Listener<T>{
	
}
