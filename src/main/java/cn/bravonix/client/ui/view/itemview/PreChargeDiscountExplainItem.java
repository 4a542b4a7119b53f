/*
 * A RelativeLayout that inflates a one-TextView layout into itself and shows the string passed to
 * setContent. Every constructor stores the context and inflates before it returns, so setContent
 * can be called right after construction.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class PreChargeDiscountExplainItem extends RelativeLayout {

    private Context mContext;

    TextView mContentView;
    private String mContent;

    public PreChargeDiscountExplainItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public PreChargeDiscountExplainItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public PreChargeDiscountExplainItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    public void setContent(String content) {
        mContent = content;
        // The stored text is read only by updateView, so the TextView changes as soon as this is
        // called.
        updateView();
    }

    private void updateView() {
        mContentView.setText(mContent);
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout under this view, so the lookup
        // below searches its children.
        View view = View.inflate(mContext, R.layout.view_charge_discount_explain_item, this);
        mContentView = (TextView) ViewBuilder.findView(view, R.id.content);
    }
}
