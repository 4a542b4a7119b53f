/*
 * A RelativeLayout showing one formatted line built from a money string and a discount string,
 * with both values drawn in the price colour. setContent stores the two strings and rebuilds the
 * whole SpannableString each time, so a later call replaces earlier text and spans.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class PreChargeDiscountItem extends RelativeLayout {

    private Context mContext;

    TextView mContentView;
    private String mMoney;
    private String mDiscount;

    public PreChargeDiscountItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public PreChargeDiscountItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public PreChargeDiscountItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * money must be non-null, because updateView reads its length to place the colour spans.
     */
    public void setContent(String money, String discount) {
        mMoney = money;
        mDiscount = discount;
        updateView();
    }

    private void updateView() {
        String str = String.format(getResources().getString(R.string.pre_charge_discount_yhq), mMoney, mDiscount);
        SpannableString spannableString = new SpannableString(str);
        // The span positions are fixed offsets into the formatted text: money is taken to start at
        // index 2. For example, money "100" (length 3) colours indexes 2 to 5.
        spannableString.setSpan(new ForegroundColorSpan(getResources().
                        getColor(R.color.business_price_text_color)),
                2, 2 + mMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second span starts 4 characters after the end of money and runs to the end of the
        // text, so with "100" it covers index 9 onward. If the format string changes, these
        // offsets must change too. Otherwise setSpan throws IndexOutOfBoundsException when an
        // offset passes the text length.
        spannableString.setSpan(new ForegroundColorSpan(getResources().
                        getColor(R.color.business_price_text_color)),
                6 + mMoney.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContentView.setText(spannableString);
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.view_charge_discount_item, this);
        mContentView = (TextView) ViewBuilder.findView(view, R.id.content);
    }
}
