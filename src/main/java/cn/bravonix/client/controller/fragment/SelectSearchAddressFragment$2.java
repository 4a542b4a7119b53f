/*
 * Turns an address-box change into a search; nothing happens when both arguments are empty.
 */
package cn.bravonix.client.controller.fragment;

import android.text.TextUtils;

import cn.bravonix.client.controller.activity.SelectAddressActivity.OnAddressAfterChange;

 class SelectSearchAddressFragment$2 implements OnAddressAfterChange{
			final SelectSearchAddressFragment fragment;

			SelectSearchAddressFragment$2(SelectSearchAddressFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onAddressChanged(String city, String keyword) {
				if (!(TextUtils.isEmpty(city) && TextUtils.isEmpty(keyword))) {
					// With no keyword, the city argument becomes the keyword and the city falls
					// back to the stored location; e.g. ("abc", "") searches "abc" in the stored
					// city with setCanScopeCity false.
					if (TextUtils.isEmpty(keyword)) {
						// 仅搜索关键字
						fragment.keyword = city;
						fragment.city = fragment.getApplicationController().getStoredLocation().getCity();
						fragment.activity.setCanScopeCity(false);
					} else {
						fragment.keyword = keyword;
						fragment.city = city;
						fragment.activity.setCanScopeCity(true);
					}
					if (!TextUtils.isEmpty(fragment.keyword)) {
						// The runnable reads city and keyword when it runs, not when it is posted.
						fragment.handler.post(fragment.searchRunnable);
					} else {
						fragment.hidePrompt();
					}
				}
			}
		}
