/*
 * Shows a row with a left text and a right text, plus an optional icon to the right of the right
 * text. Each public setter stores its value in a field and then calls a private update method that
 * applies it to the matching TextView. Every constructor calls initView, which inflates the layout
 * and finds both TextViews. Because of that, the setters can be used as soon as the object exists.
 * Each setter only replaces the value from the previous call.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class AffirmOrderMoneyInfoItem extends RelativeLayout {


    private Context mContext;

    TextView mRemarkText;
    TextView mRemarkRightText;
    private int mRemarkTextRightColor;
    private int mRemarkRightTextImgSrcIcon;
    private String mRemarkTextDefaultSrc;
    private String mRemarkTextRightSrc;
    private int mRemarkTextLeftColor;

    public AffirmOrderMoneyInfoItem(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public AffirmOrderMoneyInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public AffirmOrderMoneyInfoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public void setItemTextLeftColor(int color) {
        this.mRemarkTextLeftColor = color;
        updateLeftTextColor();
    }

    public void setItemTextRightColor(int color) {
        this.mRemarkTextRightColor = color;
        updateRightTextColor();
    }

    private void updateLeftTextColor() {
        mRemarkText.setTextColor(mRemarkTextLeftColor);
    }

    private void updateRightTextColor() {
        mRemarkRightText.setTextColor(mRemarkTextRightColor);
    }

    private void initView() {
        // Passing this as the root attaches the inflated children to this RelativeLayout and
        // returns it, so both lookups search only this item's own subtree.
        View mainView = View.inflate(mContext, R.layout.affirm_order_money_info_item, this);
        mRemarkRightText = ViewBuilder.findView(mainView, R.id.remark_right_text);
        mRemarkText = ViewBuilder.findView(mainView,R.id.remark_text);
    }

    public void setItemRightTextIcon(int icon) {
        mRemarkRightTextImgSrcIcon = icon;
        updateRightTextImgIcon();
    }

    public void setItemTextDefault(String text) {
        mRemarkTextDefaultSrc = text;
        updateItemTextDefault();
    }

    public void setItemTextRight(String text) {
        mRemarkTextRightSrc = text;
        updateItemTextRight();
    }

    private void updateItemTextDefault() {
        mRemarkText.setText(mRemarkTextDefaultSrc);
    }

    private void updateItemTextRight() {
        mRemarkRightText.setText(mRemarkTextRightSrc);
    }

    private void updateRightTextImgIcon() {
        // Resources.getDrawable throws Resources.NotFoundException for an id that names no
        // drawable. The id passed to setItemRightTextIcon must therefore be a real drawable
        // resource. The default field value 0 is not one.
        Drawable nav_up = getResources().getDrawable(mRemarkRightTextImgSrcIcon);
        // Puts the icon in the right compound slot at its intrinsic size. Passing null for the
        // left, top and bottom slots clears any drawables set there earlier.
        mRemarkRightText.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
    }

}
