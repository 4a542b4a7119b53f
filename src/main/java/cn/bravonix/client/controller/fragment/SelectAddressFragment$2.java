/*
 * Success listener for a favourite change request. It keeps the action that was sent and shows a
 * confirmation toast only when that action is 1 (add); any other action shows nothing, and the
 * response body is never read.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.utils.CommonUtils;

import org.json.JSONObject;

class SelectAddressFragment$2 implements BRJsonRequest$BRJsonObjectResponse {
   final SelectAddressFragment fragment;
   final int action;

   SelectAddressFragment$2(final SelectAddressFragment fragment, final int action) {
      this.fragment = fragment;
      this.action = action;
   }

   public void handleResponse(JSONObject response) {
      if(this.action == 1) {
         CommonUtils.showToast("已放入收藏地址");
      }

   }

   @Override
   public void onResponse(JSONObject response) {
      this.handleResponse((JSONObject)response);
   }
}
