/*
 * A list row that shows a CommonAddress's address and its remark in two TextViews. Its only
 * constructor takes XML attributes, so it is built by inflation: onFinishInflate locates the two
 * TextViews and onViewBuilt later fills them. onViewBuilt must not run before inflation finishes,
 * or the fields are still null.
 */
package cn.bravonix.client.view;

import cn.bravonix.client.ui.view.ViewBuilder;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.view.callback.ViewBuilderCallBack;

public class PoiListItemView extends RelativeLayout implements ViewBuilderCallBack<CommonAddress>{
    private TextView addressView;
    private TextView addressRemarkView;

    public PoiListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewBuilt(CommonAddress commonAddress) {
        addressView.setText(commonAddress.getAddress());
        addressRemarkView.setText(commonAddress.getAddressremark());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addressView = ViewBuilder.findView(this,R.id.poi_item_address);
        addressRemarkView = ViewBuilder.findView(this,R.id.poi_item_address_remark);
    }
}
