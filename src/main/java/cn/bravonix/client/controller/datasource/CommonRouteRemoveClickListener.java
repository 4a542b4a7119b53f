/*
 * Removes one via stop when its remove icon is tapped. remove(Object) drops the first element
 * equal to the model captured at bind time, not the element at a stored index.
 * notifyDataSetChanged then relabels the remaining rows.
 */
package cn.bravonix.client.controller.datasource;

import android.view.View;

import cn.bravonix.client.mode.CommonRoute$RouteAddressModel;

class CommonRouteRemoveClickListener implements View.OnClickListener {

	final CommonRoute$RouteAddressModel model;
	final CommonRouteAddressAdapter adapter;

	CommonRouteRemoveClickListener(CommonRouteAddressAdapter adapter,
			CommonRoute$RouteAddressModel item) {
		this.adapter = adapter;
		this.model = item;
	}
	
	@Override
	public void onClick(View v) {
		adapter.addresses.remove(model);
		adapter.notifyDataSetChanged();
	}
}
