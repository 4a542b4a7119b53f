/*
 * Opens SelectAddressActivity for one stop. The stop's position goes in both as an extra and as
 * the request code. saveEditSource then records where the edit started.
 */
package cn.bravonix.client.controller.datasource;

import android.content.Intent;
import android.view.View;

import cn.bravonix.client.ui.activity.SelectAddressActivity;

class CommonRoutePoiClickListener implements View.OnClickListener {

	final int position;
	final CommonRouteAddressAdapter adapter;

	CommonRoutePoiClickListener(CommonRouteAddressAdapter adapter, int i) {
		this.adapter = adapter;
		this.position = i;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, SelectAddressActivity.class);
		intent.putExtra("position", position);
		adapter.fragment.startActivityForResult(intent, position);
		adapter.saveEditSource();
	}
}
