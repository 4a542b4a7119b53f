/*
 * Headless child fragment that owns the coupons network request. It builds one request in
 * onCreate. Each startRequest adds that same request object to the shared Volley queue. onDestroy
 * cancels everything tagged with its simple class name. Results reach the delegate through the two
 * listener classes.
 */
package cn.bravonix.client.controller.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.network.CouponsListRequest;
import cn.bravonix.client.network.CouponsListRequest$CouponsListBuilder;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.RequestManager;

import com.android.volley.RequestQueue;

@SuppressLint("ValidFragment")
class DiscountVoucherFragment$CouponsRequestController extends Fragment
{
  /**
   * Serves both as the fragment tag for lookup in the child FragmentManager and as the Volley tag
   * used for cancellation.
   */
  static final String TAG = DiscountVoucherFragment$CouponsRequestController.class.getSimpleName();
  private RequestParams params;
  private CouponsListRequest couponsRequest;
  private RequestQueue requestQueue;
  DiscountVoucherFragment$CouponsRequestController$CouponsResultDelegate resultDelegate;

  public DiscountVoucherFragment$CouponsRequestController(DiscountVoucherFragment$CouponsRequestController$CouponsResultDelegate paramCouponsResultDelegate)
  {
    this.resultDelegate = paramCouponsResultDelegate;
    // A null delegate is rejected at construction, so the controller can't be created without an
    // owner to report to.
    if (this.resultDelegate == null) {
      throw new IllegalArgumentException("couponsResultDelegate is can't be null");
    }
  }

  private void buildRequest()
  {
    // The token is read once here, so the request keeps that token until this fragment is created
    // again.
    this.params = new RequestParams(ApplicationController.getInstance().getToken());
    this.requestQueue = RequestManager.getInstance().getRequestQueue();
    this.couponsRequest = (CouponsListRequest) new CouponsListRequest$CouponsListBuilder()
            .setResponseListener(new DiscountVoucherFragment$CouponsRequestController$2(this))
            .setErrorListener(new DiscountVoucherFragment$CouponsRequestController$1(this)).setParams(this.params)
            .setTag(TAG).build();
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // The request must exist before startRequest is called, so startRequest is only usable after
    // onCreate.
    buildRequest();
  }

  @Override
  public void onDestroy()
  {
    // Cancelling by tag means Volley delivers no pending response for this controller after it is
    // destroyed.
    this.requestQueue.cancelAll(TAG);
    super.onDestroy();
  }

  public void startRequest()
  {
    // Requires onCreate to have run; before that requestQueue and couponsRequest are null.
    this.requestQueue.add(this.couponsRequest);
  }
}
