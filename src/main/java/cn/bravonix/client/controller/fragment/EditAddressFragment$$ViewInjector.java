/*
 * Binds EditAddressFragment's views from the inflated layout. inject finds the list view and the
 * my-address text view, stores them in the fragment's fields, and sets debounced click handlers on
 * that text view and on the edit control; each handler calls back into the fragment. reset nulls
 * the two view fields so the fragment stops holding them.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.R;

public class EditAddressFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditAddressFragment target, Object source) {
    View view;
    // findRequiredView takes the quoted description for its error message, used when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.myaddr_tv, "field 'myAddrTextView' and method 'backMainActivity'");
    target.myAddrTextView = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backMainActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.myaddr_edit, "method 'settingMyAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.settingMyAddress();
        }
      });
  }

  public static void reset(EditAddressFragment target) {
    target.mListView = null;
    target.myAddrTextView = null;
  }
}
