/*
 * Error listener passed with each favourite change request from updateFavourite; its callback
 * takes no action on a VolleyError.
 */
package cn.bravonix.client.controller.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SelectAddressFragment$3 implements Response.ErrorListener {
   final SelectAddressFragment fragment;

   SelectAddressFragment$3(final SelectAddressFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
   }
}
