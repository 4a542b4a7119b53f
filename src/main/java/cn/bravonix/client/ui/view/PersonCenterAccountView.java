/*
 * Account summary with three tappable rows, for balance, invoices and coupons, each showing a text
 * the caller supplies. The constructors inflate the row layout into this view and bind the six
 * child views. Each setter stores its string and copies it into the matching text. A tap on a row
 * container becomes a type code and goes to the registered callback, if there is one.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;

public class PersonCenterAccountView extends LinearLayout implements View.OnClickListener {
	/**
	 * 余额
	 */
	public static final int PERSON_CENTER_RECHARGE = 1;
	
	/**
	 * 发票
	 */
	public static final int PERSON_CENTER_INVOICE = 2;
	
	/**
	 * 优惠券
	 */
	public static final int PERSON_CENTER_DISCOUNT = 3;
	
	@InjectView(R.id.person_center_account_recharge_tv)
	TextView mRechargeView;
	
	@InjectView(R.id.person_center_account_recharge_btn)
	LinearLayout mRechargeViewLL;
	
	@InjectView(R.id.person_center_account_invoice_tv)
	TextView mInvoiceView;
	
	@InjectView(R.id.person_center_account_invoice_btn)
	LinearLayout mInvoiceViewLL;
	
	@InjectView(R.id.person_center_account_discount_tv)
	TextView mDiscountView;
	
	@InjectView(R.id.person_center_account_discount_btn)
	LinearLayout mDiscountViewLL;
	
	private Context mContext;
	
	private String mRecharge;
	
	private String mInvoice;
	
	private String mDiscount;
	
	private PersonCenterAccountView$OnPersonCenterAccountClick mOnPersonCenterAccountClick;
	
	public PersonCenterAccountView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public PersonCenterAccountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}
	
	/**
	 * Only one callback is kept: a new one replaces the old, and null makes taps do nothing.
	 */
	public void setOnPersonCenterAccountClick (PersonCenterAccountView$OnPersonCenterAccountClick personCenterAccountClick) {
		this.mOnPersonCenterAccountClick = personCenterAccountClick;
	}

	public void setInvoice(String invoice) {
		mInvoice = invoice;
		updateInvoiceView();
	}
	
	private void updateInvoiceView() {
		mInvoiceView.setText(mInvoice);
	}

	public void setDiscount(String discount) {
		mDiscount = discount;
		updateDiscountView();
	}
	
	private void updateDiscountView() {
		mDiscountView.setText(mDiscount);
	}

	public void setRecharge(String recharge) {
		mRecharge = recharge;
		updateRechageView();
	}
	
	private void updateRechageView() {
		mRechargeView.setText(mRecharge);
	}

	private void initView() {
		// Inflating with this as root attaches the rows here; the binding must come before the
		// listener calls below, which use the bound containers.
		View view = View.inflate(mContext, R.layout.widget_person_center_account_item, this);
		ButterKnife.inject(this, view);
		mRechargeViewLL.setOnClickListener(this);
		mInvoiceViewLL.setOnClickListener(this);
		mDiscountViewLL.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Stays 0 when the id matches none of the three containers, and 0 is still passed on.
		int type = 0;
		switch (v.getId()) {
		
		case R.id.person_center_account_recharge_btn:
			type = PERSON_CENTER_RECHARGE;
			break;
		// Example: a tap on the invoice container sends 2; the balance and coupon containers send
		// 1 and 3.
		case R.id.person_center_account_invoice_btn:
			type = PERSON_CENTER_INVOICE;
			break;
		case R.id.person_center_account_discount_btn:
			type = PERSON_CENTER_DISCOUNT;
			break;
		}
		
		// With no callback registered, taps are ignored.
		if (mOnPersonCenterAccountClick != null) {
			mOnPersonCenterAccountClick.onPersonCenterAccountClick(type);
		}
	}
}
