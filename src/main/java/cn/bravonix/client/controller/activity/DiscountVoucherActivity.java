/*
 * Shows a list of discount vouchers and lets the user redeem one by code, by QR scan, or from a
 * coupons web page. onCreate wires the fields, looks up the list fragment declared in the layout
 * and adds a headless ConvertCounponsController, which owns the reusable redeem request. Tapping
 * the next button hands the typed text to the controller, whose success callback shows a toast and
 * refreshes the list. The title-bar icon opens a full-screen popup: scanning launches
 * CaptureActivity, and its result comes back through onActivityResult to sendScanResult, which
 * posts it to the scan endpoint. Every handler depends on onCreate having run first.
 */
package cn.bravonix.client.controller.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.DiscountVoucherFragment;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.BRResponseError;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.InputMethodUnitls;
import cn.bravonix.client.utils.LogUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.zxing.client.android.CaptureActivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountVoucherActivity extends FastActivity {

	private static final String TAG = DiscountVoucherActivity.class
			.getSimpleName();

	@InjectView(R.id.discount_voucher_input)
	EditText mDdiscountVoucherInput;
	@InjectView(R.id.root_exchange_discount)
	LinearLayout mRootExchangeDiscount;
	@InjectView(R.id.common_title_tv)
	TextView mTitle;
	@InjectView(R.id.common_right_iv)
	ImageView mCommonRightIv;
	@InjectView(R.id.root_ll)
	LinearLayout mRootLl;
	/**
	 * Found in onCreate by its layout id; the redeem callback and the scan response both call
	 * refreshCoupons on it, so it must be present in the layout.
	 */
	DiscountVoucherFragment mFragment;
	private ConvertCounponsController mController;
	/**
	 * Given to the controller in onCreate. onFailure does nothing here because the controller's
	 * error handler already shows any BRResponseError message.
	 */
	private ConvertCounponsController.CallBack mCallBack = new ConvertCounponsController.CallBack() {

		@Override
		public void onSuccess() {
			CommonUtils.showToast(getString(R.string.convert_discount_voucher_success));
			mFragment.refreshCoupons();
		}

		@Override
		public void onFailure() {
		}
	};
	/**
	 * Built on the first call to open and reused on every later call.
	 */
	PopupWindow popupWindow;
	/**
	 * Tags the CaptureActivity launch so onActivityResult can pick out its result.
	 */
	private static final int REQUEST_CODE_SCAN = 1000;

	public void showExchangeDiscount() {
		mRootExchangeDiscount.setVisibility(View.VISIBLE);
	}

	public void hideExchangeDiscount() {
		// GONE also removes the panel from layout, so the views below it move up; INVISIBLE would
		// keep its space.
		mRootExchangeDiscount.setVisibility(View.GONE);
	}

	@OnClick(R.id.common_title_back_ll)
	void handlerBack() {
		finish();
	}

	@OnClick(R.id.next_btn)
	void handlerConverCoupons() {
		// The text is sent exactly as typed, without trimming, and may be empty; no check is made
		// before submitting.
		InputMethodUnitls.hideSoftInput(mDdiscountVoucherInput);
		String discountCoupons = mDdiscountVoucherInput.getText().toString();
		// submitCode uses the params and request built in the controller's onCreate, so it works
		// only after that fragment has been created.
		mController.submitCode(discountCoupons);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the scan request code is handled here; every other code goes straight to super.
		switch (requestCode) {
		case REQUEST_CODE_SCAN:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					// The scanner returns its text under the "data" extra. A cancelled scan
					// (result not OK) or a null intent sends nothing.
					String result = data.getStringExtra("data");
					/**
					 * 扫描的结果当作二维码请求服务器
					 */
					sendScanResult(result);
				}
			}
			break;
		default:
			break;
		}

		// super runs for every request code, which lets FragmentActivity pass on results that
		// belong to its fragments.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discount_voucher);
		ButterKnife.inject(this);
		mDdiscountVoucherInput.clearFocus();
		FragmentManager fmanager = this.getSupportFragmentManager();
		// The fragment is declared in the layout, so it exists once setContentView has returned.
		mFragment = (DiscountVoucherFragment) fmanager
				.findFragmentById(R.id.discount_voucher_fragment);
		mController = new ConvertCounponsController(mCallBack);
		FragmentTransaction ft = fmanager.beginTransaction();
		// The controller is added with no container and no view, under its TAG; its own onCreate
		// builds the request that submitCode reuses.
		ft.add(mController, ConvertCounponsController.TAG);
		ft.commit();
		initTitle();
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		mTitle.setText(getResources().getString(R.string.discount_voucher));
		mCommonRightIv.setVisibility(View.VISIBLE);
	}

	/**
	 * 发送扫码请求
	 */
	private void sendScanResult(String result) {
		// A new request and listener are built for each scan, unlike the single reusable redeem
		// request in the controller.
		BRJsonRequest$BRJsonObjectResponse listener = new BRJsonRequest$BRJsonObjectResponse() {

			@Override
			public void onResponse(JSONObject response) {
				handleScanResponse(response);
			}

			public void handleScanResponse(JSONObject response) {
				// If parsing fails, code keeps its default of 0, which counts as success. For
				// example, a reply without "code" leaves code at 0 and msg at "", so the list
				// refreshes and no toast is shown.
				int code = 0;
				String msg = "";
				try {
					code = response.getInt("code");
					msg = response.getString("msg");
				} catch (JSONException e) {
					e.printStackTrace();
					msg = "";
				}
				// A code of 0 is treated as a successful scan, and the voucher list is reloaded.
				if (code == 0) {
					mFragment.refreshCoupons();
				}
				// The server's message is shown for both success and failure, but only when it is
				// non-empty.
				if (msg != null && !TextUtils.isEmpty(msg)) {
					CommonUtils.showToast(msg);
				}
			}
		};
		RequestParams params = new RequestParams(ApplicationController
				.getInstance().getToken());
		// The scanned text goes under "str", next to the token-based parameters built by
		// RequestParams.
		params.put("str", result);
		LogUtils.log(TAG + " + 扫一扫请求参数", params.toString());
		// Failures go to a BRErrorListener bound to this activity; the request is tagged with TAG.
		BRJsonRequest request = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
				.setListener(listener)
				.setErrorListener(new BRErrorListener(this))
				.setParams(params)
				.setUrl("http://www.freight.example/MobileApi/saoYiSao")
				.setTag(TAG).build();
		RequestManager.getInstance().getRequestQueue().add(request);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes the screen directly, and returning true stops the default back handling
		// from running as well.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 显示扫一扫根e折券等PopupWindow
	 */
	@OnClick(R.id.common_right_iv)
	void open() {
		// The analytics event is sent on every call, even when the popup is already showing.
		MobclickAgent.onEvent(this, "coupon_plusbutton");
		if (popupWindow == null) {
			popupWindow = new PopupWindow(this);
			View popupView = View.inflate(this,
					R.layout.popupwindow_discount_coupons, null);
			popupView.findViewById(R.id.popup_exit).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (popupWindow.isShowing()) {
								popupWindow.dismiss();
							}
						}
					});
			popupView.findViewById(R.id.scan_it).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									DiscountVoucherActivity.this,
									CaptureActivity.class);
							// The scan result comes back to onActivityResult under
							// REQUEST_CODE_SCAN.
							startActivityForResult(intent, REQUEST_CODE_SCAN);
							popupWindow.dismiss();
							MobclickAgent.onEvent(DiscountVoucherActivity.this,
									"coupon_Sweep");
						}
					});
			popupView.findViewById(R.id.e_coupons).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									DiscountVoucherActivity.this,
									WebViewActivity.class);
							// WebViewActivity is given the page address under "Url" and its
							// heading under "Title".
							intent.putExtra("Url",
									"http://wap.freight.example/huodong/coupons");
							intent.putExtra("Title",
									getResources().getString(R.string.e_coupons));
							startActivity(intent);
							popupWindow.dismiss();
							MobclickAgent.onEvent(DiscountVoucherActivity.this,
									"coupon_receivecoupons");
						}
					});
			popupWindow.setContentView(popupView);
			// The popup fills the screen and has a transparent background. Being focusable lets it
			// take the back key, and outside touches are not forwarded.
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setBackgroundDrawable(new ColorDrawable(
					Color.TRANSPARENT));
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(false);
		}

		// mRootLl only provides the window to show in; the popup is centred with no offset and is
		// not shown a second time while already visible.
		if (!popupWindow.isShowing()) {
			popupWindow.showAtLocation(mRootLl, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * 兑换代金券请求的控制类
	 */
	@SuppressLint("ValidFragment")
	public static class ConvertCounponsController extends Fragment implements
			BRJsonRequest$BRJsonObjectResponse, Response.ErrorListener {

		/**
		 * Used both as this fragment's tag in the manager and as the tag of its request.
		 */
		static final String TAG = ConvertCounponsController.class
				.getSimpleName();
		/**
		 * Built once in initRequest; submitCode puts the new code into params and adds this same
		 * request object to the queue again on each submission.
		 */
		private BRJsonRequest request;
		private RequestQueue queue;
		private RequestParams params;
		private CallBack mCallBack;

		/**
		 * The activity passes its callback here. The public no-argument constructor below lets the
		 * framework re-create the fragment, and it sets no callback.
		 */
		ConvertCounponsController(CallBack callBack) {
			mCallBack = callBack;
		}

		public ConvertCounponsController() {
		}

		private void submitCode(String code) {
			params.put("code", code);
			queue.add(request);
		}

		private void initRequest() {
			// The token is read once, when the fragment is created, and not on each submission.
			params = new RequestParams(ApplicationController.getInstance()
					.getToken());
			queue = RequestManager.getInstance().getRequestQueue();
			request = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
					.setListener(this)
					.setErrorListener((Response.ErrorListener) this)
					.setParams(params)
					.setTag(TAG)
					.setUrl("http://www.freight.example/MobileApi/convertUserCounpons")
					.build();
		}

		/**
		 * The response body is ignored; any reply that reaches the success listener counts as a
		 * successful redeem.
		 */
		public void onConvertSuccess(JSONObject jsonObject) {
			mCallBack.onSuccess();
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			initRequest();
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// Only BRResponseError carries a message shown to the user; other VolleyErrors reach
			// onFailure without any toast.
			if (error instanceof BRResponseError) {
				CommonUtils.showToast(((BRResponseError) error).getMessage());
			}
			mCallBack.onFailure();
		}

		@Override
		public void onResponse(JSONObject response) {
			onConvertSuccess(response);
		}

		/**
		 * Implemented by the activity: onSuccess shows a toast and refreshes the list, and
		 * onFailure does nothing.
		 */
		interface CallBack {
			void onSuccess();

			void onFailure();
		}
	}
}
