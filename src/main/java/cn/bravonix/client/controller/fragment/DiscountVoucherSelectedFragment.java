/*
 * Lets the user pick one coupon, or none, for the order shown in ConfirmOrderActivity. Each
 * Discount from the order info is wrapped in a SelectedDiscount with a selection flag. The
 * fragment and its CouponsListAdapter share that one list, so flipping flags and calling
 * notifyDataSetChanged redraws the radio icons. mCurrentSelectedDiscount tracks the pick: item
 * clicks and the default-selection pass set it, and the no-coupon button clears it. The commit
 * button sends the pick back to the activity or clears the activity's coupon, while onStart
 * re-applies the pick and clears every flag when the activity reports no coupon in use.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.ConfirmOrderActivity;
import cn.bravonix.client.mode.Discount;
import cn.bravonix.client.ui.view.ViewBuilder;

import java.util.ArrayList;
import java.util.List;

public class DiscountVoucherSelectedFragment extends FastFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private static final String TAG = DiscountVoucherSelectedFragment.class
			.getSimpleName();

	/**
	 * Host cast in onAttach; the fragment reads order info and navigates through it, so any other
	 * host type throws ClassCastException.
	 */
	private ConfirmOrderActivity mActivity;

	

	/**
	 * 不使用优惠券
	 */
	private Button mNoUseCounpon;
	/**
	 * 优惠券的列表
	 */
	private ListView mCouponsListView;
	/**
	 * 优惠券的列表的适配器
	 */
	private CouponsListAdapter mCouponsListAdapter;

	private ImageButton mBackBarButton;

	private Button mCommitBarButton;

	private TextView mTitle;

	/**
	 * Null means no coupon is chosen, and a commit in that state clears the activity's coupon.
	 */
	private SelectedDiscount mCurrentSelectedDiscount;

	/**
	 * 优惠券的列表
	 */
	private final List<SelectedDiscount> mSelectedDiscountList = new ArrayList<SelectedDiscount>();

	/**
	 * Coupon id from the default pick or the last commit; showSelectedInConfirmOrderDiscount uses
	 * it to select that item again.
	 */
	private String discountNumber;
	/**
	 * Reset on each attach so the default-selection pass in initSelectedDiscountList runs once per
	 * attach and then turns itself off.
	 */
	private boolean isFirstIn = true;

	@Override
	public String getPageName() {
		return TAG;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (ConfirmOrderActivity) activity;
		isFirstIn = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootview = View.inflate(mActivity,
				R.layout.fragment_discount_voucher, null);
		return rootview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The adapter must exist before initSelectedDiscountList, which reads items and resets
		// flags through it.
		mCouponsListAdapter = new CouponsListAdapter(this,
				mSelectedDiscountList);

		mCouponsListView = ViewBuilder.findView(view, R.id.counpons_list);
		mCouponsListView.setOnItemClickListener(this);
		mCouponsListView.setAdapter(mCouponsListAdapter);

		mCouponsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mBackBarButton = ViewBuilder.findView(view, R.id.back_barbutton);
		mBackBarButton.setOnClickListener(this);

		mCommitBarButton = ViewBuilder.findView(view, R.id.common_right_button);
		mCommitBarButton.setOnClickListener(this);

		mTitle = ViewBuilder.findView(view, R.id.common_title);

		mNoUseCounpon = ViewBuilder.findView(view, R.id.no_use_counpon);
		mNoUseCounpon.setOnClickListener(this);

		// Order matters: the list is rebuilt and a default chosen, then the item matching
		// discountNumber is selected, then showIsSelectCounpo may clear everything.
		initSelectedDiscountList(mActivity.getOrderInfo().getDiscount());
		showSelectedInConfirmOrderDiscount();

		initTitle();
		showIsSelectCounpo();

	}

	/**
	 * 初始化标题
	 */

	private void initTitle() {
		mTitle.setText(getResources().getString(R.string.coupon_title));
		mCommitBarButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示在 确定购买-> 优惠券 列表中 默认显示选中的 将选中的显示在 确定购买 页面中
	 */

	private void showSelectedInConfirmOrderDiscount() {

		// Selects by coupon id; if several items share the id, the last match becomes current.
		for (int i = 0; i < mSelectedDiscountList.size(); i++) {
			if (discountNumber != null && discountNumber.equals(mSelectedDiscountList.get(i).discount
					.getCouponsId())) {
				mCurrentSelectedDiscount = mCouponsListAdapter.getItem(i);
				mCouponsListAdapter.resetSelectedState(i);
			}
		}
	}

	private void initSelectedDiscountList(List<Discount> list) {
		// Rebuilt from the order's discounts each time the view is created, so earlier flags are
		// discarded.
		mSelectedDiscountList.clear();
		for (Discount discount : list) {
			SelectedDiscount dis = new SelectedDiscount(discount);
			mSelectedDiscountList.add(dis);
		}

		// The default pass runs only on the first entry after attach and only with a non-empty
		// list.
		if (!isFirstIn || mSelectedDiscountList.size() <= 0
				|| mSelectedDiscountList == null) {
			return;
		} else {
			// j stays 0 when no item has defaultSelect 1, so the first coupon becomes current
			// while discountNumber keeps its old value. With defaults at 1 and 3, j ends at 3,
			// both get flagged, and resetSelectedState(3) then unflags item 1.
			int j = 0;
			for (int i = 0; i < mSelectedDiscountList.size(); i++) {
				if (mSelectedDiscountList.get(i).discount.getDefaultSelect() == 1) {
					j = i;
					discountNumber = mSelectedDiscountList.get(i).discount
							.getCouponsId();
					mSelectedDiscountList.get(i).setSelected(true);
				}
			}

			mCurrentSelectedDiscount = mCouponsListAdapter.getItem(j);
			mCouponsListAdapter.resetSelectedState(j);
			isFirstIn = false;
		}

	}

	@Override
	public void onStart() {
		super.onStart();

		// Re-applies the pick on every start; a null pick leaves the flags as they are, which the
		// next check handles.
		updateCurrentSelectedCoupons(mCurrentSelectedDiscount);

		if (mCurrentSelectedDiscount == null) {
			showIsSelectCounpo();
		}
	}

	private void showIsSelectCounpo() {
		// Clears the list only when the activity reports that no coupon is currently selected.
		if (!mActivity.isCurrentSelectCounpon()) {
			mCurrentSelectedDiscount = null;
			showNoUseCounpons();
		}
	}

	/**
	 * 联动当当前选中的优惠券
	 * 
	 * @param discount
	 */
	public void updateCurrentSelectedCoupons(SelectedDiscount discount) {
		mCurrentSelectedDiscount = discount;
		mCouponsListAdapter.updateCurrentSelectDiscount(discount);
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_barbutton: {
			mActivity.jump2ConfirmOrder();
		}
			break;
		case R.id.common_right_button: {
			// A chosen coupon's id is remembered for the next visit and passed back. With none
			// chosen, the activity's coupon is cleared before returning.
			if (mCurrentSelectedDiscount != null) {
				discountNumber = mCurrentSelectedDiscount.discount
						.getCouponsId();
				mActivity.Jump2ConfirmOrder(mCurrentSelectedDiscount);
			} else {
				mActivity.setCurrentSelectCoupons(null);
				mActivity.jump2ConfirmOrder();
			}

		}
			break;
		case R.id.no_use_counpon: {
			// Drops every flag and the current pick, so a following commit clears the activity's
			// coupon.
			showNoUseCounpons();
			mCurrentSelectedDiscount = null;
		}
		break;
		}
	}

	/**
	 *  设置为初始化为没有选中项
	 */
	private void showNoUseCounpons() {
		for (int k = 0; k < mSelectedDiscountList.size(); k++) {
			mSelectedDiscountList.get(k).setSelected(false);
		}

		mCouponsListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.i(TAG, mCouponsListAdapter.getItem(position).discount.toString());
		// The selection changes only here and in the list; nothing reaches the activity until the
		// commit button.
		mCurrentSelectedDiscount = mCouponsListAdapter.getItem(position);
		
		
		  mCouponsListAdapter.resetSelectedState(position);

	}

	/**
	 * Adapter over the fragment's own list; it inflates rows through the stored fragment's
	 * activity, so it is used only while the fragment is attached.
	 */
	private static class CouponsListAdapter extends BaseAdapter {

		private List<SelectedDiscount> mSelectCoupons;
		private DiscountVoucherSelectedFragment mFragment;
		private String mPriceFormat;
		private String mValidityPermFormat;

		private CouponsListAdapter(DiscountVoucherSelectedFragment fragment,
				List<SelectedDiscount> couponsList) {
			this.mFragment = fragment;
			this.mSelectCoupons = couponsList;
		}

		@Override
		public int getCount() {
			return mSelectCoupons.size();
		}

		@Override
		public SelectedDiscount getItem(int i) {
			return mSelectCoupons.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycles row views; buildView rewrites the icon and both texts, so a reused row
			// shows no leftover data.
			if (convertView == null) {
				convertView = View.inflate(mFragment.getActivity(),
						R.layout.fragment_discount_voucher_item, null);
			}
			SelectedDiscount coupons = (SelectedDiscount) getItem(position);
			buildView(convertView, coupons);
			return convertView;
		}

		private void buildView(View view, SelectedDiscount selectedCoupons) {
			// 单选按钮优惠券的价格

			ImageView payCheckBox = ViewBuilder.findView(view,
					R.id.choose_icon);

			TextView discountView = ViewBuilder.findView(view,
					R.id.discount_value);

			TextView validityPermView = ViewBuilder.findView(view,
					R.id.validity_perm);

			Log.i(TAG, selectedCoupons.toString());
			if (selectedCoupons.isSelected) {
				payCheckBox.setImageResource(R.drawable.pay_mode_sel);
			} else {
				payCheckBox.setImageResource(R.drawable.pay_mode_nor);
			}

			if (TextUtils.isEmpty(mPriceFormat)) {
				mPriceFormat = discountView.getText().toString();
			}

			// The validity template is read from the row's layout text only while the cached value
			// is empty, before any row text has been overwritten.
			if (TextUtils.isEmpty(mValidityPermFormat)) {
				mValidityPermFormat = validityPermView.getText().toString();
			}

			discountView.setText(selectedCoupons.discount.getTitle());
			validityPermView.setText(String.format(mValidityPermFormat,
					selectedCoupons.discount.getValidTimeDesc()));
		}

		/**
		 * 重置选中状态
		 * 
		 * @param position
		 */
		private void resetSelectedState(int position) {
			// Leaves exactly one flag set when position is in range; an out-of-range position
			// leaves every flag false.
			for (int i = 0; i < getCount(); i++) {
				SelectedDiscount selectedCoupons = getItem(i);
				if (i == position) {
					selectedCoupons.isSelected = true;
				} else {
					selectedCoupons.isSelected = false;
				}
			}
			notifyDataSetChanged();

		}

		/**
		 * 更新优惠券的选中状态
		 * 
		 * @param currentSelectDiscount
		 */

		private void updateCurrentSelectDiscount(
				SelectedDiscount currentSelectDiscount) {
			// A null argument changes no flags and skips the redraw.
			if (currentSelectDiscount != null) {
				for (int i = 0; i < getCount(); i++) {

					SelectedDiscount coupons = getItem(i);

					// Matches by coupon id with TextUtils.equals, which also treats two null ids
					// as equal; items sharing an id all end up flagged.
					if (TextUtils
							.equals(currentSelectDiscount.discount
									.getCouponsId(),
									coupons.discount.getCouponsId())) {
						coupons.isSelected = true;
					} else {
						coupons.isSelected = false;
					}
				}
				notifyDataSetChanged();

			} else {
				return;
			}
		}
	}

	/**
	 * Pairs a Discount with its list selection flag; the fields are package-private, and the
	 * adapter writes isSelected directly.
	 */
	public static class SelectedDiscount {
		boolean isSelected;
		Discount discount;

		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

		public Discount getDiscount() {
			return discount;
		}

		public SelectedDiscount(Discount discount) {
			this.discount = discount;
			this.isSelected = false;
		}

		@Override
		public String toString() {
			return "SelectedDiscount [isSelected=" + isSelected + ", discount="
					+ discount + "]";
		}
	}
}
