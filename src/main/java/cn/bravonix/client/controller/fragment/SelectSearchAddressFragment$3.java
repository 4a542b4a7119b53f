/*
 * Handles a tap on a search result: decides whether the activity may scope by city, hands it the
 * tapped address, then asks it to return the result and finish.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.utils.CityDataUtils;

 class SelectSearchAddressFragment$3 implements AdapterView.OnItemClickListener{
			final SelectSearchAddressFragment fragment;

			SelectSearchAddressFragment$3(SelectSearchAddressFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				CommonAddress address = (CommonAddress) fragment.addresses.get(position);
				// A nonzero code from CityDataUtils turns city scoping off; zero turns it on.
				if (CityDataUtils.getCityCode(address.getCity()) != 0) {
					fragment.activity.setCanScopeCity(false);
				} else {
					fragment.activity.setCanScopeCity(true);
				}
				fragment.activity.fillPoiFromAddress(address);
				fragment.activity.returnResultAndFinish();
			}
		}
