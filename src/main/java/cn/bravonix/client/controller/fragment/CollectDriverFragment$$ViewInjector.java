/*
 * Copies the list and empty-state views of a CollectDriverFragment from the given source into its
 * fields through ButterKnife's Finder, and reset nulls them again; each lookup throws if its id is
 * missing, naming the field in the message.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

import zrc.widget.ZrcListView;

public class CollectDriverFragment$$ViewInjector {
  public static void inject(Finder finder, final CollectDriverFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collected_driver_listview, "field 'mListView'");
    target.mListView = (ZrcListView) view;
    view = finder.findRequiredView(source, R.id.no_collected_drivers, "field 'mNoCollectionDrivers'");
    target.mNoCollectionDrivers = (TextView) view;
  }

  public static void reset(CollectDriverFragment target) {
    target.mListView = null;
    target.mNoCollectionDrivers = null;
  }
}
