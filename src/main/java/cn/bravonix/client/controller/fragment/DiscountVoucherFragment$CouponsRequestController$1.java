/*
 * Error listener for the coupons request. A BRResponseError's message is shown as a short toast
 * (duration 0) on the controller's activity. Every error, of any type, then reaches the delegate's
 * onLoadFailed if a delegate is set.
 */
package cn.bravonix.client.controller.fragment;

import android.widget.Toast;

import cn.bravonix.client.network.framework.BRResponseError;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DiscountVoucherFragment$CouponsRequestController$1 implements Response.ErrorListener {
  final DiscountVoucherFragment$CouponsRequestController controller;

  DiscountVoucherFragment$CouponsRequestController$1(DiscountVoucherFragment$CouponsRequestController paramCouponsRequestController) {
    this.controller = paramCouponsRequestController;
  }

  @Override
  public void onErrorResponse(VolleyError paramVolleyError) {
    if ((paramVolleyError instanceof BRResponseError)) {
      BRResponseError localBRResponseError = (BRResponseError)paramVolleyError;
      Toast.makeText(this.controller.getActivity(), localBRResponseError.getMessage(), 0).show();
    }
    // This runs after the toast branch, so a server error both shows its message and switches the
    // fragment to the failed state.
    if (this.controller.resultDelegate != null)
      this.controller.resultDelegate.onLoadFailed();
  }
}
