/*
 * Binds CollectDriverFragment's views. inject looks up the driver list and the empty-state text by
 * numeric id, casts them and stores them in the fragment's fields. reset sets both fields back to
 * null. Each cast must match the layout's widget type.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import zrc.widget.BrListView;

public class CollectDriverFragment$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.ui.fragment.CollectDriverFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689969, "field 'mListView'");
    target.mListView = (BrListView) view;
    view = finder.findRequiredView(source, 2131689970, "field 'mNoCollectionDrivers'");
    target.mNoCollectionDrivers = (TextView) view;
  }

  public static void reset(cn.bravonix.client.ui.fragment.CollectDriverFragment target) {
    target.mListView = null;
    target.mNoCollectionDrivers = null;
  }
}
