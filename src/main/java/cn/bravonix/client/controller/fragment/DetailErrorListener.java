/*
 * Handles a failed order-detail request. It runs the base error handling, then re-enables the
 * system dispatch button that requestOrderDetail disabled before sending.
 */
package cn.bravonix.client.controller.fragment;

import android.content.Context;

import cn.bravonix.client.network.BRErrorListener;

import com.android.volley.VolleyError;

class DetailErrorListener extends BRErrorListener {

  final DispatchDriverFragment fragment;

  DetailErrorListener(DispatchDriverFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    super.onErrorResponse(error);
    fragment.mSystemDispatchView.setEnabled(true);
  }
}
