/*
 * Row view for one saved address. Its two text views are found once inflation finishes, and
 * onViewBuilt then fills them with the address and its remark. Calling onViewBuilt before that
 * point would use null fields.
 */
package cn.bravonix.client.view;

import cn.bravonix.client.ui.view.ViewBuilder;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.view.callback.ViewBuilderCallBack;

public class CommonAddressItemView extends LinearLayout implements ViewBuilderCallBack<CommonAddress> {

    private TextView addressView;
    private TextView remarkView;

    public CommonAddressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 初始化界面，只有在onFinishInflate之后才能调用此方法
     * @param address
     */
    @Override
    public void onViewBuilt(CommonAddress address) {
        addressView.setText(address.getAddress());
        remarkView.setText(address.getAddressremark());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups happen here and not in the constructor, because the inflated children exist
        // only once onFinishInflate runs.
        addressView=(TextView) ViewBuilder.findView(this, R.id.commonaddress_item_address);
        remarkView=(TextView) ViewBuilder.findView(this,R.id.commonaddress_item_remark);
    }
}
