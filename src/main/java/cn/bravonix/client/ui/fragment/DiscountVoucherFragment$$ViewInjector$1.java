/*
 * Routes a debounced click on the out-of-date voucher text to the fragment's outDateVoucher, which
 * opens the expired-voucher screen.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DiscountVoucherFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final DiscountVoucherFragment target;

  DiscountVoucherFragment$$ViewInjector$1(DiscountVoucherFragment finder) {
    target = finder;
  }

  @Override
  public void doClick(View view) {
    target.outDateVoucher();
  }
}
