/*
 * Applies one location fix to the fragment. It marks the fragment as located, stops location
 * updates and shows the formatted current address. It then hands a BRPoi built from the fix to the
 * activity before storing the fix on the fragment.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.utils.CommonUtils;

class SelectAddressFragment$LocationRunnable implements Runnable {
   /**
    * Must be set through setLocation before run, since run dereferences it.
    */
   private BRLocation location;
   final SelectAddressFragment fragment;

   SelectAddressFragment$LocationRunnable(final SelectAddressFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.located = true;
      if(this.fragment.locationServer != null) {
         this.fragment.locationServer.stop();
      }

      // The address string is filled into the your_current_position resource format.
      final String r = String.format(this.fragment.getAppContext().getResources().getString(R.string.your_current_position), this.location.getAddrStr());
      this.fragment.handler.post(new SelectAddressFragment$LocationRunnable$1(this, r));
      BRPoi poi = new BRPoi(this.location);
      // The deliver city name is normalised with CommonUtils.formatCityName, the same step
      // jumpToMainActivity takes.
      poi.setDeliverCity(CommonUtils.formatCityName(poi.getDeliverCity()));
      this.fragment.activity.setPoi(poi);
      this.fragment.location = this.location;
   }

   public void setLocation(BRLocation l) {
      this.location = l;
   }

}
