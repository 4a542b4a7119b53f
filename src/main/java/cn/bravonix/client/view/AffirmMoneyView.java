/*
 * Confirmation panel that shows an amount and a discount, with an order-detail area and a
 * next-step button. setup inflates the layout into this view, binds the views, and attaches two
 * listeners that forward to whichever OnNextStepClick is set. Each text setter stores a String
 * copy and shows the original text.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import cn.bravonix.client.R;

public class AffirmMoneyView extends LinearLayout {
    private Context context;
    private String itemMoney;
    private String itemDiscount;

    @InjectView(R.id.item_money)
    TextView mMoneyView;

    @InjectView(R.id.item_discount)
    TextView mDicountView;

    @InjectView(R.id.orderdetail)
    LinearLayout mOrderDetailView;

    @InjectView(R.id.affirm_next_step)
    TextView mNextStepView;

    /**
     * Package-visible so the two click listeners can read it. It may stay null, and then clicks
     * are ignored.
     */
    AffirmMoneyView$OnNextStepClick nextStepListener;

    public AffirmMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setup();
    }

    public AffirmMoneyView(Context context) {
        super(context);
        this.context = context;
        setup();
    }

    private void setup() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout directly. The fields must be injected
        // before the listener calls below use them.
        View v = inflater.inflate(2130903108, this);
        ButterKnife.inject(this, v);
        mNextStepView.setOnClickListener(new AffirmMoneyView$1(this));
        mOrderDetailView.setOnClickListener(new AffirmMoneyView$2(this));

    }

    public String getItemDiscount() {
        return itemDiscount;
    }

    public String getItemMoney() {
        return itemMoney;
    }

    // :TODO 此处是否需要用CharSequence？
    public void setItemDiscount(CharSequence itemDiscount) {
        // The argument must be non-null. The stored String drops any styling, while the view shows
        // the text as given.
        this.itemDiscount = itemDiscount.toString();
        mDicountView.setText(itemDiscount);
    }

    public void setItemMoney(CharSequence itemMoney) {
        this.itemMoney = itemMoney.toString();
        mMoneyView.setText(itemMoney);

    }

    /**
     * A disabled next-step view delivers no clicks, so onNextStep cannot be reached until it is
     * enabled again.
     */
    public void setNextStepCanUse(boolean canUse) {
        mNextStepView.setEnabled(canUse);
    }

    /**
     * Replaces any earlier listener; passing null turns both click actions off.
     */
    public void setOnNextStepClick(AffirmMoneyView$OnNextStepClick nextStepClick) {
        this.nextStepListener = nextStepClick;
    }
}
