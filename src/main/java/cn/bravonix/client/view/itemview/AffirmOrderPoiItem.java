/*
 * Item with a left icon and one TextView, inflated into this RelativeLayout. The icon's left
 * margin, the text, its colour and the icon image each have their own setter, which stores the
 * value and applies it right away.
 */
package cn.bravonix.client.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class AffirmOrderPoiItem extends RelativeLayout {


    private int marginLeft;
    private int textColor;
    private Context context;

    private String textValue;


    private int leftIconRes;
    ImageView leftIcon;
    TextView text;

    public AffirmOrderPoiItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AffirmOrderPoiItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AffirmOrderPoiItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void updateMarginLeft() {
        // The cast to RelativeLayout.LayoutParams holds only when leftIcon's parent is a
        // RelativeLayout. leftMargin is in pixels and moves the icon, and setLayoutParams makes
        // the new margin take effect.
        LayoutParams params = (LayoutParams) leftIcon.getLayoutParams();
        params.leftMargin = marginLeft;
        leftIcon.setLayoutParams(params);
    }

    private void updateTextColor() {
        text.setTextColor(textColor);
    }

    private void initView() {
        View view = View.inflate(context, R.layout.item_affirm_order_poi, this);
        leftIcon = ViewBuilder.findView(view, R.id.multi_stop_item_container);
        text = ViewBuilder.findView(view, R.id.order_commit_tv_middle);
    }


    private void updateLeftIcon() {
        // The image is set as the view's background from a drawable resource id, so it is
        // stretched to the view's size.
        leftIcon.setBackgroundResource(leftIconRes);
    }


    private void updateText() {
        text.setText(textValue);
    }

    public void setItemLeftIcon(int imageIconResId) {
        this.leftIconRes = imageIconResId;
        updateLeftIcon();
    }


    public void setItemMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
        updateMarginLeft();
    }

    public void setItemTextColor(int textColor) {
        // A colour value, not a resource id.
        this.textColor = textColor;
        updateTextColor();
    }


    public void setItemTextDefault(String defaultValue) {
        this.textValue = defaultValue;
        updateText();
    }

}
