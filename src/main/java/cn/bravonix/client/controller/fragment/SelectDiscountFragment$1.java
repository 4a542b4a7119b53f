/*
 * Handles a tap on a discount row: the row index picks the Discount from the fragment's discounts
 * list, the host activity is notified of it, and only then is the AffirmOrder tab shown.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.bravonix.client.mode.Discount;

 class SelectDiscountFragment$1 implements AdapterView.OnItemClickListener{
			final SelectDiscountFragment selectDiscountFragment;

			SelectDiscountFragment$1(
					SelectDiscountFragment selectDiscountFragment) {
				this.selectDiscountFragment = selectDiscountFragment;
			}

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int index, long arg3) {
				this.selectDiscountFragment.activity
						.notifyDiscountSelected((Discount) this.selectDiscountFragment.discounts
								.get(index));
				this.selectDiscountFragment.activity
						.showTab("AffirmOrder");
			}
		}
