/*
 * Holds the ordered stops of a route being edited and shows each stop as a row with an address and
 * a contact phone. Position 0 is labelled as the start and the last position as the end. Stops in
 * between are via stops and get a remove icon. Row taps open address selection or the shared
 * contact dialog through small listener classes. The dialog writes back through setContactPhone.
 * setPoi and setAddress replace a stop in place, and all three skip positions outside the list.
 * toJson and isAllValid read the whole list.
 */
package cn.bravonix.client.controller.datasource;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.dialog.DialogContactPerson;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.CommonRoute$RouteAddressModel;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CommonRouteAddressAdapter extends BaseAdapter {

	/**
	 * Package-private so that CommonRouteRemoveClickListener can remove from it directly.
	 * getAddresses hands out this same list.
	 */
	ArrayList<CommonRoute$RouteAddressModel> addresses = new ArrayList<CommonRoute$RouteAddressModel>();

	final Activity activity;
	private final LayoutInflater inflater;
	final Fragment fragment;
	/**
	 * One dialog serves all rows. It stores the position of the row that last opened it.
	 */
	final DialogContactPerson contactDialog;

	public CommonRouteAddressAdapter(Fragment fragment) {
		this.fragment = fragment;
		this.activity = fragment.getActivity();
		this.inflater = LayoutInflater.from(activity);
		this.contactDialog = new DialogContactPerson(activity,
				new CommonRouteContactPickListener(this));
	}

	/**
	 * Changes the existing model in place, then stores it back at the same index through
	 * setAddress, which triggers the redraw.
	 */
	void setContactPhone(int position, String phone) {
		if (position >= 0 && position < addresses.size()) {
			CommonRoute$RouteAddressModel oldItem = addresses.get(position);
			oldItem.phone = phone;
			setAddress(position, oldItem);
		}
	}

	/**
	 * Stores the edit source under editAddressFrom in the Configuration preferences. commit writes
	 * the value before returning.
	 */
	final void saveEditSource() {
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				"Configuration", Context.MODE_PRIVATE).edit();
		editor.putString("editAddressFrom",
				"formCommonRouteActivity");
		editor.commit();
	}

	public CommonRoute$RouteAddressModel getAddress(int position) {
		return addresses.get(position);
	}

	/**
	 * The new stop is appended, so it becomes the end. For example, with two stops the old end at
	 * position 1 becomes a via stop once a third stop is added.
	 */
	public void addEmptyAddress() {
		addresses.add(new CommonRoute$RouteAddressModel());
		notifyDataSetChanged();
	}

	public void setPoi(int position, BRPoi poi) {
		if (position >= 0 && position < addresses.size()) {
			CommonRoute$RouteAddressModel oldItem = addresses.get(position);
			oldItem.address = poi.getDeliverAddress();
			oldItem.city = poi.getDeliverCity();
			// x takes the latitude and y takes the longitude, both stored as strings.
			oldItem.x = String.valueOf(poi.getDeliverLat());
			oldItem.y = String.valueOf(poi.getDeliverLng());
			oldItem.remark = poi.getDeliverRemark();

			setAddress(position, oldItem);
		}
	}

	public void setAddress(int position, CommonRoute$RouteAddressModel address) {
		if (position >= 0 && position < addresses.size()) {
			addresses.set(position, address);
			notifyDataSetChanged();
		}
	}

	/**
	 * Only passes phone to the dialog through setPhone. Unlike CommonRouteContactClickListener, it
	 * does not call showWithPhone.
	 */
	public void showContactDialog(String phone) {
		contactDialog.setPhone(phone);
	}

	public void setAddresses(Collection<CommonRoute$RouteAddressModel> items) {
		addresses.clear();
		if (items != null) {
			addresses.addAll(items);
		}
		notifyDataSetChanged();
	}

	/**
	 * Adds one element per stop, using each model's own toJson, in list order. An empty list gives
	 * "[]".
	 */
	public String toJson() {
		JsonArray jsonArray = new JsonArray();
		final List<CommonRoute$RouteAddressModel> datas = addresses;
		for (int i = 0, l = datas.size(); i < l; i++) {
			jsonArray.add(datas.get(i).toJson());
		}

		return jsonArray.toString();
	}

	public void addAddresses(Collection<CommonRoute$RouteAddressModel> items) {
		if (items != null) {
			addresses.addAll(items);
		}
		notifyDataSetChanged();
	}

	public List<CommonRoute$RouteAddressModel> getAddresses() {
		return addresses;
	}

	/**
	 * Returns true for an empty list. It stops at the first stop whose isVaild is false.
	 */
	public boolean isAllValid() {
		for (CommonRoute$RouteAddressModel addr : addresses) {
			if (!addr.isVaild()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return getAddress(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CommonRoute$RouteAddressModel item = getAddress(position);

		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.route_address_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mPoiTv.setText(item.address);
		holder.mContactTv.setText(item.phone);
		// New listeners are created on each bind, so they capture the current position and model
		// rather than those of a recycled row.
		holder.mContactLl.setOnClickListener(new CommonRouteContactClickListener(
				this, position, item));
		holder.mPoiLl.setOnClickListener(new CommonRoutePoiClickListener(this,
				position));
		// Position 0 is checked first, so a single stop is labelled as the start and no end
		// appears. With two stops, position 0 is the start and position 1 is the end.
		if (position == 0) {
			holder.mPoiIv.setImageResource(R.drawable.ic_o);
			// Clears any remove listener left on a recycled row that was last bound as a via stop.
			holder.mPoiIv.setOnClickListener(null);
			holder.mPoiTypeTv.setText("起点");
		} else if (position == addresses.size() - 1) {
			holder.mPoiIv.setImageResource(R.drawable.ic_d);
			holder.mPoiIv.setOnClickListener(null);
			holder.mPoiTypeTv.setText("终点");
		} else {
			holder.mPoiIv.setImageResource(R.drawable.btn_add_route_cancel);
			holder.mPoiTypeTv.setText("途径");
			holder.mPoiIv
					.setOnClickListener(new CommonRouteRemoveClickListener(
							this, item));
		}

		return convertView;
	}

	static class ViewHolder {

		@InjectView(R.id.route_address_item_delete_iv)
		TextView mPoiTypeTv;

		@InjectView(R.id.address_iv)
		ImageView mPoiIv;

		@InjectView(R.id.address_edt)
		TextView mPoiTv;

		@InjectView(R.id.address_ll)
		LinearLayout mPoiLl;

		@InjectView(R.id.contact_iv)
		ImageView mContactIv;

		@InjectView(R.id.contact_edt)
		TextView mContactTv;

		@InjectView(R.id.contact_ll)
		LinearLayout mContactLl;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
