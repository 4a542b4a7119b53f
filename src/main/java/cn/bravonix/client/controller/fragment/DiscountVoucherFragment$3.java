/*
 * Watches the adapter and toggles the no-coupon text after every change notification: VISIBLE (0)
 * when the adapter has zero items, GONE (8) otherwise.
 */
package cn.bravonix.client.controller.fragment;

import android.database.DataSetObserver;

class DiscountVoucherFragment$3 extends DataSetObserver {
  final DiscountVoucherFragment fragment;

  DiscountVoucherFragment$3(DiscountVoucherFragment paramDiscountVoucherFragment) {
    this.fragment = paramDiscountVoucherFragment;
  }

  @Override
  public void onChanged() {
    super.onChanged();
    if (this.fragment.adapter.getCount() == 0) {
      this.fragment.mNoDvLL.setVisibility(0);
      return;
    }
    this.fragment.mNoDvLL.setVisibility(8);
  }
}
