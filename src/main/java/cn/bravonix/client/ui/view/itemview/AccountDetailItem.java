/*
 * Shows a row of three text views: left, middle and right. The constructors inflate the row layout
 * into the view itself and let ButterKnife fill the annotated fields, so every setter can write
 * straight to its TextView. Each setter stores its value and pushes it to the view at once.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import cn.bravonix.client.R;

public class AccountDetailItem extends LinearLayout {

    /**
     * Package-private, not private, so the generated injector in the same package can assign it.
     */
    @InjectView(R.id.account_detail_item_left_text)
    TextView mLeftTextView;
    @InjectView(R.id.account_detail_item_middle_text)
    TextView mMiddleTextView;
    @InjectView(R.id.account_detail_item_right_text)
    TextView mRightTextView;

    private Context mContext;
    private String mLeftText;
    private String mMiddleText;
    private String mRightText;
    private int mRightTextColorRes;

    public AccountDetailItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public AccountDetailItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public void setLeftText(String leftText) {
        mLeftText = leftText;
        updateLeftView();
    }

    private void updateLeftView() {
        mLeftTextView.setText(mLeftText);
    }

    public void setMiddleText(String middleText) {
        mMiddleText = middleText;
        updateMiddleView();
    }

    private void updateMiddleView() {
        mMiddleTextView.setText(mMiddleText);
    }

    public void setRightText(String rightText) {
        mRightText = rightText;
        updateRightView();
    }

    public void setRightTextColorRes(int rightTextColorRes) {
        mRightTextColorRes = rightTextColorRes;
        updateRightTextColor();
    }

    private void updateRightTextColor() {
        // Unlike the text setters, the stored int is treated as a color resource id and resolved
        // through getResources().getColor before it is applied.
        mRightTextView.setTextColor(getResources().getColor(mRightTextColorRes));
    }

    private void updateRightView() {
        mRightTextView.setText(mRightText);
    }

    private void initView() {
        // With this as the root, View.inflate attaches the layout to this view and returns this,
        // so the injection below searches this view's own tree.
        View closeView = View.inflate(mContext, R.layout.account_detail_item, this);
        ButterKnife.inject(this, closeView);
    }
}
