/*
 * Volley error callback re-declared abstract, so every subclass must implement onErrorResponse
 * itself.
 */
package com.bravonix.library.network.framework;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 重定义ErrorListener
 */
public abstract class BRErrorListener implements Response.ErrorListener {
	@Override
	public abstract void onErrorResponse(VolleyError error);
}
