/*
 * Supplies the driver list to the wait screen's list view, with one WaitServiceDriverItem per
 * driver. The fragment swaps a list in with setDrivers and then notifies the adapter. getView
 * reuses a recycled row through the holder in its tag, then fills it from the driver at that
 * position.
 */
package cn.bravonix.client.controller.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.bravonix.client.mode.DispatchDriverMode;
import cn.bravonix.client.view.WaitServiceDriverItem;

import java.util.List;

class WaitServiceDriverFragment$WaitServiceDriverAdapter extends BaseAdapter {

		private Context context;
		private List<DispatchDriverMode.AccountDriver> drivers;

		public WaitServiceDriverFragment$WaitServiceDriverAdapter(Context context) {
			this.context = context;
		}

		public void setDrivers(List<DispatchDriverMode.AccountDriver> drivers) {
			this.drivers = drivers;
		}

		@Override public int getCount() {
			// A null list counts as empty, so no rows are requested before setDrivers supplies
			// one.
			return drivers != null ? drivers.size() : 0;
		}

		@Override public Object getItem(int position) {
			return drivers != null ? drivers.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override public View getView(int position, View convertView, ViewGroup parent) {

			WaitServiceDriverFragment$ViewHolder holder = null;
			// A new row creates the item and stores the holder in its tag, and a recycled row
			// reads the holder back, so each item view is built once.
			if (convertView == null) {
				convertView = new WaitServiceDriverItem(context);
				holder = new WaitServiceDriverFragment$ViewHolder();
				holder.item = (WaitServiceDriverItem) convertView;
				convertView.setTag(holder);
			} else {
				holder = (WaitServiceDriverFragment$ViewHolder) convertView.getTag();
				holder.item = (WaitServiceDriverItem) convertView;
			}

			holder.item.setDriverName(drivers.get(position).getName());
			// A favourite value of "1" sets the collected mark and any other value clears it, so a
			// recycled row never keeps a stale mark.
			if (drivers.get(position).getFarovite().equals("1")) {
				holder.item.setIsCollect(true);
			} else {
				holder.item.setIsCollect(false);
			}
			holder.item.setDriverCarType(drivers.get(position).getCarType());

			// Rating
			float star = 0;
			int levelOfStar = 0;
			// The rating text is parsed and rounded half up: "4.5" gives 5 and "4.4" gives 4. An
			// empty rating stays at level 0.
			if (!TextUtils.isEmpty(drivers.get(position).getComment())) {
				star = Float.parseFloat(drivers.get(position).getComment());
				levelOfStar = (int) (star + 0.5f);
			}

			holder.item.setDriverHeart(levelOfStar);
			// An empty order count is shown as "0" rather than left blank.
			if (TextUtils.isEmpty(drivers.get(position).getOrder_count())) {
				holder.item.setDriverAreadyServiceOrders("0");
			} else {
				holder.item.setDriverAreadyServiceOrders(drivers.get(position).getOrder_count());
			}
			holder.item.setDistanceToClient(drivers.get(position).getDistance() + "km");
			holder.item.setPredictArriveTime(drivers.get(position).getArrive_time());
			holder.item.setImageTAG(position);
			if (holder.item.getImageTAG().equals(position)) {
				holder.item.setDriverImageURL(drivers.get(position).getImage());
			}
			return convertView;
		}
	}
