/*
 * Shows one line of text from an inflated layout. The constructors inflate that layout into this
 * view and cache its text view, which setItemText fills.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class OrderDetaiAddressPassItem extends LinearLayout {

    private TextView mTextView;
    private Context mContext;

    public OrderDetaiAddressPassItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }


    public OrderDetaiAddressPassItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // With this as the root, the layout is attached here and the returned view is this.
        View view = View.inflate(mContext, R.layout.order_detail_address_pass_item, this);
        mTextView = ViewBuilder.findView(view, R.id.pass_item_text);
    }

    public void setItemText(String addressPassString) {
        // If the lookup found no view, the text is dropped without an exception.
        if(mTextView != null){
            mTextView.setText(addressPassString);
        }
    }
}
