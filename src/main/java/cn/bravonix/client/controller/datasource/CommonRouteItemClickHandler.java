/*
 * Turns a tap in a route row into an action. It uses the row position stored in the tapped view's
 * tag and the adapter's editMode and selectMode flags.
 */
package cn.bravonix.client.controller.datasource;

import android.content.Intent;
import android.view.View;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.AddModCommonRouteFragment;
import cn.bravonix.client.controller.fragment.CommonRouteDetailFragment;

import com.umeng.analytics.MobclickAgent;

class CommonRouteItemClickHandler implements
		CommonRouteAdapter.OnItemClickCallback {

	final CommonRouteAdapter adapter;

	CommonRouteItemClickHandler(CommonRouteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(View view) {
		// Every view that getView gives this listener carries an Integer position tag. A view
		// without a tag would fail here when the tag is unboxed.
		int position = (Integer) view.getTag();
		switch (view.getId()) {
		case R.id.list_route_rl:
			// 选择一条常用路线
			if (adapter.selectMode) {
				Intent intent = new Intent();
				intent.putExtra("common_route", adapter.getRoute(position));
				adapter.activity.setResult(20, intent);
				adapter.activity.finish();
				MobclickAgent.b(adapter.activity, "commonroute_selecttheroute");
			}
			break;
		case R.id.list_route_editbtn_iv:
			// The same button deletes the route in edit mode and opens its detail screen
			// otherwise.
			if (adapter.editMode) {
				adapter.deleteRoute(adapter.getRoute(position));
			} else {
				CommonRouteDetailFragment.start(adapter.activity, adapter.getRoute(position));
				MobclickAgent.b(adapter.activity, "commonroute_particulars");
			}
			break;
		case R.id.list_route_edit_content_tv:
			if (adapter.editMode) {
				AddModCommonRouteFragment.start(adapter.activity, adapter.getRoute(position), "修改路线");
				MobclickAgent.b(adapter.activity, "commonroute_alter");
			}
			break;
		default:
			break;
		}
	}

}
