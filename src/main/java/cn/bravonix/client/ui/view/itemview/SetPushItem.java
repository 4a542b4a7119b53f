/*
 * Shows a toggle row with a label and a selector image. A click on the row flips the image's
 * selected state and then passes this item to the listener. The label follows the toggle only when
 * the default text is empty and both the clicked and not-clicked texts are non-empty. Otherwise
 * the label keeps whatever was last written to it. setItemTextNotCilck writes its text at once,
 * while setItemTextCilck only stores its text for later clicks. setItemEnable decides whether the
 * row accepts clicks.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class SetPushItem extends RelativeLayout {


    private Context mContext;
    ImageView mSelectView;
    TextView mRemarkText;
    RelativeLayout mRemarkItemView;
    private int mRemarkImgSrcRightIcon;
    /**
     * The three texts start as empty strings, not null. The TextUtils.isEmpty checks then treat
     * unset texts the same as texts set to "".
     */
    private String mRemarkTextCilckSrc = "";
    private String mRemarkTextNotCilckSrc = "";
    private String mRemarkTextDefaultSrc = "";
    /**
     * Mirrors only the last setItemSelect argument. Clicks change the image's state but leave this
     * field unchanged.
     */
    private boolean isSelect = false;
    private boolean isEnable = true;
    private OnRemarkItemCilck mOnRemarkItemCilck;

    public SetPushItem(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public SetPushItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public SetPushItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public void setOnRemarkItemCilck(OnRemarkItemCilck listener) {
        this.mOnRemarkItemCilck = listener;
    }


    private void initView() {


        View mainView = View.inflate(mContext, R.layout.set_push_item, this);
        mSelectView = ViewBuilder.findView(mainView, R.id.remark_select);
        mRemarkItemView = ViewBuilder.findView(mainView, R.id.remark_item);
        mRemarkText = ViewBuilder.findView(mainView, R.id.remark_text);
        initListener();
    }

    private void initListener() {
        mRemarkItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is flipped before the label update, so updateItemCilck reads the new
                // state.
                mSelectView.setSelected(!mSelectView.isSelected());
                updateItemCilck();
                if (mOnRemarkItemCilck != null)
                    mOnRemarkItemCilck.onRemarkItemCilck(SetPushItem.this);
            }


            private void updateItemCilck() {

                // Example: with the default "", the clicked text "On" and the not-clicked text
                // "Off", a click to selected shows "On" and the next click shows "Off". A
                // non-empty default leaves the label unchanged.
                if (TextUtils.isEmpty(mRemarkTextDefaultSrc)) {
                    if (!TextUtils.isEmpty(mRemarkTextCilckSrc) && !TextUtils.isEmpty(mRemarkTextNotCilckSrc)) {
                        if (mSelectView.isSelected()) {
                            mRemarkText.setText(mRemarkTextCilckSrc);
                        } else {
                            mRemarkText.setText(mRemarkTextNotCilckSrc);
                        }

                    }
                }
            }

        });

    }
    public void setItemRightIcon(int icon) {
        mRemarkImgSrcRightIcon = icon;
        updateRightImgIcon();
    }

    public void setItemTextCilck(String text) {
        mRemarkTextCilckSrc = text;
    }
    public void setItemTextNotCilck(String text) {

        // The not-clicked text goes straight onto the label. It replaces a default text even when
        // one is set.
        mRemarkTextNotCilckSrc = text;
        updateItemText();
    }
    public void setItemTextDefault(String text) {
        mRemarkTextDefaultSrc = text;
        updateItemTextDefault();
    }

    @Override
    public boolean isSelected(){
        // Reports the image's state, which clicks and setItemSelect both change.
        return mSelectView.isSelected();
    }
    public void setItemSelect(boolean isSelect) {
        this.isSelect = isSelect;
        updateSelect();
    }
    public void setItemEnable(boolean isEnable) {
        this.isEnable = isEnable;
        updateEnable();
    }
    private void updateRightImgIcon() {
        // The icon goes into the background, so a selector drawable there can follow the selected
        // state of mSelectView.
        mSelectView.setBackgroundResource(mRemarkImgSrcRightIcon);
    }

    private void updateItemText() {
        mRemarkText.setText(mRemarkTextNotCilckSrc);
    }

    private void updateItemTextDefault() {
        mRemarkText.setText(mRemarkTextDefaultSrc);
    }

    private void updateSelect() {
        mSelectView.setSelected(isSelect);
    }

    private void updateEnable(){
        // A disabled row gets no onClick, so neither the toggle nor the listener runs.
        // setItemSelect still changes the image's state.
        mRemarkItemView.setEnabled(isEnable);
    }

    public interface OnRemarkItemCilck {
        void onRemarkItemCilck(View view);
    }
}
