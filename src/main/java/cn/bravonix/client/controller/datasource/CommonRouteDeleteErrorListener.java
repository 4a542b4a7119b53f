/*
 * Shows a fixed failure message whenever a route delete request fails, whatever the error was.
 */
package cn.bravonix.client.controller.datasource;

import cn.bravonix.client.utils.CommonUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommonRouteDeleteErrorListener implements Response.ErrorListener {

	final CommonRouteAdapter adapter;

	CommonRouteDeleteErrorListener(CommonRouteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		CommonUtils.showMessage("路线删除失败");
	}

}
