/*
 * Callback pair through which the request controller reports either a loaded coupon list or a
 * failed load to its owner.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.mode.CouponsList;

abstract interface DiscountVoucherFragment$CouponsRequestController$CouponsResultDelegate
{
  public abstract void onLoadFailed();

  public abstract void onCouponsLoaded(CouponsList couponsList);
}
