package cn.bravonix.client.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.utils.CommonUtils;

/**
 * Fare bar of the older order page: fare, distance and night fee as the price reply gives them,
 * and the next-step button that submits the order.
 */
public class MainPageMoneyView extends LinearLayout {

    /** the modify value of the placeholder fare (MainActivity.FARE_DEFAULT) */
    private static final int FARE_DEFAULT = -1;

    private TextView mMoneyView;
    private TextView mDistanceView;
    private TextView mNightMoneyView;
    private OnNextStepClick mOnNextStepClick;
    private Button mNextStep;
    /** as last given to setDistance / setMoney, "0" until then */
    private String mDistance = "0", mMoney = "0";

    public MainPageMoneyView(Context context) {
        this(context, null);
    }

    public MainPageMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public interface OnNextStepClick {
        void onNextStepClick();

        /** HomeActivity: the fare was tapped, to see its details */
        default void onDetailClick() {
        }
    }

    public void setOnNextStepClick(OnNextStepClick onNextStepClick) {
        mOnNextStepClick = onNextStepClick;
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = CommonUtils.dip2px(getContext(), 6);
        mMoneyView = addText(padding);
        mDistanceView = addText(padding);
        mNightMoneyView = addText(padding);
        mNightMoneyView.setVisibility(GONE);
        mMoneyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNextStepClick != null) {
                    mOnNextStepClick.onDetailClick();
                }
            }
        });
        mNextStep = new Button(getContext());
        mNextStep.setText(R.string.label_next_step_main);
        mNextStep.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNextStepClick != null) {
                    mOnNextStepClick.onNextStepClick();
                }
            }
        });
        addView(mNextStep);
    }

    private TextView addText(int padding) {
        TextView textView = new TextView(getContext());
        textView.setPadding(padding, padding, padding, padding);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }

    /**
     * @param distance shown as given, e.g. "12.0公里"
     */
    public void setDistance(String distance) {
        mDistance = distance;
        mDistanceView.setText(distance);
    }

    public String getDistance() {
        return mDistance;
    }

    /** HomeActivity: the fare as last given to setMoney */
    public String getMoney() {
        return mMoney;
    }

    /** Off while an order is being sent. */
    public void setNextStepEnabled(boolean enabled) {
        mNextStep.setEnabled(enabled);
    }

    /**
     * @param money  the fare in yuan
     * @param modify the price reply's coupon flag; FARE_DEFAULT (-1) marks the placeholder fare,
     *               shown grey
     */
    public void setMoney(String money, int modify) {
        mMoney = money;
        mMoneyView.setText(getResources().getString(R.string.home_page_money_number, money));
        mMoneyView.setTextColor(getResources().getColor(
                modify == FARE_DEFAULT ? R.color.text_grey : R.color.text_black_535353));
    }

    /**
     * An empty night fee hides its text.
     */
    public void setNightMoney(String nightMoney) {
        if (TextUtils.isEmpty(nightMoney)) {
            mNightMoneyView.setVisibility(GONE);
        } else {
            mNightMoneyView.setText(getResources().getString(
                    R.string.car_type_money_explain_activity_night_money, nightMoney));
            mNightMoneyView.setVisibility(VISIBLE);
        }
    }
}
