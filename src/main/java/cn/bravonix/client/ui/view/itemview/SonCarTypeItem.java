/*
 * A selectable row with an icon and a label, used for one car type. The icon's selected state is
 * the single source of selection. Taps on the row toggle it, setItemSelect sets it, and the
 * overridden isSelected reads it back. The car type is a plain int that the owner stores and reads
 * back; it has no effect on what is drawn.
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

public class SonCarTypeItem extends RelativeLayout {

    private Context mContext;
    
    ImageView mRemarkIcon;
    private TextView mRemarkText;
    private RelativeLayout mRemarkItem;

    /** 是否被选中*/
    private boolean isItemSelect;
    /** 备注文本*/
    private String mRemarkTextDefault;
    /** 选中状态背景文本颜色 */
    private int mTextColors;
    /** 车型 */
    private int mSonCarType;

    public SonCarTypeItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public SonCarTypeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public SonCarTypeItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        View view = View.inflate(mContext, R.layout.son_car_type_item, this);
        mRemarkIcon = (ImageView) ViewBuilder.findView(view, R.id.image);
        mRemarkText = (TextView) ViewBuilder.findView(view, R.id.remark_text_desc);
        mRemarkItem = (RelativeLayout) ViewBuilder.findView(view, R.id.remark_item);
        // A tap flips the icon directly, so the selection seen by isSelected changes without any
        // call to setItemSelect.
        mRemarkItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mRemarkIcon.setSelected(!mRemarkIcon.isSelected());
            }
        });
    }

    /**
     * 设置文字默认
     * @param text
     */
    public void setItemTextDefault(String text) {
        mRemarkTextDefault = text;
        // The text is stored first, then applied to the label by updateItemTextDefault.
        updateItemTextDefault();
    }

    /** 设置车型 */
    public void setItemSonCarType(int sonCarType){
        // The value is only stored for getSonCarType and is not used for display.
        mSonCarType = sonCarType;
    }

    /**
     * 控制item的选中非选中状态
     * @param isSelect
     */
    public void setItemSelect(boolean isSelect) {
        // isItemSelect keeps only the last value passed here. Taps change the icon but not this
        // field.
        isItemSelect = isSelect;
        updateItemSelect();
    }

    /**
     * item选中状态，文本颜色值
     * @param color
     */
    public void setItemTextColor(int color) {
        // The colour is applied to the label immediately and is not stored, so changing the
        // selection does not reapply it.
        mRemarkText.setTextColor(color);
    }

    /**
     * 获取备注item选中状态
     * @return
     */
    @Override
    public boolean isSelected() {
        // This reports the icon's state instead of the View's own selected flag, so it includes
        // toggles made by taps.
        return mRemarkIcon.isSelected();
    }

    /** get车型 */
    public int getSonCarType(){
        return mSonCarType;
    }

    private void updateItemTextDefault() {
        mRemarkText.setText(mRemarkTextDefault);
    }

    private void updateItemSelect() {
        mRemarkIcon.setSelected(isItemSelect);
    }

}
