/*
 * Handles a successful route delete response. It shows a success message and posts a
 * CommonRouteEvent with code 3 and the deleted route on the default EventBus. The response body is
 * not read.
 */
package cn.bravonix.client.controller.datasource;

import cn.bravonix.client.controller.event.CommonRouteEvent;
import cn.bravonix.client.mode.CommonRoute;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.utils.CommonUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class CommonRouteDeleteSuccessListener implements
		BRJsonRequest$BRJsonObjectResponse {
	final CommonRouteAdapter adapter;

	final CommonRoute route;

	CommonRouteDeleteSuccessListener(CommonRouteAdapter adapter,
			CommonRoute route) {
		this.adapter = adapter;
		this.route = route;
	}

	@Override
	public void onResponse(JSONObject response) {
		CommonUtils.showMessage("路线删除成功");
		EventBus.getDefault().post(new CommonRouteEvent(3, route));
	}

}
