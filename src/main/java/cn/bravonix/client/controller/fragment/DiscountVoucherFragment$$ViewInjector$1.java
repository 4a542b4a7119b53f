/*
 * Click listener on the retry view shown when the network is unavailable; each debounced click
 * calls the fragment's agaiRefresh to restart the list refresh.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DiscountVoucherFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final DiscountVoucherFragment fragment;

  DiscountVoucherFragment$$ViewInjector$1(DiscountVoucherFragment paramDiscountVoucherFragment) {
    this.fragment = paramDiscountVoucherFragment;
  }

  @Override
  public void doClick(View paramView) {
    this.fragment.agaiRefresh();
  }
}
