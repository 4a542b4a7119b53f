/*
 * Renders one row of the common-contacts list. After XML inflation it caches its name and phone
 * TextViews, and build fills them from a CommonContacts. CommonContactsView inflates one of these
 * rows per entry.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CommonContacts;
import cn.bravonix.client.ui.view.callback.ViewBuilderCallBack;

public class CommonContactItemView extends LinearLayout implements ViewBuilderCallBack<CommonContacts> {

    private TextView mNameView;
    private TextView mPhoneNumView;

    public CommonContactItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups happen here because the children exist only once inflation finishes; calling
        // build before this point would hit null fields.
        mNameView = ViewBuilder.findView(this, R.id.common_contact_name);
        mPhoneNumView = ViewBuilder.findView(this, R.id.common_contact_num);

    }

    @Override
    public void build(CommonContacts entity) {

        // The name view shows getContractname and the number view shows getContractphone.
        mNameView.setText(entity.getContractname());
        mPhoneNumView.setText(entity.getContractphone());
    }
}
