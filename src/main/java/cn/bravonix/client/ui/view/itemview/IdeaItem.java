/*
 * Shows a selectable option row with an icon and a label, inflated by initView in every
 * constructor. The selection state is kept on the icon view, not on the row. setItemSelect sets
 * the icon's selected state, and the overridden isSelected reads it back from the icon.
 * getItemText returns the last string given to setItemTextDefault, or null before any call,
 * instead of reading the TextView.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class IdeaItem extends RelativeLayout {


    private Context mContext;
    private ImageView mRemarkIcon;
    private TextView mRemarkText;
    private RelativeLayout mRemarkItem;
    private int mItemIconRes;

    private int mItemColor;

    private String mRemarkTextDefault;
    /**
     * Holds the last value passed to setItemSelect. The state that isSelected reports is the
     * icon's, not this field.
     */
    private boolean isItemSelect;

    public IdeaItem(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public IdeaItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public IdeaItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    private void initView() {
        View mainView = View.inflate(mContext, R.layout.son_car_type_item, this);
        mRemarkIcon = ViewBuilder.findView(mainView, R.id.remark_icon);
        mRemarkText = ViewBuilder.findView(mainView, R.id.remark_text);
        mRemarkItem = ViewBuilder.findView(mainView, R.id.remark_item);
    }


    public void setItemTextDefault(String text) {
        mRemarkTextDefault = text;
        updateItemTextDefault();
    }

    public void setItemSelect(boolean isSelect) {
        isItemSelect = isSelect;
        updateItemSelect();
    }

    public void setItemIcon(int res){
        mItemIconRes = res;
        updateItemIcon();
    }

    /**
     * Returns the stored string, so the result matches the shown text only when setItemTextDefault
     * is the only thing that writes the label.
     */
    public String getItemText(){
        return mRemarkTextDefault;
    }

    private void updateItemIcon(){
        // The resource goes into the icon's background. A selector drawable there can then follow
        // the selected state that updateItemSelect sets on the same view.
        mRemarkIcon.setBackgroundResource(mItemIconRes);
    }

    public void setItemTextColor(int color){
        mItemColor = color;
        updateItemColor();
    }

    private void updateItemColor(){
        mRemarkText.setTextColor(mItemColor);
    }

    @Override
    public boolean isSelected() {
        // Callers get the icon's selected state, which is the state setItemSelect controls.
        return mRemarkIcon.isSelected();
    }

    private void updateItemTextDefault() {
        mRemarkText.setText(mRemarkTextDefault);
    }

    private void updateItemSelect() {
        mRemarkIcon.setSelected(isItemSelect);
    }

}
