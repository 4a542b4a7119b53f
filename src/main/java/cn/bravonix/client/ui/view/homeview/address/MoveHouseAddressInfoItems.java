/*
 * A container for the moving-house address form. refresh builds two rows, the start at index 0 and
 * the destination at index 1. All row clicks come through one shared listener. A floor click opens
 * a floor dialog whose choice updates that row and the cached floors, while an address click opens
 * the address picker, whose result comes back through setAddressName. After each change,
 * requestDistance asks the listener for a distance, but only once both floors are set and no row
 * shows placeholder text. init and refresh must run first, since the activity, listener and row
 * list are used directly.
 */
package cn.bravonix.client.ui.view.homeview.address;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.ui.activity.MoveHouseSelectAddressActivity;
import cn.bravonix.client.ui.dialog.SelectFloorDialog;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoveHouseAddressInfoItems extends LinearLayout implements
		IAddressItems {

	private List<MoveHouseAddressInfoItem> addressInfoItemList;
	private IonRequestCalculateDistance mListener;

	private int carType;
	public static final int POSITION_FIRST_POI_POSITION = 0;
	private Activity mActivity;
	/**
	 * Copies of rows 0 and 1 floor indexes, -1 until chosen; checkNeedCalDistance needs both to be
	 * zero or more.
	 */
	private int startFloor = -1;
	private int endFloor = -1;

	public MoveHouseAddressInfoItems(Context context) {
		super(context);
	}

	public MoveHouseAddressInfoItems(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MoveHouseAddressInfoItems(Context context, AttributeSet attrs,
									 int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(21)
	public MoveHouseAddressInfoItems(Context context, AttributeSet attrs,
									 int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	@Override
	public void setCarType(int type) {
		carType = type;
		Log.e("xxx", "carType="+carType);
		// Floor names depend on the car type. A row holding index 2 is relabelled with data.get(2)
		// from the new list, and rows at -1 keep their prompt.
		List<String> data = SelectFloorDialog.getFloorNames(carType);
		if (addressInfoItemList != null && data != null) {
			for (int i = 0; i < addressInfoItemList.size(); i++) {
				MoveHouseAddressInfoItem item = addressInfoItemList.get(i);
				if (item == null || item.getFloor() == -1) {
					continue;
				}
				Log.e("xxx", "item.getFloor()="+item.getFloor());
				item.setFloor(data.get(item.getFloor()), item.getFloor());
				Log.e("xxx", "setCarType setFloor ");
			}
		}
	}

	private IAddressItemClick onAddressItemClickListener = new IAddressItemClick() {
		@Override
		public void onAddressItemClick(View v, final int position) {
			switch (v.getId()) {
			case R.id.floor_layout:
				// Row 0 reports the first event name and any other row reports the second.
				if (position == 0) {
					CommonUtils.reportEvent("moveHome_elevator1");
				} else {
					CommonUtils.reportEvent("moveHome_elevator2");
				}

				SelectFloorDialog selectFloorDialog = new SelectFloorDialog();
				selectFloorDialog.showFloorDialog(mActivity, carType, new SelectFloorDialog.OnFloorItemClick() {
					@Override
					public void onItemClick(String floorCount, int index) {
						addressInfoItemList.get(position).setFloor(floorCount,
								index);
						// The cached floors are refreshed from both rows so getFloor matches the
						// rows. The distance is requested here and again by updateAddressList.
						startFloor = addressInfoItemList.get(0).getFloor();
						endFloor = addressInfoItemList.get(1).getFloor();
						
						requestDistance(false);
						updateAddressList();
					}
				});
				break;
			case R.id.address_ll:
				// Picking the destination is refused while the start row's POI still holds the
				// from_where placeholder that refresh puts there.
				if (position != 0
						&& addressInfoItemList
						.get(POSITION_FIRST_POI_POSITION)
						.getBrPoi()
						.getDeliverAddress()
						.equals(getResources().getString(
								R.string.from_where))) {
					CommonUtils.showToast("请先选择出发地！");
					break;
				}

				MoveHouseSelectAddressActivity.start(mActivity, position, addressInfoItemList.get(position).getBrPoi());
				break;
			}
		}
	};

	@Override
	public void init(Activity activity, IonRequestCalculateDistance listener) {
		this.mListener = listener;
		this.mActivity = activity;
	}

	@Override
	public void refresh() {
		// Each call builds new rows and drops the old ones, along with their chosen floors. The
		// placeholder text is also stored in each POI so the distance check can detect an unset
		// address by comparing strings.
		addressInfoItemList = new ArrayList<MoveHouseAddressInfoItem>();
		MoveHouseAddressInfoItem fromItem = new MoveHouseAddressInfoItem(
				getContext(), onAddressItemClickListener);
		fromItem.setIcon(R.drawable.icon_movehouse_startpoint);
		BRPoi startPoi = new BRPoi();
		startPoi.setDeliverAddress(getContext().getResources().getString(R.string.from_where));
		fromItem.setBrPoi(startPoi);
		fromItem.setAddressTextByColor(R.string.from_where);
		addressInfoItemList.add(POSITION_FIRST_POI_POSITION, fromItem);

		MoveHouseAddressInfoItem addressInfoItem = new MoveHouseAddressInfoItem(
				getContext(), onAddressItemClickListener);
		addressInfoItem.setIcon(R.drawable.icon_movehouse_endpoint);
		BRPoi endPoi = new BRPoi();
		endPoi.setDeliverAddress(getContext().getResources().getString(R.string.to_where2));
		addressInfoItem.setBrPoi(endPoi);
		addressInfoItem.setAddressTextByColor(R.string.to_where2);
		addressInfoItemList.add(1, addressInfoItem);
		// The distance request triggered here fails its check, because both addresses are still
		// placeholders.
		refreshAddressView();
		startFloor = -1;
		endFloor = -1;
		addressInfoItemList.get(0).resetFloor(0);
		addressInfoItemList.get(1).resetFloor(1);
	}

	@Override
	public String createRequestParams() {
		JSONArray array = new JSONArray();
		int lenth = addressInfoItemList.size();
		for (int i = 0; i < lenth; i++) {
			BRPoi poi = addressInfoItemList.get(i).getBrPoi();
			// The first POI gets deliver type 1 and every later one type 2; this changes the held
			// BRPoi objects themselves.
			if (i == 0) {
				poi.setDeliverType(1);
			} else {
				poi.setDeliverType(2);
			}
			try {
				JsonHelp helper = new JsonHelp(BRPoi.class);
				array.put(new JSONObject(helper.item2Json(poi)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return array.toString();
	}

	@Override
	public void setAddressName(int position, BRPoi poi) {
		BRPoi first_poi = addressInfoItemList.get(0).getBrPoi();

		// Position 0 is always accepted; other positions only when compareBRpoi finds the same or
		// an overlapping city as the start, otherwise the call has no effect.
		if (position == 0 || (first_poi != null && poi != null && compareBRpoi(first_poi, poi))) {
			setPoiList(position, poi);
			startFloor = addressInfoItemList.get(0).getFloor();
			endFloor = addressInfoItemList.get(1).getFloor();
		}
	}

	@Override
	public void setAddress(ArrayList<BRPoi> tips) {

	}

	@Override
	public ArrayList<BRPoi> getBRPoiList() {
		ArrayList<BRPoi> modes = new ArrayList<BRPoi>();
		for (int i = 0; i < addressInfoItemList.size(); i++) {
			modes.add(addressInfoItemList.get(i).getBrPoi());
		}

		return modes;
	}

	@Override
	public void setDialogPhone(String phoneNumber) {
	}

	@Override
	public void requestDistance(boolean isCacheDistance) {
		if (checkNeedCalDistance()) {
			mListener.onRequestCalculateDistance(getBRPoiList(), getFloor()[0], getFloor()[1],
					isCacheDistance);
		}
	}

	@Override
	public int[] getFloor() {
		// A new array on each call, holding the start floor and then the end floor.
		return new int[]{startFloor, endFloor};
	}

	private void updateAddressList() {
		for (int i = 0; i < addressInfoItemList.size(); i++) {
			// Renumbers the rows so each one reports its current list index in its clicks.
			addressInfoItemList.get(i).setPosition(i);
		}
		requestDistance(false);
	}

	private void refreshAddressView() {
		// Clears all children and then adds them back in list order.
		this.removeAllViews();
		updateAddressList();
		for (int i = 0; i < addressInfoItemList.size(); i++) {
			addView(addressInfoItemList.get(i));
		}
	}

	private boolean compareBRpoi(BRPoi one, BRPoi other) {

		// True when both cities have the same code, or when either city is within the other's
		// scope.
		if (CityDataUtils.getCityCode(one.getDeliverCity()) == CityDataUtils
				.getCityCode(other.getDeliverCity())
				|| CityDataUtils.isInCityScope(other.getDeliverCity(),
						one.getDeliverCity())
				|| CityDataUtils.isInCityScope(one.getDeliverCity(),
						other.getDeliverCity())) {
			return true;
		}
		return false;
	}

	private void setPoiList(int position, BRPoi poi) {
		if (position >= 0 && position < addressInfoItemList.size()) {
			addressInfoItemList.get(position).setBrPoi(poi);
		}
		addressInfoItemList.get(position).setAddressText(poi);
		refreshAddressView();
	}

	@Override
	public boolean checkNeedCalDistance() {
		ArrayList<BRPoi> poilist = getBRPoiList();
		if (poilist == null || getFloor()[0] < 0 || getFloor()[1] < 0) {
			return false;
		}

		// The first row must not be the start placeholder, and the last must not be either
		// destination placeholder.
		if (poilist.get(0).getDeliverAddress()
				.equals(getResources().getString(R.string.from_where))
				|| poilist.get(poilist.size() - 1).getDeliverAddress()
						.equals(getResources().getString(R.string.to_where))
				|| poilist.get(poilist.size() - 1).getDeliverAddress()
						.equals(getResources().getString(R.string.to_where2))) {
			return false;
		}

		// Only middle rows are checked for the waypoint placeholder; with two rows the loop body
		// never runs.
		for (int i = 1; i < poilist.size() - 1; i++) {
			if (poilist.get(i).getDeliverAddress()
					.equals(getResources().getString(R.string.ways_where))) {
				return false;
			}
		}

		return true;
	}

}
