/*
 * Holds the details of an order waiting for a driver. onCreate reads the order number, payment
 * mode, amount due, city and a parcelled driver-dispatch object from the launching intent, and the
 * getters expose them. Missing numeric extras become 0, and missing string or parcel extras stay
 * null.
 */
package cn.bravonix.client.controller.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.DispatchDriverMode;
import cn.bravonix.client.mode.DispatchDriverMode.AccountDriver;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：等待司机服务页面
 */
public class WaitServiceDriverActivity extends FastActivity {

	private static final String TAG = WaitServiceDriverActivity.class.getSimpleName();
	private int orderNum;
	private int paymentMode;
	private float needPay;
	private DispatchDriverMode driverMode;
	private String orderCity;
	
	public int getOrderNum() {
		return orderNum;
	}

	public int getPaymentMode() {
		return paymentMode;
	}

	public float getNeedPay() {
		return needPay;
	}

	public String getOrderCity() {
		return orderCity;
	}

	public List<AccountDriver> getAccountDrivers(){
		// Returns a new empty list when no dispatch object was passed, so callers can iterate
		// without a null check.
		return driverMode!=null? driverMode.getAccountDriverList() : new ArrayList<AccountDriver>();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_wait_service_driver);
		ButterKnife.inject(this);
		// Each extra is read once here; the getters return these cached values and do not reread
		// the intent.
		orderNum = getIntent().getIntExtra("OrderNum", 0);
		paymentMode = getIntent().getIntExtra("PaymentMode", 0);
		driverMode = (DispatchDriverMode)getIntent().getParcelableExtra("WaitServiceDriver");
		needPay = getIntent().getFloatExtra("NeedPay", 0);
		orderCity = getIntent().getStringExtra("orderCity");
	}

}
