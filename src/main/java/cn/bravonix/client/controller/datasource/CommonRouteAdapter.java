/*
 * Shows saved routes as list rows and passes every tap on a row, or on its two buttons, to one
 * click handler. The adapter keeps its own list of routes. setRoutes replaces that list and
 * addRoutes extends it, and each change calls notifyDataSetChanged so the list redraws. getView
 * fills a recycled row through a ViewHolder and tags the row and its buttons with the row
 * position, which CommonRouteItemClickHandler reads back. deleteRoute only sends a request and
 * leaves the list unchanged. Its listeners show a message and, on success, post an event.
 */
package cn.bravonix.client.controller.datasource;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.mode.CommonRoute;
import cn.bravonix.client.mode.CommonRoute$RouteAddressModel;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.RequestManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CommonRouteAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Owned by the adapter. setRoutes copies the given items into this list, so later changes to
	 * the caller's collection do not show here.
	 */
	private ArrayList<CommonRoute> routes = new ArrayList<CommonRoute>();
	boolean editMode = false;
	/**
	 * Set only by the constructor. When it is false, tapping a row body does nothing.
	 */
	boolean selectMode = false;
	final FragmentActivity activity;
	private final LayoutInflater inflater;
	private OnItemClickCallback itemClickCallback;

	public CommonRouteAdapter(FragmentActivity activity, boolean selectMode) {
		this.selectMode = selectMode;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		// Every row shares this one handler. It reads editMode, selectMode and the routes back
		// from this adapter.
		itemClickCallback = new CommonRouteItemClickHandler(this);
	}

	/**
	 * Sends the route's line_id together with the current user token to the delete endpoint. The
	 * success listener receives item so it can name the deleted route in its event.
	 */
	void deleteRoute(CommonRoute item) {
		CommonRouteDeleteSuccessListener listener = new CommonRouteDeleteSuccessListener(
				this, item);
		CommonRouteDeleteErrorListener errorListener = new CommonRouteDeleteErrorListener(
				this);
		RequestParams params = new RequestParams(ApplicationController.getInstance()
				.getToken());
		params.put("line_id", item.line_id);
		BRJsonRequest$JsonBuilder jsonBuilder = new BRJsonRequest$JsonBuilder();
		BRJsonRequest brJsonRequest = (BRJsonRequest) jsonBuilder.setListener(listener)
				.setErrorListener(errorListener)
				.setUrl("https://www.api.example/MobileApi/deleteCommonLine").setParams(params)
				.build();
		// Every delete goes through the app's one Volley queue.
		brJsonRequest.enqueue(RequestManager.getInstance().getRequestQueue());
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
	 */
	public CommonRoute getRoute(int position) {
		return routes.get(position);
	}

	/**
	 * ArrayList.remove(Object) drops the first element equal to i. If there is none, the list
	 * stays the same but is still redrawn.
	 */
	public void removeRoute(CommonRoute i) {
		routes.remove(i);
		notifyDataSetChanged();
	}

	/**
	 * A null collection empties the list.
	 */
	public void setRoutes(Collection<CommonRoute> items) {
		routes.clear();
		if (items != null) {
			routes.addAll(items);
		}
		notifyDataSetChanged();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	public boolean isEditMode() {
		return editMode;
	}

	public void addRoutes(Collection<CommonRoute> items) {
		if (items != null) {
			routes.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return routes.size();
	}

	@Override
	public Object getItem(int position) {
		return getRoute(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so an id moves to another route whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CommonRoute item = getRoute(position);
		final List<CommonRoute$RouteAddressModel> detail = item.detail;
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.common_route_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.mRouteNameTv.setText(item.line_name);
		holder.mRouteStartTv.setText("起点: " + item.start_address);
		// Each route needs at least one detail entry. The first entry supplies the start contact
		// and the last supplies the end contact. With a single entry, for example, both lines show
		// that entry's phone.
		if (detail.get(0).phone == null || TextUtils.isEmpty(detail.get(0).phone)) {
			holder.mRouteStartPhoneTv.setText("联系人:");
			// The text is reset even though the view is hidden, so a recycled row cannot keep an
			// earlier route's number.
			holder.mRouteStartPhoneTv.setVisibility(View.GONE);
		} else {
			holder.mRouteStartPhoneTv.setText("联系人:"
					+ detail.get(0).phone);
			holder.mRouteStartPhoneTv.setVisibility(View.VISIBLE);
		}

		holder.mRouteEndTv.setText("终点: " + item.end_address);
		if (detail.get(detail.size() - 1).phone == null || TextUtils.isEmpty(detail.get(detail.size() - 1).phone)) {
			holder.mRouteEndPhoneTv.setText("联系人:");
			holder.mRouteEndPhoneTv.setVisibility(View.GONE);
		} else {
			holder.mRouteEndPhoneTv.setText("联系人:"
					+ detail.get(detail.size() - 1).phone);
			holder.mRouteEndPhoneTv.setVisibility(View.VISIBLE);
		}

		holder.mRouteMiddleTv.setText("途径目的地: " + item.transfer_stop);

		// Both branches set the title button image, so a recycled row never keeps the other mode's
		// icons. INVISIBLE keeps the edit button's space in the layout.
		if (editMode) {
			holder.mRouteDetailBtnIv.setVisibility(View.VISIBLE);
			holder.mRouteTitleBtnIv.setImageResource(R.drawable.btn_delete);
			holder.mRouteDetailBtnIv.setImageResource(R.drawable.btn_edit);
		} else {
			holder.mRouteTitleBtnIv.setImageResource(R.drawable.btn_empty);
			holder.mRouteDetailBtnIv.setVisibility(View.INVISIBLE);
		}

		holder.mRouteItemLl.setOnClickListener(this);
		holder.mRouteTitleBtnIv.setOnClickListener(this);
		holder.mRouteDetailBtnIv.setOnClickListener(this);
		// Tags are written on every bind because a recycled row still carries the position it was
		// last bound to.
		holder.mRouteItemLl.setTag(position);
		holder.mRouteTitleBtnIv.setTag(position);
		holder.mRouteDetailBtnIv.setTag(position);

		return convertView;
	}

	@Override
	public void onClick(View view) {
		if (itemClickCallback != null) {
			itemClickCallback.onItemClick(view);
		}
	}

	/**
	 * Receives the clicked view itself. The view's id tells which control was tapped, and its tag
	 * holds the row position.
	 */
	public interface OnItemClickCallback {

		void onItemClick(View view);

	}

	/**
	 * Holds one row's views so getView can refill a recycled row without looking them up again.
	 */
	static class ViewHolder {
		@InjectView(R.id.list_route_rl)
		LinearLayout mRouteItemLl;

		@InjectView(R.id.list_route_name_tv)
		TextView mRouteNameTv;

		@InjectView(R.id.list_route_editbtn_iv)
		ImageView mRouteTitleBtnIv;

		@InjectView(R.id.list_route_start_tv)
		TextView mRouteStartTv;

		@InjectView(R.id.list_route_start_phone_tv)
		TextView mRouteStartPhoneTv;

		@InjectView(R.id.list_route_end_tv)
		TextView mRouteEndTv;

		@InjectView(R.id.list_route_end_phone_tv)
		TextView mRouteEndPhoneTv;

		@InjectView(R.id.list_route_middle_tv)
		TextView mRouteMiddleTv;

		@InjectView(R.id.list_route_edit_content_tv)
		ImageView mRouteDetailBtnIv;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
