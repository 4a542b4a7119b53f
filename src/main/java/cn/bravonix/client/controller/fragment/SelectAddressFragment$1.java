/*
 * Handles taps inside a row of the address list. The row position comes from the tapped view's tag
 * and indexes into the fragment's adapter; the view id then picks the action. Tapping the address
 * body picks that address as the result, but only when its city is served. Tapping the star
 * toggles the favourite flag for a logged-in user, both locally and through a server request.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.Toast;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.datasource.SelectAddressAdapter;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.utils.CityDataUtils;

import com.umeng.analytics.MobclickAgent;

class SelectAddressFragment$1 implements SelectAddressAdapter.OnItemContentViewClick {
   final SelectAddressFragment fragment;

   SelectAddressFragment$1(final SelectAddressFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemContentClick(View v) {
      // The cast only works if the adapter set an Integer tag on this view.
      int position = ((Integer)v.getTag()).intValue();
      CommonAddress address = this.fragment.adapter.getAddress(position);
      switch(v.getId()) {
      case R.id.address_content:
         // Only addresses in a served city can be chosen; otherwise a toast is shown and the
         // screen stays open.
         if(CityDataUtils.isServiceCity(address.getCity())) {
            this.fragment.activity.fillPoiFromAddress(address);
            this.fragment.activity.returnResultAndFinish();
            if(this.fragment.activity.isFinishPoint()) {
               MobclickAgent.b(this.fragment.getApplicationController(), "overmap_history");
            } else if(this.fragment.activity.getPosition() == 0) {
               MobclickAgent.b(this.fragment.getApplicationController(), "onemap_history");
            }
         } else {
            Toast.makeText(this.fragment.getApplicationController(), "该城市还未开通敬请期待", Toast.LENGTH_SHORT).show();
         }
         break;
      case R.id.favourite_img:
         // When ensureLoggedIn returns false, the tap changes nothing here.
         if(new StorageUserLoginInfo().ensureLoggedIn(this.fragment.activity)) {
            // A flag of 0 means not a favourite and is set to 1 with action 1 (add); any other
            // value is cleared to 0 with action 2 (delete).
            if(address.getFavourite() == 0) {
               if(this.fragment.activity.isFinishPoint()) {
                  MobclickAgent.b(this.fragment.getApplicationController(), "overmap_list_collection");
               } else if(this.fragment.activity.getPosition() == 0) {
                  MobclickAgent.b(this.fragment.getApplicationController(), "onemap_list_collection");
               }

               address.setFavourite(1);
               SelectAddressFragment.requestFavouriteUpdate(this.fragment, address.getId(), 1);
            } else {
               address.setFavourite(0);
               SelectAddressFragment.requestFavouriteUpdate(this.fragment, address.getId(), 2);
            }

            // The local record is saved and the list reloaded right away, without waiting for the
            // server reply.
            this.fragment.addressHelper.updateAddress(address);
            this.fragment.reloadAddresses();
         }
         break;
      default:
         break;
      }

   }
}
