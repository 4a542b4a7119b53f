/*
 * Binds CollectAddressFragment's list: inject looks up the required ListView by integer id and
 * stores it in mListView, and reset nulls it again; inject must run before mListView is used.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

public class CollectAddressFragment$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.controller.fragment.CollectAddressFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361986, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(cn.bravonix.client.controller.fragment.CollectAddressFragment target) {
    target.mListView = null;
  }
}
