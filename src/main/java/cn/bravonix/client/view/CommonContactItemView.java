/*
 * Row view for one saved contact. The name and phone views are found once inflation finishes, and
 * onViewBuilt then fills them. Calling onViewBuilt before onFinishInflate would use null fields.
 */
package cn.bravonix.client.view;

import cn.bravonix.client.ui.view.ViewBuilder;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CommonContacts;
import cn.bravonix.client.view.callback.ViewBuilderCallBack;

public class CommonContactItemView extends LinearLayout implements ViewBuilderCallBack<CommonContacts> {

    private TextView nameView;
    private TextView phoneView;

    public CommonContactItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 初始化界面，只有在onFinishInflate之后才能调用此方法
     * @param contact
     */
    @Override
    public void onViewBuilt(CommonContacts contact) {
        nameView.setText(contact.getContractname());
        phoneView.setText(contact.getContractphone());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups wait for onFinishInflate because the children of the inflated layout do
        // not exist before it.
        nameView=(TextView) ViewBuilder.findView(this, R.id.commoncontact_item_name);
        phoneView=(TextView) ViewBuilder.findView(this,R.id.commoncontact_item_phone);
    }
}
