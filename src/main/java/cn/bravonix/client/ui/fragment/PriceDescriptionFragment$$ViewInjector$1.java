/*
 * Click listener on the title bar's right button; each click that passes its base class's debounce
 * calls the fragment's carTypeMoneyExplain.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PriceDescriptionFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final PriceDescriptionFragment fragment;

  PriceDescriptionFragment$$ViewInjector$1(PriceDescriptionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.carTypeMoneyExplain();
  }
}
