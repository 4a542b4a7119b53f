/*
 * A list row for a CommonAddress: onFinishInflate looks up the two TextViews by id, and build
 * shows the address in the name view and the address remark in the second view. The fields are
 * null until inflation finishes, so build must come after it.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.ui.view.callback.ViewBuilderCallBack;

public class PoiListItemView extends RelativeLayout implements ViewBuilderCallBack<CommonAddress> {
    private TextView mNameView;
    private TextView mAddressView;

    public PoiListItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mNameView = (TextView) ViewBuilder.findView(this, R.id.poilist_item_name);
        mAddressView = (TextView) ViewBuilder.findView(this, R.id.poilist_item_address);
    }


    @Override
    public void build(CommonAddress element) {
        mNameView.setText(element.getAddress());
        mAddressView.setText(element.getAddressremark());
    }
}
