/*
 * Shows a row with left and right texts taken from its own layout, with texts and colors that can
 * change after construction. Each constructor inflates that layout into this view and caches both
 * text views. Every setter saves its value and immediately applies it through a matching private
 * update method.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class OrderDetailPoiItem extends RelativeLayout{

    private String mLeftText;
    private String mRightText;
    private int mLeftTextColorRes;
    private int mRightTextColorRes;

    TextView mLeftTextView;
    TextView mRightTextView;

    private Context mContext;

    public OrderDetailPoiItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public OrderDetailPoiItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public OrderDetailPoiItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView(){
        View view = View.inflate(mContext, R.layout.app_order_detail_poi_item, this);
        // Both lookups search only the children of this view, so the id names shared with other
        // row layouts resolve to this row's own views.
        mLeftTextView = ViewBuilder.findView(view, R.id.account_detail_item_left_text);
        mRightTextView = ViewBuilder.findView(view, R.id.account_detail_item_right_text);
    }

    public void setItemLeftText(String text){
        mLeftText = text;
        updateLeftText();
    }

    public void setItemRightText(String text){
        mRightText = text;
        updateRightText();
    }

    public void setItemLeftTextColor(int textColor){
        mLeftTextColorRes = textColor;
        updateLeftTextColor();
    }

    public void setItemRightTextColor(int textColor){
        mRightTextColorRes = textColor;
        updateRightTextColor();
    }

    private void updateLeftText(){
        mLeftTextView.setText(mLeftText);
    }

    private void updateRightText(){
        mRightTextView.setText(mRightText);
    }

    private void updateLeftTextColor(){
        // Text colors are packed color ints handed directly to setTextColor, with no resource
        // lookup, so a resolved color must be passed; the right text works the same way.
        mLeftTextView.setTextColor(mLeftTextColorRes);
    }

    private void updateRightTextColor(){
        mRightTextView.setTextColor(mRightTextColorRes);
    }
}
