/*
 * Handles taps inside a favourite-address row, using the tapped view's id to choose the action and
 * its tag as the row index into the fragment's addresses list. A delete tap by a logged-in user
 * clears the favourite flag, saves the address locally, reloads the list and then asks the server
 * to delete it. A tap on an address in a service city broadcasts that address to local receivers
 * and finishes the activity; otherwise a toast is shown.
 */
package cn.bravonix.client.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.datasource.CollectAddressAdapter$OnItemContentViewClick;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.LocalBroadCastUtils;

import com.umeng.analytics.MobclickAgent;

class CollectAddressFragment$CollectAddressItemClickListener implements CollectAddressAdapter$OnItemContentViewClick {
    CollectAddressFragment$CollectAddressItemClickListener(CollectAddressFragment fragment) {
        this.fragment = fragment;
    }

    final CollectAddressFragment fragment;

    @Override
    public void onContentClick(View view) {
        // The adapter must tag each clickable view with its Integer position; a missing or
        // non-Integer tag throws here.
        int index = ((Integer) view.getTag()).intValue();
        switch (view.getId()) {
            case R.id.delete:
                CommonAddress item = null;
                // When ensureLoggedIn returns false, nothing changes and no request is sent.
                if (new StorageUserLoginInfo().ensureLoggedIn(this.fragment.activity)) {
                    item = (CommonAddress) this.fragment.addresses.get(index);
                    // Only a flag of 1 is cleared, but the item is saved to the database either
                    // way.
                    if (item.getFavourite() == 1) {
                        item.setFavourite(0);
                    }
                    this.fragment.addressHelper.updateAddress(item);
                    // Reloading removes the row, because refreshAdapterData keeps only entries
                    // whose favourite is 1.
                    this.fragment.refreshAdapterData();
                    // The server delete goes out after the local change, so the row disappears
                    // without waiting for the reply.
                    CollectAddressFragment.accessRequestDeleteAddress(this.fragment, item.getId());
                    return;
                }
                return;
            case R.id.item:
                if (CityDataUtils.isServiceCity(((CommonAddress) this.fragment.addresses.get(index)).getCity())) {
                    // The bundle holds the activity's position, the address converted by toBRPoi
                    // and the stored editAddressFrom value, and is sent as a local broadcast with
                    // action SelectAddress.
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", this.fragment.activity.getPosition());
                    bundle.putParcelable("BRPoi", this.fragment.activity.toBRPoi((CommonAddress) this.fragment.addresses.get(index)));
                    bundle.putString("editAddressFrom", this.fragment.getEditAddressFrom());
                    Intent intent = new Intent("SelectAddress");
                    intent.putExtras(bundle);
                    LocalBroadCastUtils.getInstance().sendBroadcast(ApplicationController.getInstance().getApplicationContext(), intent);
                    // finish only asks for the activity to close, so the analytics code below
                    // still runs; it uses the application context.
                    this.fragment.activity.finish();
                    // The event is picked by isFinishAtPoint first, then by position 0; any other
                    // position records nothing.
                    if (this.fragment.activity.isFinishAtPoint()) {
                        MobclickAgent.b(this.fragment.getApplicationController(), "overmap_collection_use");
                        return;
                    } else if (this.fragment.activity.getPosition() == 0) {
                        MobclickAgent.b(this.fragment.getApplicationController(), "onemap_collection_use");
                        return;
                    } else {
                        return;
                    }
                }
                // Reached when the city is not a service city: nothing is broadcast and the
                // activity stays open.
                Toast.makeText(this.fragment.getApplicationController(), "\u8be5\u57ce\u5e02\u8fd8\u672a\u5f00\u901a\u656c\u8bf7\u671f\u5f85", 0).show();
                return;
            default:
                return;
        }
    }
}
