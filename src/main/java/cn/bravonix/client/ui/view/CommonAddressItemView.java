/*
 * Renders one row of the common-address list. After XML inflation it caches its name and details
 * TextViews, and build fills them from a CommonAddress. CommonAddressesView inflates one of these
 * rows per entry.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.ui.view.callback.ViewBuilderCallBack;

public class CommonAddressItemView extends LinearLayout implements ViewBuilderCallBack<CommonAddress> {

    private TextView mName;
    private TextView mDetails;

    public CommonAddressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups happen here because the children exist only once inflation finishes; calling
        // build before this point would hit null fields.
        mName = ViewBuilder.findView(this, R.id.address_name);
        mDetails = ViewBuilder.findView(this, R.id.address_details);
    }

    @Override
    public void build(CommonAddress entity) {

        // The first line shows the address and the second its remark.
        mName.setText(entity.getAddress());
        mDetails.setText(entity.getAddressremark());
    }
}
