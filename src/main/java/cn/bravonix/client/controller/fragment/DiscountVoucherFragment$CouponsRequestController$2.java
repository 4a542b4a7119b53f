/*
 * Success listener for the coupons request: it logs the response under the controller tag and, if
 * the list is non-null, hands it to the delegate's onCouponsLoaded.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.mode.CouponsList;
import cn.bravonix.client.network.CouponsListRequest$CouponsListResponse;
import cn.bravonix.client.utils.LogUtils;

class DiscountVoucherFragment$CouponsRequestController$2 implements CouponsListRequest$CouponsListResponse {
  final DiscountVoucherFragment$CouponsRequestController controller;

  DiscountVoucherFragment$CouponsRequestController$2(DiscountVoucherFragment$CouponsRequestController paramCouponsRequestController) {
    this.controller = paramCouponsRequestController;
  }

  @Override
  public void onResponse2(CouponsList paramCouponsList) {
    LogUtils.log(DiscountVoucherFragment$CouponsRequestController.TAG + " + 请求回来的优惠券数据", String.valueOf(paramCouponsList));
    // A null list is dropped without calling onLoadFailed either, so neither path's
    // setRefreshSuccess runs for that response.
    if ((this.controller.resultDelegate != null) && (paramCouponsList != null))
      this.controller.resultDelegate.onCouponsLoaded(paramCouponsList);
  }

  // 将响应转交给 onResponse2
  @Override
  public void onResponse(CouponsList paramObject) {
    onResponse2(paramObject);
  }
}
