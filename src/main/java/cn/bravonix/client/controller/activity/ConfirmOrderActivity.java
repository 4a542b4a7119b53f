package cn.bravonix.client.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.DiscountVoucherSelectedFragment;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.utils.ContactUtils;
import cn.bravonix.client.view.ConfirmOrderView;

/**
 * 确认订单 (older version): shows the order handed in the "OrderInfo" extra in ConfirmOrderView.
 * Its coupon row opens DiscountVoucherSelectedFragment over the page; that page's back and commit
 * come back here through jump2ConfirmOrder / Jump2ConfirmOrder. Confirming hands the edited order
 * back to the caller as the "OrderInfo" result extra.
 */
public class ConfirmOrderActivity extends FastActivity implements ConfirmOrderView.OrderInfoStatusListener {

	private OrderInfo mOrderInfo;
	private ConfirmOrderView mConfirmOrderView;
	/**
	 * The coupon committed on the coupon page; null while the order uses none.
	 */
	private DiscountVoucherSelectedFragment.SelectedDiscount mCurrentSelectDiscount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_order);
		mOrderInfo = getIntent().getParcelableExtra("OrderInfo");
		mConfirmOrderView = (ConfirmOrderView) findViewById(R.id.confirm_order_view);
		// The listener is set before the build, so the remark set by the build is recorded.
		mConfirmOrderView.setOrderInfoStatusListener(this);
		mConfirmOrderView.onViewBuilt(mOrderInfo);
	}

	public OrderInfo getOrderInfo() {
		return mOrderInfo;
	}

	public DiscountVoucherSelectedFragment.SelectedDiscount getCurrentSelectDiscount() {
		return mCurrentSelectDiscount;
	}

	public boolean isCurrentSelectCounpon() {
		return mCurrentSelectDiscount != null;
	}

	/**
	 * null means no coupon: the page then shows the order's price without one.
	 */
	public void setCurrentSelectCoupons(DiscountVoucherSelectedFragment.SelectedDiscount discount) {
		mCurrentSelectDiscount = discount;
		if (discount == null) {
			mConfirmOrderView.updateOrderDiscount(mOrderInfo.getNeedPay());
		}
	}

	/**
	 * Leaves the coupon page with the committed coupon shown on the order.
	 */
	public void Jump2ConfirmOrder(DiscountVoucherSelectedFragment.SelectedDiscount discount) {
		mCurrentSelectDiscount = discount;
		mConfirmOrderView.updateOrderDiscount(discount.getDiscount());
		jump2ConfirmOrder();
	}

	/**
	 * Leaves the coupon page; the order page under it shows again.
	 */
	public void jump2ConfirmOrder() {
		getSupportFragmentManager().popBackStack();
	}

	@Override
	public void onBackEvent() {
		finish();
	}

	@Override
	public void onOrderInfoChanged(OrderInfo info) {
		mOrderInfo = info;
	}

	@Override
	public void onSelectedCouponsEvent(boolean isCoupon) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.confirm_order_coupons, new DiscountVoucherSelectedFragment())
				.addToBackStack(null)
				.commit();
	}

	@Override
	public void onConfirmEvent() {
		setResult(RESULT_OK, new Intent().putExtra("OrderInfo", mOrderInfo));
		finish();
	}

	@Override
	public void onContactDriver() {
		if (mOrderInfo.getDriverInfo() != null) {
			ContactUtils.call(this, mOrderInfo.getDriverInfo().getTelephone());
		}
	}
}
