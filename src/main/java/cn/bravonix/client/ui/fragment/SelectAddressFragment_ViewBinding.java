/*
 * Connects SelectAddressFragment to its layout. The constructor looks up list_view into mListView
 * and wires the common-address and map buttons to jumpToCollectAddress and jumpToSelectAddressMap.
 * The button views are kept in fields so unbind can remove their listeners and drop the
 * references. unbind nulls target, so calling it twice throws.
 */
package cn.bravonix.client.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

public class SelectAddressFragment_ViewBinding<T extends SelectAddressFragment> implements Unbinder {
  protected T target;

  private View collectAddressView;
  private View mapButtonView;

  @UiThread
  public SelectAddressFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);

    collectAddressView = Utils.findRequiredView(source, R.id.select_address_common_address, "method 'jumpToCollectAddress'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // it, so a quick double tap calls the handler once.
    collectAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.jumpToCollectAddress();
      }
    });
    mapButtonView = Utils.findRequiredView(source, R.id.select_address_map, "method 'jumpToSelectAddressMap'");
    mapButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.jumpToSelectAddressMap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // fragment.
    collectAddressView.setOnClickListener(null);
    collectAddressView = null;
    mapButtonView.setOnClickListener(null);
    mapButtonView = null;

    this.target = null;
  }
}
