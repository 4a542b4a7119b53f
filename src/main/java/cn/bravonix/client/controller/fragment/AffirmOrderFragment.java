/*
 * Order tab of AffirmOrderActivity. It registers itself with the activity to hear about the chosen
 * discount. Each time the tab starts, it reads the price to pay from the activity. A click on the
 * coupon row picks the next tab by how many discounts the activity holds.
 */
package cn.bravonix.client.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.AffirmOrderActivity;
import cn.bravonix.client.mode.Discount;

/**
 * 确认订单: order tab of AffirmOrderActivity. Shows the price to pay and the chosen coupon; the
 * coupon row opens the discount tab.
 */
public class AffirmOrderFragment extends FastFragment implements View.OnClickListener,
		AffirmOrderActivity.OnSelectDiscount {

	private AffirmOrderActivity activity;
	private TextView mNeedPay;
	private TextView mDiscount;

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_affirm_order, container, false);
		// The fragment works only inside AffirmOrderActivity; any other host makes this cast
		// throw.
		activity = (AffirmOrderActivity) getActivity();
		mNeedPay = (TextView) view.findViewById(R.id.affirm_order_need_pay);
		mDiscount = (TextView) view.findViewById(R.id.affirm_order_discount);
		mDiscount.setOnClickListener(this);
		activity.setOnSelectDiscountListener(this);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// While the activity has no order price, the need-pay text keeps its layout value.
		if (activity.getOrderPrice() != null) {
			mNeedPay.setText(activity.getOrderPrice().getNeedPay());
		}
	}

	@Override
	public void onClick(View v) {
		// For example, 0 discounts opens TAB_NO_DISCOUNT and 2 discounts open TAB_SELECT_DISCOUNT.
		// getDiscounts() must not return null.
		activity.showTab(activity.getDiscounts().size() == 0
				? AffirmOrderActivity.TAB_NO_DISCOUNT : AffirmOrderActivity.TAB_SELECT_DISCOUNT);
	}

	@Override
	public void onDiscountSelected(Discount discount) {
		// Replaces the coupon row text with the title of the discount chosen on the other tab.
		mDiscount.setText(discount.getTitle());
	}
}
