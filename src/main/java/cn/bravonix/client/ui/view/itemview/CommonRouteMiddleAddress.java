/*
 * Shows an address row with an address name, a phone number and a line underneath. Setters fill in
 * the texts, and the two hide calls remove the phone or the line. Every public method checks its
 * view for null first. If a lookup in initView came back empty, the matching call does nothing
 * instead of throwing.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class CommonRouteMiddleAddress extends LinearLayout {

    private Context mContext;
    private View mLineDownView;
    private TextView mTextView;

    private TextView mPhoneView;

    public CommonRouteMiddleAddress(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CommonRouteMiddleAddress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {

        View mainView = View.inflate(mContext, R.layout.common_route_middle_address_item, this);

        // The casts assume the ids address_name and phone point to TextViews in
        // common_route_middle_address_item. Any other view type there would throw
        // ClassCastException during construction.
        mTextView = (TextView) ViewBuilder.findView(mainView, R.id.address_name);
        mLineDownView = ViewBuilder.findView(mainView, R.id.line_down);
        mPhoneView = (TextView) ViewBuilder.findView(mainView,R.id.phone);

    }

    public void setItemText(String text) {
        if (mTextView != null) {
            mTextView.setText(text);
        }
    }

    public void setItemPhone(String text) {
        if (mPhoneView != null) {
            mPhoneView.setText(text);
        }
    }

    public void hidePhone() {
        if (mPhoneView != null) {
            // GONE collapses the phone field. The row then takes only the space of its remaining
            // children.
            mPhoneView.setVisibility(GONE);
        }
    }

    public void hideLineDown() {
        if (mLineDownView != null) {
            // INVISIBLE hides the line but keeps its space, so the row height stays the same as
            // rows that still show the line.
            mLineDownView.setVisibility(INVISIBLE);
        }
    }

}
