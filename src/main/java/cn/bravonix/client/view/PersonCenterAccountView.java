/*
 * A row of three account entries, each a LinearLayout container holding a TextView label. Text is
 * pushed in through the three setters, which store the string and copy it straight into the
 * matching TextView. Taps on a container are turned into a CLICK_ constant and passed to the
 * registered listener, if one is set.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;

public class PersonCenterAccountView extends LinearLayout implements View.OnClickListener {
    public static final int CLICK_RECHARGE = 1;
    public static final int CLICK_INVOICE = 2;
    public static final int CLICK_DISCOUNT = 3;

    @InjectView(R.id.recharge)
    TextView mRechargeView;
    @InjectView(R.id.recharge_ll)
    LinearLayout mRechargeViewLL;
    @InjectView(R.id.invoice)
    TextView mInvoiceView;
    @InjectView(R.id.invoice_ll)
    LinearLayout mInvoiceViewLL;
    @InjectView(R.id.discount)
    TextView mDiscountView;
    @InjectView(R.id.discount_ll)
    LinearLayout mDiscountViewLL;

    /**
     * Last text given to each setter; kept only for the update methods, which read it back right
     * away.
     */
    private String rechargeText;
    private String invoiceText;
    private String discountText;
    private Context context;
    private PersonCenterAccountView$OnPersonCenterAccountClick listener;

    public PersonCenterAccountView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PersonCenterAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    private void updateInvoice() {
        mInvoiceView.setText(invoiceText);
    }

    private void updateDiscount() {
        mDiscountView.setText(discountText);
    }

    private void updateRecharge() {
        mRechargeView.setText(rechargeText);
    }

    private void init() {
        // Inflates into this view and binds the six fields; the listeners go on the LinearLayout
        // containers, not the TextViews, so taps are reported by container id.
        View rootView = View.inflate(context, R.layout.person_center_recharge_view, this);
        ButterKnife.inject(this, rootView);
        mRechargeViewLL.setOnClickListener(this);
        mInvoiceViewLL.setOnClickListener(this);
        mDiscountViewLL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays 0, which matches no CLICK_ constant, if the id is not one of the three containers;
        // the listener is still called with it.
        int itemClick = 0;
        switch (v.getId()) {
            case R.id.recharge_ll:
                itemClick = CLICK_RECHARGE;
                break;
            case R.id.invoice_ll:
                itemClick = CLICK_INVOICE;
                break;
            case R.id.discount_ll:
                itemClick = CLICK_DISCOUNT;
                break;
        }
        if(listener != null){
            listener.onItemClick(itemClick);
        }
    }

    public void setDiscount(String discount) {
        this.discountText = discount;
        updateDiscount();
    }

    public void setInvoice(String invoice) {
        this.invoiceText = invoice;
        updateInvoice();
    }

    /**
     * Replaces any earlier listener; with none set, taps are ignored.
     */
    public void setOnPersonCenterAccountClick(PersonCenterAccountView$OnPersonCenterAccountClick listener) {
        this.listener = listener;
    }

    public void setRecharge(String recharge) {
        this.rechargeText = recharge;
        updateRecharge();
    }

}
