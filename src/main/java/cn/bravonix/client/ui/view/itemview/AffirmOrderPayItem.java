/*
 * Shows one selectable payment choice: a left icon, a title, an explain line and a select marker
 * on the right. The constructors inflate the layout into this view, cache the children and attach
 * a click listener to the whole item. That listener reports the item to the OnRemarkItemCilck
 * callback if one is set. Setters store a value and push it to the matching child right away.
 * Selection state lives in the select marker view, which isSelected reads back.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;
import cn.bravonix.client.utils.MTextUtils;

public class AffirmOrderPayItem extends RelativeLayout {
    ImageView mRemarkIcon;
    TextView mRemarkText;
    TextView mRemarkExpainText;
    RelativeLayout mRemarkItemView;
    ImageView mSelectView;
    /**
     * Optional; clicks do nothing while it is null.
     */
    OnRemarkItemCilck mOnRemarkItemCilck;

    private Context mContext;
    private int mRemarkImgSrcIcon;
    private int mRemarkImgSrcRightIcon;
    private String mRemarkTextCilckSrc = "";
    private String mRemarkTextNotCilckSrc = "";
    private String mRemarkTextDefaultSrc = "";
    private String mRemarkExplainTextDefaultSrc = "";
    private int mColorRes;
    private boolean isSelect = false;
    private boolean isEnable = true;
    private boolean isShowExplainRemark = true;

    public AffirmOrderPayItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public AffirmOrderPayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public AffirmOrderPayItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void setOnRemarkItemCilck(OnRemarkItemCilck onRemarkItemCilck) {
        mOnRemarkItemCilck = onRemarkItemCilck;
    }

    private void initView() {

        View view = View.inflate(mContext, R.layout.affirm_order_pay_item, this);
        mSelectView = ViewBuilder.findView(view, R.id.affirm_order_pay_remark_icon_select);
        mRemarkItemView = ViewBuilder.findView(view, R.id.affirm_order_pay_remark_item);
        mRemarkIcon = ViewBuilder.findView(view, R.id.affirm_order_pay_icon);
        mRemarkText = ViewBuilder.findView(view, R.id.affirm_order_pay_remark_text);
        mRemarkExpainText = ViewBuilder.findView(view, R.id.affirm_order_pay_remark_text_explain);
        initListener();
    }

    private void initListener() {
        mRemarkItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so a listener set after construction still
                // receives clicks.
                if (mOnRemarkItemCilck != null) {
                    mOnRemarkItemCilck.onRemarkItemCilck(AffirmOrderPayItem.this);
                }
            }
        });

    }

    public void setItemLeftIcon(int resIcon) {

        mRemarkImgSrcIcon = resIcon;
        updateLeftImgIcon();
    }

    public void setItemRightIcon(int resIcon) {
        mRemarkImgSrcRightIcon = resIcon;
        updateRightImgIcon();
    }

    public void setItemTextCilck(String itemTextCilck) {
        mRemarkTextCilckSrc = itemTextCilck;
    }

    public void setItemTextNotCilck(String itemTextNotCilck) {
        mRemarkTextNotCilckSrc = itemTextNotCilck;
        // Writes to the same title view as setItemTextDefault, so whichever of the two runs last
        // decides the text shown.
        updateItemText();
    }

    public void setItemTextDefault(String itemTextDefault) {
        mRemarkTextDefaultSrc = itemTextDefault;
        updateItemTextDefault();
    }

    public void setItemExplainTextDefault(String itemTextDefault) {
        mRemarkExplainTextDefaultSrc = itemTextDefault;
        updateItemExplainTextDefault();
    }

    public void setItemEnable(boolean enable) {
        isEnable = enable;
        updateEnable();
    }

    public void setItemShowExplainRemark(boolean isShow) {
        isShowExplainRemark = isShow;
        updateShowExplainRemar();
    }

    @Override
    public boolean isSelected() {
        // Reads the select marker rather than isSelect or this view's own selected flag, so it
        // follows setItemSelect.
        return mSelectView.isSelected();
    }

    public void setItemSelect(boolean select) {
        isSelect = select;
        updateSelect();
    }

    public void setItemTextDefaultColor(int colorRes) {
        mColorRes = colorRes;
        updateTextDefaultColor();
    }

    private void updateLeftImgIcon() {
        mRemarkIcon.setBackgroundResource(mRemarkImgSrcIcon);
    }

    private void updateRightImgIcon() {
        // The right icon becomes the select marker's background, so a state-list drawable can
        // change with the marker's selected state.
        mSelectView.setBackgroundResource(mRemarkImgSrcRightIcon);
    }

    private void updateItemText() {
        mRemarkText.setText(mRemarkTextNotCilckSrc);
    }

    private void updateItemTextDefault() {
        // The part from the full-width parenthesis onward is shown in another color
        boolean containFhhf = mRemarkTextDefaultSrc.contains("（");
        if (containFhhf) {
            // The range runs from the first full-width parenthesis to the string length. For
            // "Cash（10 off）" that is start 4 and end 12, so the parenthesis and everything after
            // it get R.color.F1. The string must not be null, since contains is called on it
            // first.
            SpannableString spannableString = MTextUtils.applySpans(mRemarkTextDefaultSrc, R.color.F1, mRemarkTextDefaultSrc.indexOf("（"), mRemarkTextDefaultSrc.length());
            mRemarkText.setText(spannableString);
        } else {
            mRemarkText.setText(mRemarkTextDefaultSrc);
        }
    }

    private void updateSelect() {
        // The selected flag on the marker drives its drawable state, and it is what isSelected
        // reports.
        mSelectView.setSelected(isSelect);
    }

    private void updateItemExplainTextDefault() {
        mRemarkExpainText.setText(mRemarkExplainTextDefaultSrc);
    }

    private void updateEnable() {
        // A disabled item view does not perform clicks, so the callback is not reached while the
        // item is disabled.
        mRemarkItemView.setEnabled(isEnable);
    }

    private void updateShowExplainRemar() {
        if (isShowExplainRemark) {
            mRemarkExpainText.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden explain line takes no space.
            mRemarkExpainText.setVisibility(View.GONE);
        }
    }

    private void updateTextDefaultColor() {
        // A packed color value goes straight to setTextColor; the int is not resolved as a
        // resource.
        mRemarkText.setTextColor(mColorRes);
    }

    public interface OnRemarkItemCilck {
        /**
         * Receives the whole AffirmOrderPayItem as the clicked view, so one listener can tell
         * several items apart.
         */
        void onRemarkItemCilck(View view);
    }
}
