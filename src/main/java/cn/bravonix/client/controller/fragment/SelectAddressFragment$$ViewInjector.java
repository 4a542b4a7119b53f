/*
 * Binds SelectAddressFragment to its inflated layout. inject looks up each required view by id in
 * source, assigns the list and location text fields, and attaches the three click listeners. reset
 * clears the two view fields so the fragment no longer holds those views.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bravonix.client.R;

public class SelectAddressFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectAddressFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_address_list, "field 'mListView'");
    target.mListView = (ListView) view;
    // This view is both a field and a click target, so it gets a field assignment and a listener.
    view = finder.findRequiredView(source, R.id.location_address, "field 'mLocationAddressView' and method 'jumpToMainActivity'");
    target.mLocationAddressView = (TextView) view;
    view.setOnClickListener(new SelectAddressFragment$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.jump_to_collect_address, "method 'jumpToCollectAddress'");
    view.setOnClickListener(new SelectAddressFragment$$ViewInjector$2(target));
    view = finder.findRequiredView(source, R.id.address_on_map, "method 'jumpToSelectAddressMap'");
    view.setOnClickListener(new SelectAddressFragment$$ViewInjector$3(target));
  }

  public static void reset(SelectAddressFragment target) {
    target.mListView = null;
    target.mLocationAddressView = null;
  }
}
