/*
 * Error listener for the delete request; its handler body is empty, so a failed delete neither
 * removes the row nor shows any message.
 */
package cn.bravonix.client.controller.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CollectDriverFragment$CollectDriverAdapter$3 implements Response.ErrorListener {
  @Override
  public void onErrorResponse(VolleyError error) {

  }

  final CollectDriverFragment$CollectDriverAdapter adapter;

  CollectDriverFragment$CollectDriverAdapter$3(final CollectDriverFragment$CollectDriverAdapter adapter) {
    this.adapter = adapter;
  }
}
