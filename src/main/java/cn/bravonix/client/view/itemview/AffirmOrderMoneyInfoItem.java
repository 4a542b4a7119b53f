/*
 * Row with a left label and a right value, inflated into this RelativeLayout; the right text can
 * also carry an icon on its right side. Each setter stores one value and applies it only to its
 * own TextView right away, so setters can come in any order.
 */
package cn.bravonix.client.view.itemview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class AffirmOrderMoneyInfoItem extends RelativeLayout {
    /**
     * 默认字体颜色
     */
    private int leftTextColor;
    private String leftText;
    private String rightText;

    private Context context;
    private int rightTextColor;
    /**
     * Drawable resource id. It stays 0 until setItemRightTextIcon and is read only there.
     */
    private int rightIconRes;

    TextView leftTextView;
    TextView rightTextView;

    public AffirmOrderMoneyInfoItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AffirmOrderMoneyInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AffirmOrderMoneyInfoItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void updateLeftTextColor() {
        leftTextView.setTextColor(leftTextColor);
    }

    private void updateRightTextColor() {
        rightTextView.setTextColor(rightTextColor);
    }


    private void initView() {
        View view = View.inflate(context, R.layout.item_affirm_order_money_info, this);
        // The right value lives in the view with id order_commit_tv_money, and the label in
        // order_commit_tv_middle.
        rightTextView = ViewBuilder.findView(view, R.id.order_commit_tv_money);
        leftTextView = ViewBuilder.findView(view, R.id.order_commit_tv_middle);
    }

    private void updateLeftText() {
        leftTextView.setText(leftText);
    }

    private void updateRightText() {
        rightTextView.setText(rightText);
    }

    private void updateRightIcon() {
        // getDrawable throws Resources.NotFoundException for an id that names no drawable.
        Drawable drawable= getResources().getDrawable(rightIconRes);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables draws with the drawable's own bounds, which start empty; that is
        // why setBounds runs first. The left, top and bottom slots are cleared.
        rightTextView.setCompoundDrawables(null, null, drawable, null);
    }

    public void setItemRightTextIcon(int imageRightIconResId){
        this.rightIconRes=imageRightIconResId;
        updateRightIcon();
    }

    public void setItemTextDefault(String leftTextDefault) {
        this.leftText = leftTextDefault;
        updateLeftText();
    }

    public void setItemTextLeftColor(int color) {
        // Takes a colour value, not a resource id; setItemTextRightColor works the same way.
        leftTextColor = color;
        updateLeftTextColor();
    }

    public void setItemTextRight(String rightText) {
        this.rightText = rightText;
        updateRightText();
    }

    public void setItemTextRightColor(int color) {
        rightTextColor = color;
        updateRightTextColor();
    }
}
