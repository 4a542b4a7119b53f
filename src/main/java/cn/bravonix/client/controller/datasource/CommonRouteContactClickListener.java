/*
 * Opens the shared contact dialog for one address row, prefilled with that row's current phone.
 */
package cn.bravonix.client.controller.datasource;

import android.view.View;

import cn.bravonix.client.mode.CommonRoute$RouteAddressModel;

class CommonRouteContactClickListener implements View.OnClickListener {

	final CommonRoute$RouteAddressModel model;
	final CommonRouteAddressAdapter adapter;
	final int position;

	CommonRouteContactClickListener(CommonRouteAddressAdapter adapter,
			int position, CommonRoute$RouteAddressModel item) {
		this.adapter = adapter;
		this.position = position;
		this.model = item;
	}

	@Override
	public void onClick(View v) {
		// The position is set first so that, when the dialog returns, the pick listener writes the
		// phone to this row.
		adapter.contactDialog.setPosition(position);
		adapter.contactDialog.showWithPhone(model.phone);
	}
}
