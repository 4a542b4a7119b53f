/*
 * Item holding one TextView inside a container view, inflated into this RelativeLayout. Each
 * setter stores its value and pushes it to its view at once. Construction only inflates the layout
 * and looks up the two views.
 */
package cn.bravonix.client.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class AffirmOrderMiddlePoiItem extends RelativeLayout {

    private int textColor;
    private Context context;


    private String defaultText;
    private int marginLeft;
    private TextView textView;

    private RelativeLayout container;

    public AffirmOrderMiddlePoiItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AffirmOrderMiddlePoiItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AffirmOrderMiddlePoiItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }
    private void updateMarginLeft() {
        // LayoutParams resolves to RelativeLayout.LayoutParams here, so the cast holds only when
        // container's parent is a RelativeLayout. leftMargin is in pixels, and setLayoutParams is
        // needed for the new margin to take effect.
        LayoutParams params = (LayoutParams) container.getLayoutParams();
        params.leftMargin = marginLeft;
        container.setLayoutParams(params);
    }
    private void updateTextColor() {
        // textColor is a colour value such as 0xFF333333, not a resource id.
        textView.setTextColor(textColor);
    }

    private void initView() {
       View  view=  View.inflate(context, R.layout.item_affirm_order_middle_poi, this);
        textView=ViewBuilder.findView(view,R.id.order_commit_tv_middle);
        container=ViewBuilder.findView(view,R.id.multi_stop_item_container);
    }
    private void updateText(){
        textView.setText(defaultText);
    }

    public void setItemMarginLeft(int marginLeft){
        this.marginLeft=marginLeft;
        updateMarginLeft();
    }
    public void setItemTextColor(int textColor){
        this.textColor=textColor;
        updateTextColor();
    }
    public void setItemTextDefault(String defaultText){
        this.defaultText=defaultText;
        updateText();
    }
}
