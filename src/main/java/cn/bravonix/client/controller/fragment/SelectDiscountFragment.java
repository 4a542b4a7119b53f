/*
 * Shows the host order activity's discounts in a list and reports the chosen one back. The host is
 * cast to AffirmOrderActivity in onCreateView; each onStart then fetches the discount list from
 * it, builds a fresh adapter and registers the row-tap and no-coupon listeners, which read the
 * same list and activity fields.
 */
package cn.bravonix.client.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.AffirmOrderActivity;
import cn.bravonix.client.mode.Discount;
import cn.bravonix.client.utils.LogUtils;

import java.util.List;

public class SelectDiscountFragment extends FastFragment{
	AffirmOrderActivity activity;
	@InjectView(R.id.xlv_select_discount)
	ListView mDiscountListView;
	List<Discount>discounts;
	private SelectDiscountFragment$DiscountAdapter discountAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_select_discount, container, false);
		ButterKnife.inject(this, contentView);
		// The host must be an AffirmOrderActivity, or this cast throws.
		activity = (AffirmOrderActivity) getActivity();
		return contentView;
	}
	@Override
	public void onStart() {
		super.onStart();
		initAdapter();
		setListeners();
	}
	/**
	 * 初始化Adapter
	 */
	private void initAdapter() {
		discounts = activity.getDiscounts();
		// toString is called on the list here, so getDiscounts must not return null.
		LogUtils.debug(AffirmOrderActivity.class.getSimpleName(), discounts.toString());
		discountAdapter = new SelectDiscountFragment$DiscountAdapter(activity, discounts);
		mDiscountListView.setAdapter(discountAdapter);
	}
	private void setListeners() {
		mDiscountListView.setOnItemClickListener(new SelectDiscountFragment$1(this));
		// 不使用优惠券时的回调
		activity.setOnNoUseCouponsListener(new SelectDiscountFragment$2(this));
	}
	@Override
	public String getPageName() {
		return null;
	}
}
