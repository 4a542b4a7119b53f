/*
 * Shows the outstanding debt inside DepositeCenterActivity and lets the user pay it or go back.
 * The amount is read from the host when the fragment attaches, inserted into the text template
 * taken from the layout, and highlighted. Tapping pay reads the amount and trade number from the
 * host again and hands them to its topUp method.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.DepositeCenterActivity;

public class PaidDebtFragment extends FastFragment implements View.OnClickListener {

	private static final String TAG = PaidDebtFragment.class.getSimpleName();
	private static final String MARK_MYSELF = "to_pay";
	private DepositeCenterActivity mContext;
	private TextView mPaidDebtAlipay;
	private String mDebtNum;
	private TextView mTitle;
	private TextView mDebtNumTv;
	private String mDebtStyle;
	private ImageView mBackBt;
	private String mDebtTradeNum;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a DepositeCenterActivity, or this cast throws ClassCastException; the
		// amount read here is the one displayed.
		mContext = (DepositeCenterActivity) activity;
		mDebtNum = mContext.getDebtNum();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_paid_debt, null);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mBackBt = (ImageView) view.findViewById(R.id.back_barbutton);
		mBackBt.setOnClickListener(this);
		mPaidDebtAlipay = (TextView) view.findViewById(R.id.paid_debt_alipay);
		mPaidDebtAlipay.setOnClickListener(this);
		mDebtNumTv = (TextView) view.findViewById(R.id.debt_num);
		// The layout's initial text is the format template; it is captured on the first view
		// creation and reused after that.
		if(mDebtStyle == null){
			mDebtStyle = mDebtNumTv.getText().toString();
		}
		
		if(mDebtNum != null){
		Spannable span = new SpannableString(String.format(mDebtStyle, mDebtNum));
		int count = mDebtNum.length();
		// The span assumes the placeholder starts at index 5 of the formatted text; for amount
		// "12.5" (count 4) it colours characters 5 to 9. A shorter template would make setSpan
		// throw.
		span.setSpan(new RelativeSizeSpan(1.0f), 5, 6+count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(Color.parseColor("#fd6138")), 5, 6+count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mDebtNumTv.setText(span);
		}
		mTitle = (TextView) view.findViewById(R.id.common_title);
		initTitle();
	}
	
	private void initTitle(){
		mTitle.setText(getResources().getString(R.string.paid_debt));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_barbutton:
			mContext.JumpToDepositePaidDebtFragment();
			break;
		case R.id.paid_debt_alipay:
			float debtNum = 0.0f;
			// The amount is read from the host again, so a change since attach is paid rather than
			// the displayed value; a missing amount sends 0, and non-numeric text throws
			// NumberFormatException.
			mDebtNum = mContext.getDebtNum();
			if(mDebtNum != null){
				debtNum = Float.parseFloat(mDebtNum);
			}
			mDebtTradeNum = mContext.getDebtTradeNum();
			mContext.topUp("to_deposite", mDebtTradeNum, null,debtNum);
			break;
		default:
			break;
		}
	}

	@Override
	public String getPageName() {
		return TAG;
	}
}
