/*
 * Answers the activity's no-coupon callback by building a Discount with price 0 and coupon id "0",
 * then handing it to the activity and switching to the AffirmOrder tab, the same two steps a row
 * tap takes.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.controller.activity.AffirmOrderActivity;
import cn.bravonix.client.mode.Discount;

 class SelectDiscountFragment$2 implements AffirmOrderActivity.OnNoUseCoupons{
			final SelectDiscountFragment selectDiscountFragment;

			SelectDiscountFragment$2(
					SelectDiscountFragment selectDiscountFragment) {
				this.selectDiscountFragment = selectDiscountFragment;
			}

			@Override
			public void onNoUseCoupons() {
				Discount discount=new Discount();
				discount.setPrice(0);
				discount.setTitle("");
				discount.setCouponsId("0");
				this.selectDiscountFragment.activity.notifyDiscountSelected(discount);
				this.selectDiscountFragment.activity.showTab("AffirmOrder");
			}
		}
