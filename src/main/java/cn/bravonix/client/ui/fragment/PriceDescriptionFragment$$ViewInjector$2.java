/*
 * Click listener on the city selector row; each click that passes the debounce calls the
 * fragment's selectCity, which opens the city selection screen.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PriceDescriptionFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final PriceDescriptionFragment fragment;

  PriceDescriptionFragment$$ViewInjector$2(PriceDescriptionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.selectCity();
  }
}
