/*
 * Click listener on the title bar's back area; each click that passes the debounce calls
 * finishSelf, which finishes the hosting activity.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PriceDescriptionFragment$$ViewInjector$4 extends DebouncingOnClickListener {
  final PriceDescriptionFragment fragment;

  PriceDescriptionFragment$$ViewInjector$4(PriceDescriptionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.finishSelf();
  }
}
