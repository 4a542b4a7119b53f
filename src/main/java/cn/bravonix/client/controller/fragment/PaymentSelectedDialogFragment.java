/*
 * Shows a dialog for choosing how to pay an order: a balance toggle plus online, monthly,
 * shipper-pays or consignee-pays modes. newInstance stores a Payment in the arguments, and
 * onCreate reads it and builds the inner dialog. Clicks inside the dialog write a mode code and
 * the balance flag back onto this fragment's fields. refreshPayentMode then recomputes which
 * options are enabled and checked and the amount shown beside the chosen mode. Confirm and cancel
 * both call dismiss, which notifies the listener given to show; the caller then reads
 * getCurrentPaymentMode and isBalancePayCheck.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.ConfirmOrderActivity;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.mode.Payment;
import cn.bravonix.client.utils.CommonUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 选择支付方式的对话框
 */
public class PaymentSelectedDialogFragment extends DialogFragment {

	private final static String TAG = PaymentSelectedDialogFragment.class.getSimpleName();
	private ConfirmOrderActivity mActivity;
	private PaymentModeSelectedDialog mPaymentDialog;
	/**
	 * "1" stands for no mode chosen; refreshPayentMode replaces it with the payment's default mode
	 * and writes it back when the balance covers the whole bill.
	 */
	String mCurrentPaymentMode = "1";
	boolean isAccountBlalance = false;// 默认不选余额
	/**
	 * Set only through the show overload that takes a listener; with the plain show it stays null
	 * and dismiss notifies nobody.
	 */
	private onDismissListener mDismissListener;

	public interface onDismissListener {
		void onDismiss();
	}

	private Payment mPayment;

	public static PaymentSelectedDialogFragment newInstance(
			Payment payment) {
		PaymentSelectedDialogFragment fragment = new PaymentSelectedDialogFragment();
		Bundle args = new Bundle();
		args.putParcelable("Payment", payment);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (ConfirmOrderActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments exist only when the fragment was created through newInstance; otherwise
		// getArguments returns null here.
		mPayment = getArguments().getParcelable("Payment");
		// The dialog is built here, after attach, because its constructor needs getActivity().
		mPaymentDialog = new PaymentModeSelectedDialog(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	/**
	 * Encodes the balance toggle as 1 or 0 for the caller.
	 */
	public int isBalancePayCheck() {
		return isAccountBlalance ? 1 : 0;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return mPaymentDialog;
	}

	/**
	 * Use this overload. dismiss() calls the listener only when one is set.
	 */
	public void show(FragmentManager fragmentManager,
			onDismissListener dismissListener) {
		mDismissListener = dismissListener;
		show(fragmentManager, TAG);
	}

	@Override
	public void dismiss() {
		// The listener runs after the dialog is dismissed, so it sees the final mode and balance
		// flag.
		super.dismiss();
		if (mDismissListener != null) {
			mDismissListener.onDismiss();
		}
	}

	public String getCurrentPaymentMode() {
		return mCurrentPaymentMode;
	}

	static class PaymentModeSelectedDialog extends Dialog {
		private final PaymentSelectedDialogFragment mFragment;
		private TextView mConfirmButton, mCancelButton;
		private CheckBox mBalancePayCheckBox;
		private RadioButton mOnlinePayButton;
		private LinearLayout mMonthlyPayll;

		private RadioButton mMonthPayButton, mShipperPayButton,
				mConsigneePayButton;
		private TextView mBalanceView;
		private String mBalanceFormat;
		// 汇总的金额
		private TextView mOrderNum, mOrderNoPay, mAlipay_pay, mMonth_pay,
				mShipper_pay, mConsignee_pay;

		private PaymentModeSelectedDialog(
				PaymentSelectedDialogFragment fragment) {
			super(fragment.getActivity(),
					R.style.payment_selected_dialog_theme);
			mFragment = fragment;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.fragment_payment_selected);
			// Touching outside does nothing, so the choice ends through confirm or cancel.
			setCanceledOnTouchOutside(false);
			// Views must be bound before build and refreshPayentMode use them.
			finishInflate();
			build();
			refreshPayentMode();
		}

		/**
		 * Shared by the checkbox and the four radio buttons: it flips the balance flag or stores
		 * the mode code, then redraws the whole state.
		 */
		View.OnClickListener onClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.payment_selected_dialog_checkbox_balancepay:
					mFragment.isAccountBlalance = !mFragment.isAccountBlalance;
					break;
				case R.id.payment_selected_dialog_radio_alipay:
					mFragment.mCurrentPaymentMode = "5";
					break;
				case R.id.payment_selected_dialog_radio_shipperpay:// 现付
					mFragment.mCurrentPaymentMode = "31";
					break;
				case R.id.payment_selected_dialog_radio_consigneepay:// 到付
					mFragment.mCurrentPaymentMode = "32";
					break;
				case R.id.payment_selected_dialog_radio_monthpay:
					mFragment.mCurrentPaymentMode = "2";
					break;

				default:
					break;
				}
				refreshPayentMode();
			}
		};

		/**
		 * 初始化界面 从xml文件载入
		 */
		private void finishInflate() {
			// 调整宽度
			Window window = getWindow();
			WindowManager manager = (WindowManager) window
					.getWindowManager();
			Display display = manager.getDefaultDisplay();
			WindowManager.LayoutParams params = window.getAttributes();
			// The dialog is 85% of the screen width.
			params.width = (int) (display.getWidth() * 0.85);
			window.setAttributes(params);

			mConfirmButton = (TextView) findViewById(R.id.payment_selected_dialog_confrim_button);
			mCancelButton = (TextView) findViewById(R.id.payment_selected_dialog_cancel_button);
			mBalanceView = (TextView) findViewById(R.id.payment_selected_dialog_balance);
			mBalanceFormat = mBalanceView.getText().toString();
			mBalancePayCheckBox = (CheckBox) findViewById(R.id.payment_selected_dialog_checkbox_balancepay);
			mOnlinePayButton = (RadioButton) findViewById(R.id.payment_selected_dialog_radio_alipay);
			mMonthPayButton = (RadioButton) findViewById(R.id.payment_selected_dialog_radio_monthpay);
			mShipperPayButton = (RadioButton) findViewById(R.id.payment_selected_dialog_radio_shipperpay);
			mConsigneePayButton = (RadioButton) findViewById(R.id.payment_selected_dialog_radio_consigneepay);
			mMonthlyPayll = (LinearLayout) findViewById(R.id.pay_monthly_layout);

			mOrderNum = (TextView) findViewById(R.id.order_num);
			mOrderNoPay = (TextView) findViewById(R.id.order_nopay);
			mAlipay_pay = (TextView) findViewById(R.id.payment_alipay_pay);
			mMonth_pay = (TextView) findViewById(R.id.payment_month_pay);
			mShipper_pay = (TextView) findViewById(R.id.payment_shipper_pay);
			mConsignee_pay = (TextView) findViewById(R.id.payment_aconsignee_pay);
			mConfirmButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mFragment.dismiss();
				}
			});
			mCancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 用户点了取消则都不选
					mFragment.isAccountBlalance = false;
					// Cancel restores the defaults without redrawing, since the dialog is about to
					// close.
					mFragment.mCurrentPaymentMode = "1";
					mFragment.dismiss();
				}
			});

			mBalancePayCheckBox.setOnClickListener(onClick);
			mOnlinePayButton.setOnClickListener(onClick);
			mMonthPayButton.setOnClickListener(onClick);
			mShipperPayButton.setOnClickListener(onClick);
			mConsigneePayButton.setOnClickListener(onClick);
		}

		private void build() {
			Payment payment = mFragment.mPayment;
			if (payment != null) {
				// When order info is present, applyPaymentStrategy replaces this text with the
				// plain formatted balance during the refresh that follows.
				mBalanceView.setText(String.format(mBalanceFormat,
						payment.getAccountBlalance()));
			}
			refreshPayentMode();
		}

		/**
		 * 根据payment刷新当前界面选择的支付方式
		 */
		final void refreshPayentMode() {
			// With no payment or no order info the controls keep their current state.
			if (mFragment.mPayment == null) {
				return;
			}
			Payment payment = mFragment.mPayment;
			OrderInfo orderInfo = payment.getOrderInfo();
			if (orderInfo == null) {
				return;
			}

			// Every refresh first clears all checks and amounts and re-enables options from the
			// payment's mode map, so earlier states do not carry over.
			applyPaymentStrategy(payment);
			if (mFragment.mCurrentPaymentMode.equals("1")) {
				mFragment.mCurrentPaymentMode = payment
						.getDefaultPaymentMode();
			}

			// 选择余额支付时，余额足够则不再选其他支付方式，否则未支付金额减去余额
			float needPay = orderInfo.getNoPay();
			if (mFragment.isAccountBlalance) {
				if (payment.getAccountBlalance() >= orderInfo.getNoPay()) {
					mOnlinePayButton.setEnabled(false);
					mMonthPayButton.setEnabled(false);
					mShipperPayButton.setEnabled(false);
					mConsigneePayButton.setEnabled(false);
					mFragment.mCurrentPaymentMode = "1";
				} else {
					needPay = orderInfo.getNoPay()
							- payment.getAccountBlalance();
					// Online payment also needs a non-zero unpaid amount, using the same 0.001
					// threshold as applyPaymentStrategy.
					mOnlinePayButton.setEnabled(payment.getPaymentMode().containsKey("5")
							&& orderInfo.getNoPay() >= 0.001);
					mMonthPayButton.setEnabled(payment.getPaymentMode().containsKey("2"));
					mShipperPayButton.setEnabled(payment.getPaymentMode().containsKey("31"));
					mConsigneePayButton.setEnabled(payment.getPaymentMode().containsKey("32"));
				}
			}

			// At most one of these branches matches, so only the chosen mode shows an amount and a
			// check; the others stay blank.
			if (mFragment.mCurrentPaymentMode.equals("5")) { // 在线支付
				mAlipay_pay.setText(CommonUtils.formatPrice(String.valueOf(needPay)));
				mOnlinePayButton.setChecked(true);
			}

			if (mFragment.mCurrentPaymentMode.equals("2")) { // 月结
				mMonth_pay.setText(CommonUtils.formatPrice(String.valueOf(needPay)));
				mMonthPayButton.setChecked(true);
			}

			if (mFragment.mCurrentPaymentMode.equals("31")) { // 现付
				mShipper_pay.setText(CommonUtils.formatPrice(String.valueOf(needPay)));
				mShipperPayButton.setChecked(true);
			}

			if (mFragment.mCurrentPaymentMode.equals("32")) { // 到付
				mConsignee_pay.setText(CommonUtils.formatPrice(String.valueOf(needPay)));
				mConsigneePayButton.setChecked(true);
			}

		}

		/**
		 * 依据支付策略设置各支付方式是否可用
		 */
		private void applyPaymentStrategy(Payment payment) {
			// The map's keys are the mode codes "5", "2", "31" and "32"; only their presence is
			// checked.
			Map<String, String> paymentModes = payment.getPaymentMode();
			mBalanceView.setText(CommonUtils.formatPrice(String.valueOf(payment
					.getAccountBlalance())));
			mOrderNum.setText(payment.getOrderInfo().getOrderNum() + "");
			mOrderNoPay.setText(CommonUtils.formatPrice(String.valueOf(payment.getOrderInfo()
					.getNoPay())));
			mAlipay_pay.setText("");
			mMonth_pay.setText("");
			mShipper_pay.setText("");
			mConsignee_pay.setText("");

			mOnlinePayButton.setChecked(false);
			mMonthPayButton.setChecked(false);
			mShipperPayButton.setChecked(false);
			mConsigneePayButton.setChecked(false);

			// 标灰
			mBalancePayCheckBox.setEnabled(false);
			mBalancePayCheckBox.setTextColor(Color.parseColor("#c7c7c7"));

			mOnlinePayButton.setEnabled(false);
			mMonthPayButton.setEnabled(false);
			mShipperPayButton.setEnabled(false);
			mConsigneePayButton.setEnabled(false);

			// 余额大于零则可用
			if (payment.getAccountBlalance() > 0) {
				mBalancePayCheckBox.setEnabled(true);
				mBalancePayCheckBox.setTextColor(Color.parseColor("#333333"));
			}
			if (paymentModes.containsKey("5")) {
				mOnlinePayButton.setEnabled(true);
			}
			if (paymentModes.containsKey("2")) {
				mMonthPayButton.setEnabled(true);
			} else
				mMonthlyPayll.setVisibility(View.INVISIBLE);

			if (paymentModes.containsKey("31")) {
				mShipperPayButton.setEnabled(true);
			}
			if (paymentModes.containsKey("32")) {
				mConsigneePayButton.setEnabled(true);
			}
			// 无需支付时不能选在线支付
			if (payment.getOrderInfo().getNoPay() < 0.001) {
				mOnlinePayButton.setEnabled(false);
			}
		}
	}

}
