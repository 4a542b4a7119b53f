/*
 * Shows a row with a remark text and an icon container whose left margin, text color and text can
 * be changed after construction. Each constructor inflates the layout into this view and caches
 * the two children. Each setter stores its value, then applies it through a matching update
 * method.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class AffirmOrderMiddlePoiItem extends RelativeLayout {

    private int mMarginLeft;
    private Context mContext;
    private TextView mRemarkText;
    private RelativeLayout mRemarkIcon;
    private int mRemarkTextColor;
    private String mRemarkTextDefault;

    public AffirmOrderMiddlePoiItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public AffirmOrderMiddlePoiItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public AffirmOrderMiddlePoiItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void setItemMarginLeft(int marginLeft){
        mMarginLeft = marginLeft;
        updateItemMarginLeft();
    }

    public void setItemTextColor(int textColor){
        mRemarkTextColor = textColor;
        updateTextColor();
    }

    private void updateItemMarginLeft(){
        // Casting to RelativeLayout.LayoutParams requires the icon's parent in the layout to be a
        // RelativeLayout; the margin is in pixels.
        LayoutParams layoutParams = (LayoutParams) mRemarkIcon.getLayoutParams();
        layoutParams.leftMargin = mMarginLeft;
        // Setting the params back requests a new layout pass, so the changed margin is shown.
        mRemarkIcon.setLayoutParams(layoutParams);
    }

    private void updateTextColor(){
        // The int goes straight to setTextColor, so it is used as a packed color value, not as a
        // resource id.
        mRemarkText.setTextColor(mRemarkTextColor);
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.affirm_order_middle_poi_item, this);
        mRemarkText = ViewBuilder.findView(view,R.id.affirm_order_middle_remark_text);
        mRemarkIcon = ViewBuilder.findView(view,R.id.affirm_order_middle_poi_icon);
    }

    public void setItemTextDefault(String remarkTextDefault){
        mRemarkTextDefault = remarkTextDefault;
        updateItemTextDefault();
    }

    private void updateItemTextDefault(){
        mRemarkText.setText(mRemarkTextDefault);
    }
}
