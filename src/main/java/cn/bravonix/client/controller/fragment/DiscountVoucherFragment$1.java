/*
 * Receives the coupon request result for the fragment. On success it rebuilds the combined list
 * and the three per-status lists, refreshes the adapter and shows content. On failure it marks the
 * refresh failed and shows the disconnected view.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.mode.CouponsList;

class DiscountVoucherFragment$1 implements DiscountVoucherFragment$CouponsRequestController$CouponsResultDelegate {
  final DiscountVoucherFragment fragment;

  DiscountVoucherFragment$1(DiscountVoucherFragment paramDiscountVoucherFragment) {
    this.fragment = paramDiscountVoucherFragment;
  }

  @Override
  public void onCouponsLoaded(CouponsList paramCouponsList) {
    // All four lists are cleared first, so a repeated load replaces the old contents instead of
    // appending to them.
    this.fragment.coupons.clear();
    this.fragment.noUsedCoupons.clear();
    this.fragment.usedCoupons.clear();
    this.fragment.overdueCoupons.clear();
    // The combined list is ordered unused, used, overdue; with 2 unused, 1 used and 1 overdue, the
    // used coupon sits at position 2.
    this.fragment.coupons.addAll(paramCouponsList.getNoUsed());
    this.fragment.noUsedCoupons.addAll(paramCouponsList.getNoUsed());
    this.fragment.coupons.addAll(paramCouponsList.getUsed());
    this.fragment.usedCoupons.addAll(paramCouponsList.getUsed());
    this.fragment.coupons.addAll(paramCouponsList.getOver());
    this.fragment.overdueCoupons.addAll(paramCouponsList.getOver());
    this.fragment.setCoupons(this.fragment.coupons);
    this.fragment.showContentState();
  }

  @Override
  public void onLoadFailed() {
    this.fragment.showLoadFailed();
    this.fragment.showDisconnectedState();
  }
}
