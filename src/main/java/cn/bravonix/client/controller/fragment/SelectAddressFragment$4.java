/*
 * Receives location results for the fragment. A result code that BaiduLbsUtils accepts stores the
 * fix in the fragment's shared locationRunnable and posts it to the fragment's handler, so the
 * update runs on that handler's thread. Any other code shows a failure toast.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.ui.map.server.LocationServer;
import cn.bravonix.client.utils.BaiduLbsUtils;
import cn.bravonix.client.utils.CommonUtils;

class SelectAddressFragment$4 implements LocationServer.BRLocationListener {
   final SelectAddressFragment fragment;

   SelectAddressFragment$4(final SelectAddressFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onReceiveLocationComplete(BRLocation brLocation, int locType) {
      if(BaiduLbsUtils.isValidResultCode(locType)) {
         this.fragment.locationRunnable.setLocation(brLocation);
         this.fragment.handler.post(this.fragment.locationRunnable);
      } else {
         CommonUtils.showToast("定位失败");
      }

   }
}
