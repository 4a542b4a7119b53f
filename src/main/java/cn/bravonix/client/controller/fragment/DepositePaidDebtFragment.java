/*
 * Shows the stored user's account balance and outstanding debt on the deposit-center page, and
 * routes clicks to the hosting DepositeCenterActivity. onAttach caches the stored User.
 * onViewCreated draws the balance at once and the debt as "0", then getDebt asks the server for
 * the real figure. Its response callback rewrites the debt text, hands the trade number to the
 * activity and shows or hides the pay row through showItemDebt. A receiver registered in onCreate
 * and unregistered in onDestroy redraws the balance whenever an UPDATA_BALANCE_INTENT broadcast
 * arrives.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.DepositeCenterActivity;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.utils.MTextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 已经还清欠款
 * 
 */

public class DepositePaidDebtFragment extends FastFragment implements
		View.OnClickListener {

	private static final String TAG = DepositePaidDebtFragment.class
			.getSimpleName();
	/**
	 * Host activity cast in onAttach; onClick and the debt callback call its navigation and setter
	 * methods, so attaching to any other activity type throws ClassCastException there.
	 */
	private DepositeCenterActivity mContext;
	private ImageView mBackBt;
	private TextView mToDepositeBt;
	private TextView mBalanceNumTv;
	private TextView mTitle;

	private User mUser;
	/**
	 * Format template taken from the balance TextView's layout text; the receiver reuses it, so it
	 * must be set by onViewCreated before any broadcast redraw.
	 */
	private String mBalanceStyle;
	private IntentFilter mIntentFilter = new IntentFilter("UPDATA_BALANCE_INTENT");
	private MyBroadcastReceiver mMyBroadcastReceiver = new MyBroadcastReceiver();
	private TextView mDebtNumTv;
	/**
	 * Debt amount as text; only the exact string "0" counts as no debt in showItemDebt and
	 * onClick, so a value such as "0.00" is treated as a debt.
	 */
	private String mDebtNum;
	private String mDebtStyle;
	private TextView mToArrrarageList;
	private RelativeLayout mToPay;
	private TextView mToPayText;
	private ImageView mBalanceNumLine;
	

	/**
	 * Redraws the balance from the freshly stored user, and only for the update action that
	 * mIntentFilter also matches.
	 */
	private class MyBroadcastReceiver extends BroadcastReceiver {
		private String ACTION_INTENT;

		public void onReceive(Context context, Intent intent) {
			ACTION_INTENT = intent.getAction(); // 得到intent的action行为

			// Reloads the user on every broadcast, so the balance reflects what the application
			// stored last rather than the copy taken in onAttach.
			mUser = ApplicationController.getInstance().getStoredUser();
			Log.i(TAG, "更新剩余金额显示" + String.valueOf(mUser));

			if ("UPDATA_BALANCE_INTENT".equals(ACTION_INTENT)) {

				String text = mUser.getAccountBalance();
				// Colors characters 3 up to text.length()+4 of the formatted string; for a balance
				// "120.5" (5 chars) that is indices 3 to 9, so the template must place the number
				// at index 3.
				mBalanceNumTv.setText(MTextUtils.getColorSpan(
						String.format(mBalanceStyle, text), "#fd6138", 3, text.length() + 4));

			}
		}

	}

	@Override
	public String getPageName() {
		return TAG;
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mContext = (DepositeCenterActivity) activity;
		mUser = ApplicationController.getInstance().getStoredUser();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_deposite_paiddebt, container, false);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置广播消息过滤
		registerReceiver(mMyBroadcastReceiver, mIntentFilter);

	}

	


	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mMyBroadcastReceiver);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	private int length;
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);


		mBalanceNumTv = (TextView) view.findViewById(R.id.balance_num);
		// Captured only while null, so a template already read is kept for later redraws instead
		// of being taken again from the view.
		if (mBalanceStyle == null) {
			mBalanceStyle = mBalanceNumTv.getText().toString();
		}
		
		length = mUser.getAccountBalance().length();
		mBalanceNumTv.setText(MTextUtils.getColorSpan(
				String.format(mBalanceStyle, mUser.getAccountBalance()), "#fd6138", 3,
				length + 4));

		mDebtNumTv = (TextView) view.findViewById(R.id.debt_num);
		// Starts at "0" so onClick ignores the pay link until getDebt's response supplies the real
		// amount.
		mDebtNum = "0";
		if (mDebtStyle == null) {
			mDebtStyle = mDebtNumTv.getText().toString();
		}

		// The debt template takes a sign and then the amount; a blank sign is used here, and the
		// colored range 5 to length+7 is 5 to 8 for "0".
		mDebtNumTv.setText(MTextUtils.getColorSpan(
				String.format(mDebtStyle, " ", mDebtNum), "#fd6138", 5, mDebtNum.length() + 7));

		mToDepositeBt = (TextView) view.findViewById(R.id.to_deposite);
		mToDepositeBt.setOnClickListener(this);

		mBackBt = (ImageView) view.findViewById(R.id.back_barbutton);
		mBackBt.setOnClickListener(this);
		
		mToArrrarageList = (TextView) view.findViewById(R.id.to_arrearage_list);
		mToArrrarageList.setOnClickListener(this);
		
		mToPayText = (TextView) view.findViewById(R.id.to_pay_tv);
		mToPayText.setOnClickListener(this);
		
		mBalanceNumLine = (ImageView) view.findViewById(R.id.balance_num_line);
		
		mToPay = (RelativeLayout) view.findViewById(R.id.to_pay);
		
		mTitle = (TextView)view.findViewById(R.id.common_title);
		
		// The request is asynchronous and its callback touches mDebtNumTv, mBalanceNumLine and
		// mToPay, so every lookup above must finish first.
		getDebt();
		
		initTitle();


	}
	
	private void initTitle() {
		mTitle.setText(getResources().getString(R.string.deposite_paied_debt));
	}
	
	
	/**
	 * Hides the divider line and the pay row when the debt is exactly "0", and shows both
	 * otherwise.
	 */
	private void showItemDebt() {
		if ("0".equals(mDebtNum)) {
			mBalanceNumLine.setVisibility(View.GONE);
			mToPay.setVisibility(View.GONE);
		} else {
			mBalanceNumLine.setVisibility(View.VISIBLE);
			mToPay.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_barbutton:
			mContext.finish();
			break;

		case R.id.to_deposite:
			mContext.jumpToDepositeFragment();
			break;
			
		case R.id.to_pay_tv:
			// Keeps the payment page from opening with a zero debt, including while the request is
			// still pending.
			if (!"0".equals(mDebtNum)) {
				mContext.jumpToPaidDebtFragment(mDebtNum);
			}
			break;
			
		case R.id.to_arrearage_list:
			mContext.jumpToDebtListFragment();
			break;
		}
	}
	
	
	
	
	private void getDebt() {
		// Reset so an amount from an earlier response is not used while this request is in flight.
		mDebtNum = "0";
		BRJsonRequest$BRJsonObjectResponse succeedResponse =new BRJsonRequest$BRJsonObjectResponse(){

			@Override
			public void onResponse(JSONObject response) {
				try {
					// getString throws JSONException when "money" or "tradeNum" is missing; the
					// catch then skips the text update and showItemDebt, leaving the earlier
					// display.
					mDebtNum = response.getString("money");
					mContext.setDebtTradeNum(response.getString("tradeNum"));
					// Zero is drawn with a blank sign and any other amount with "-"; both color
					// the range 5 to length+7, so "35" colors indices 5 to 9.
					if ("0".equals(mDebtNum)) {
						Spannable span = new SpannableString(String.format(
								mDebtStyle, " ", mDebtNum));
						int length = mDebtNum.length();
						span.setSpan(new RelativeSizeSpan(1f), 5,
								length + 7,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						span.setSpan(
								new ForegroundColorSpan(Color
										.parseColor("#fd6138")), 5,
								length + 7,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						mDebtNumTv.setText(span);
					} else {
						Spannable span = new SpannableString(String.format(
								mDebtStyle, "-", mDebtNum));
						int length = mDebtNum.length();
						span.setSpan(new RelativeSizeSpan(1f), 5,
								length + 7,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						span.setSpan(
								new ForegroundColorSpan(Color
										.parseColor("#fd6138")), 5,
								length + 7,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						mDebtNumTv.setText(span);
					}
					
					showItemDebt();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};
		String url ="https://www.shipping-app.example/MobileApi/getUserArrearsOrder";
		// The request carries the application's token, and failures go to a BRErrorListener bound
		// to the current activity.
		RequestParams params =new RequestParams(ApplicationController.getInstance().getToken());
		BRJsonRequest request = (BRJsonRequest) new BRJsonRequest$JsonBuilder().setListener(succeedResponse).setUrl(url).setParams(params).setErrorListener(new BRErrorListener(getActivity())).build();
		request.enqueue(RequestManager.getInstance().getRequestQueue());
	}
}
