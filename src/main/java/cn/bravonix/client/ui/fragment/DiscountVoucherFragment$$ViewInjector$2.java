/*
 * Routes a debounced click on the retry view to the fragment's agaiRefresh, calling it on the
 * fragment passed in at construction.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DiscountVoucherFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final DiscountVoucherFragment target;

  DiscountVoucherFragment$$ViewInjector$2(DiscountVoucherFragment finder) {
    target = finder;
  }

  @Override
  public void doClick(View view) {
    target.agaiRefresh();
  }
}
