/*
 * Row click handler: it takes the address at the clicked position, hands it to the activity, calls
 * finishSelect, then saves it to storage.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.storage.Storage;

class SelectSearchAddressFragment$3 implements android.widget.AdapterView.OnItemClickListener {
    final SelectSearchAddressFragment this$0;

    SelectSearchAddressFragment$3(SelectSearchAddressFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes addressList directly, so the adapter's rows must follow that list's
        // order.
        CommonAddress selectedItem = this.this$0.addressList.get(position);
        this.this$0.activity.onAddressSelected(selectedItem);
        this.this$0.activity.finishSelect();
        Storage.getInstance().saveAddress(selectedItem);
    }
}
