/*
 * Reacts to address text from the activity. A non-empty address becomes the keyword, the city is
 * reread from storage and switchMode(false) is called on the activity. A non-empty keyword then
 * starts a search thread; an empty one hides the prompt.
 */
package cn.bravonix.client.ui.fragment;

import android.text.TextUtils;

import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.ui.activity.SelectAddressActivity;

class SelectSearchAddressFragment$2 implements SelectAddressActivity.OnAddressAfterChange {
    final SelectSearchAddressFragment this$0;

    SelectSearchAddressFragment$2(SelectSearchAddressFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onAddressChanged(String address) {
        if (!TextUtils.isEmpty(address)) {
            this.this$0.keyword = address;
            this.this$0.cityName = Storage.getInstance().getCityInfo().getCity();
            this.this$0.activity.switchMode(false);
        }
        // Empty text keeps the earlier keyword, so after "park", clearing the text runs the "park"
        // search again.
        if (TextUtils.isEmpty(this.this$0.keyword)) {
            this.this$0.hidePrompt();
        } else {
            new SelectSearchAddressFragment$2$1(this).start();
        }
    }
}
