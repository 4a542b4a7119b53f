/*
 * Row of three TextViews, left, middle and right, inflated into this LinearLayout and bound by
 * ButterKnife. Each setter stores its value and updates only its own view, so nothing is redrawn
 * from the other fields. Until a setter runs, each view keeps what the layout gives it.
 */
package cn.bravonix.client.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;

public class AccountDetailItem extends LinearLayout {


    private Context context;
    @InjectView(R.id.account_detail_left_text)
    TextView mLeftTextView;
    @InjectView(R.id.account_detail_middle_text)
    TextView mMiddleTextView;
    @InjectView(R.id.account_detail_right_text)
    TextView mRightTextView;
    private String leftText;
    private String middleText;
    private String rightText;
    /**
     * A colour resource id, not a colour value. It stays 0 and is never looked up until
     * setRightTextColorRes runs.
     */
    private int rightTextColorRes;

    public AccountDetailItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AccountDetailItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void updateLeftText() {
        mLeftTextView.setText(leftText);
    }

    private void updateMiddleText() {
        mMiddleTextView.setText(middleText);
    }

    private void updateRightTextColor() {
        // getColor resolves the id through resources, so an id that is not a colour resource
        // throws Resources.NotFoundException.
        mRightTextView.setTextColor(getResources().getColor(rightTextColorRes));
    }
    private void updateRightText() {
        mRightTextView.setText(rightText);
    }

    private void initView() {
        View view = View.inflate(context, R.layout.item_account_detail, this);
        // this is the target whose fields are filled, and view is where ids are looked up. Both
        // are the same object, because inflating with this as root returns this.
        ButterKnife.inject(this, view);
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        updateLeftText();
    }

    public void setMiddleText(String middleText) {
        this.middleText = middleText;
        updateMiddleText();
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        updateRightText();
    }

    public void setRightTextColorRes(int rightTextColorRes) {
        this.rightTextColorRes = rightTextColorRes;
        updateRightTextColor();
    }

}
