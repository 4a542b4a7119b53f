/*
 * Price panel that shows one of three states: a progress layout while the fare is being computed,
 * a retry layout after a failure, or the fare, distance and discount details. The host drives it
 * through updateDisplayText, passing a state code and the values to show. Clicks go back to the
 * host through OnNextStepClick; the tariff-description link instead opens a web page by itself.
 * mComputeState keeps the last state other than isInit. getCompute returns it, and the price
 * branch reads it to decide whether to show the start-price unit.
 */
package cn.bravonix.client.ui.view.homeview;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.OrderPrice;
import cn.bravonix.client.network.BRURL;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.activity.WebViewActivity;
import cn.bravonix.client.utils.CommonUtils;

public class MainPageMoneyView extends LinearLayout {

    private Context mContext;//上下文

    private TextView homeFare;//车费
    private TextView homeDiscountMoney;//优惠券获得金额
    private TextView tvDistance;//距离
    private ImageView jumpToDiscountArrow;//优惠详情小箭头
    private Button nextStep;//下一步按钮
    private TextView discountText;//折扣文本
    private TextView hint_desc;
    private TextView unuse_discount_text;
    private TextView start_unit;
    private TextView tariff_description;

    private LinearLayout priceLayout;//初步价格布局
    private LinearLayout progressLayout;//加载中布局
    private LinearLayout unuse_discount;
    private LinearLayout reComputePrice;//重新计价布局
    private LinearLayout discount_price_layout;


    /**
     * State codes for updateDisplayText. Its switch matches the raw values -1, 0, 1 and 2, so
     * these constants and those cases must be changed together.
     */
    public static final int isInit = -1;//未初始化状态
    public static final int isComputing = 0;//运费计算中
    public static final int isComputeSuccess = 1;//运费计算成功
    public static final int isComputeFail = 2;//运费计算失败

    /**
     * Starts at isInit and is never set back to it, because updateDisplayText does not store
     * isInit.
     */
    private int mComputeState = isInit;
    /**
     * Once hideTariffDescription sets this flag it stays true, so later updates without a discount
     * no longer show the link.
     */
    private boolean hideTariffDescription = false;//是否隐藏运费说明

    private OnNextStepClick mOnNextStepClick;


    public void setOnNextStepClick(OnNextStepClick onNextStepClick) {
        this.mOnNextStepClick = onNextStepClick;
    }

    public void NextStepCanUse(boolean canUse) {
        nextStep.setEnabled(canUse);
    }

    public MainPageMoneyView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MainPageMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout to this LinearLayout, so the
        // findViewById calls below search its own children.
        View.inflate(mContext, R.layout.main_page_money_show_view, this);
        homeFare = (TextView) findViewById(R.id.home_fare);
        tvDistance = (TextView) findViewById(R.id.tv_distance);
        jumpToDiscountArrow = (ImageView) findViewById(R.id.jump_to_discount_arrow);
        homeDiscountMoney = (TextView) findViewById(R.id.home_discount_money);
        nextStep = (Button) findViewById(R.id.next_step_main);
        discountText = (TextView) findViewById(R.id.discountText);
        hint_desc = (TextView) findViewById(R.id.hint_desc);
        priceLayout = (LinearLayout) findViewById(R.id.price_text_layout);
        unuse_discount = (LinearLayout) findViewById(R.id.unuse_discount);
        unuse_discount_text = (TextView) findViewById(R.id.unuse_discount_text);
        progressLayout = (LinearLayout) findViewById(R.id.progress);
        discount_price_layout = (LinearLayout) findViewById(R.id.discount_price_layout);
        start_unit = (TextView) findViewById(R.id.start_unit);
        reComputePrice = (LinearLayout) findViewById(R.id.recomputeprice);
        tariff_description = (TextView) findViewById(R.id.tariff_description);

        // setFlags replaces all paint flags with the underline flag rather than adding it; the
        // next two lines repeat this for discountText and then turn anti-aliasing back on for it.
        tariff_description.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//TextView加下划线
        discountText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//TextView加下划线
        discountText.getPaint().setAntiAlias(true);

        // Every click handler except the tariff link forwards to mOnNextStepClick and does nothing
        // if no listener has been set.
        nextStep.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNextStepClick != null) {
                    mOnNextStepClick.onNextStepClick();
                }
            }
        });

        // The discount text, its arrow and the whole price layout all lead to
        // onJumpToDiscountDetail.
        discountText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNextStepClick != null) {
                    mOnNextStepClick.onJumpToDiscountDetail();
                }
            }
        });

        jumpToDiscountArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNextStepClick != null) {
                    mOnNextStepClick.onJumpToDiscountDetail();
                }
            }
        });

        priceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNextStepClick != null) {
                    mOnNextStepClick.onJumpToDiscountDetail();
                }
            }
        });

        reComputePrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNextStepClick != null) {
                    mOnNextStepClick.reComputePrice();
                }
            }
        });

        hint_desc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNextStepClick != null) {
                    mOnNextStepClick.gotoPriceDetail();
                }
            }
        });

        // This handler does not use the listener: it reports an analytics event and then opens the
        // fee-description page, passing 5 through to WebViewActivity.
        tariff_description.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.reportEvent("moveHome_cost_detail");
                WebViewActivity.startFeeDescription(mContext, BRURL.priceInfoUrl, 5);

            }
        });
    }

    /**
     * Returns isInit until updateDisplayText has first been called with any other code.
     */
    public int getCompute() {

        return mComputeState;
    }

    /**
     * 更新显示状态及部分数据
     *
     * @param distance 距离
     * @param fare     费用
     * @param compute  当前计算状态
     */
    public void updateDisplayText(String hitText, int compute, String fare, String distance, String discount_money, OrderPrice discount_price, String desc_tariff) {
        // -1 and 1 share the price display, 0 shows progress and 2 shows retry. Any other value
        // changes no visibility but is still stored as the state.
        switch (compute) {
            case -1:
            case 1:
                // The other layouts are reset first, so the branches below only need to turn on
                // what they show.
                priceLayout.setVisibility(View.VISIBLE);
                reComputePrice.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                discount_price_layout.setVisibility(GONE);
                // A null discount_price means there is no discount data, so hint_desc shows the
                // tariff text and, unless hidden, the tariff link is shown.
                if (discount_price == null) {
                    jumpToDiscountArrow.setVisibility(GONE);
                    unuse_discount.setVisibility(GONE);
                    hint_desc.setVisibility(VISIBLE);
                    if (!hideTariffDescription) {
                        tariff_description.setVisibility(VISIBLE);
                    }
                    // The underline starts at character 10, so only text longer than 10 characters
                    // is applied; a 14-character string underlines characters 10 to 13. Shorter or
                    // null text leaves hint_desc's previous content.
                    if (desc_tariff != null && desc_tariff.length() > 10) {
                        SpannableString spannableString = new SpannableString(desc_tariff);
                        spannableString.setSpan(new UnderlineSpan(), 10, desc_tariff.length(), 0);
                        hint_desc.setText(spannableString);
                    }
                } else {
                    // A non-empty login token decides between showing the discount details and
                    // asking the user to log in.
                    if (!TextUtils.isEmpty(new StorageUserLoginInfo().currentToken())) {
                        jumpToDiscountArrow.setVisibility(VISIBLE);
                        hint_desc.setVisibility(GONE);
                        // A hitText of "-1" ends with unuse_discount hidden, and "0" shows it with
                        // the no-coupon message. Any other value shows the discount amount
                        // instead.
                        if ("-1".equals(hitText) || "0".equals(hitText)) {
                            unuse_discount.setVisibility(VISIBLE);
                            if ("-1".equals(hitText)) {
                                unuse_discount.setVisibility(GONE);
                            } else if ("0".equals(hitText)) {
                                unuse_discount_text.setText("暂无折扣劵可用");
                            } else {
                                unuse_discount_text.setText("无折扣劵可用");
                            }

                        } else {
                            discount_price_layout.setVisibility(VISIBLE);
                            unuse_discount.setVisibility(GONE);

                            // The currency suffix is appended, so a discount_money of "5" is shown
                            // as "5元".
                            homeDiscountMoney.setText(discount_money + "元");

                        }
                    } else {
                        jumpToDiscountArrow.setVisibility(GONE);
                        if (discount_price != null) {
                            hint_desc.setText("请登录账户，增加优惠劵");
                            hint_desc.setVisibility(VISIBLE);
                        }
                    }
                    // The tariff link is hidden whenever discount data is present, whether or not
                    // the user is logged in.
                    tariff_description.setVisibility(GONE);
                }
                //如果 fare 字符串中不包含“元”，那么 indexOf 取出来的值是 -1
                if (!TextUtils.isEmpty(fare)) {
                    // Everything from the first 元 onward is dropped, so "35元" is shown as "35". A
                    // fare without 元 is shown unchanged, and a null or empty fare shows as blank.
                    int index = fare.indexOf("元");
                    if (index != -1) {
                        fare = fare.substring(0, index);
                    }
                } else {
                    fare = "";
                }

                homeFare.setText(fare);
                if (TextUtils.isEmpty(distance)) {
                    tvDistance.setText("");
                } else {
                    tvDistance.setText("(" + distance + ")");
                }
                // mComputeState still holds the previous state here, because it is updated after
                // the switch. The start unit shows only while no state other than isInit has been
                // stored.
                start_unit.setVisibility(mComputeState == isInit ? VISIBLE : GONE);
                break;
            case 0:
                progressLayout.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.GONE);
                unuse_discount.setVisibility(View.GONE);
                reComputePrice.setVisibility(View.GONE);
                discount_price_layout.setVisibility(GONE);
                hint_desc.setVisibility(GONE);
                tariff_description.setVisibility(GONE);


                break;
            case 2:

                // Failure shows only the retry layout, whose click is the only route to
                // reComputePrice.
                reComputePrice.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                priceLayout.setVisibility(GONE);
                unuse_discount.setVisibility(GONE);
                discount_price_layout.setVisibility(GONE);
                hint_desc.setVisibility(GONE);
                tariff_description.setVisibility(GONE);

                break;
        }

        // Because isInit is never stored, a call with -1 redraws the price without resetting the
        // remembered state.
        if (compute != isInit) {
            mComputeState = compute;
        }

    }

    public void hideTariffDescription() {
        // The flag hides the link for later no-discount updates, and the next line hides it at
        // once.
        hideTariffDescription = true;
        tariff_description.setVisibility(GONE);
    }

    /**
     * These callbacks are set through setOnNextStepClick. Discount detail is reached from three
     * views, and gotoPriceDetail only from hint_desc.
     */
    public interface OnNextStepClick {
        void onNextStepClick();

        void onJumpToDiscountDetail();

        void reComputePrice();

        void gotoPriceDetail();
    }
}
