/*
 * Click listener on the view bound to dataReload; each click that passes the debounce makes the
 * fragment send the price request again.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PriceDescriptionFragment$$ViewInjector$3 extends DebouncingOnClickListener {
  final PriceDescriptionFragment fragment;

  PriceDescriptionFragment$$ViewInjector$3(PriceDescriptionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.dataReload();
  }
}
