/*
 * Order detail panel that fills labelled text fields from an OrderInfo. After inflation, annotated
 * fields are bound to their views and each view's layout text is saved as a format template. Two
 * child builders are then registered: the shipping address view and BillListView. onViewBuilt
 * points an adapter at the order, writes every field through its template, then passes the same
 * order on to each child.
 */
package cn.bravonix.client.view;

import cn.bravonix.client.ui.view.ViewBuilder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.utils.Clock;
import cn.bravonix.client.view.callback.ViewBuilderCallBack;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class OrderDetailView extends AbsOrderBuilder {
    
	private static final String TAG = OrderDetailView.class.getSimpleName();
	@ViewBuilder.ViewInject(id = R.id.details_ordernum)
	private TextView mOrderNumView;
	@ViewBuilder.ViewInject(id = R.id.details_needpay)
	private TextView mNeedPayView;
	@ViewBuilder.ViewInject(id = R.id.details_transTime)
	private TextView mTransTimeView;
	@ViewBuilder.ViewInject(id = R.id.details_cartype)
	private TextView mCarTypeView;
	@ViewBuilder.ViewInject(id = R.id.details_payment)
	private TextView mPaymentView;
	@ViewBuilder.ViewInject(id = R.id.details_remark)
	private TextView mRemarkView;
	@ViewBuilder.ViewInject(id = R.id.details_startkilometer)
	private TextView mStartKilometerView;
	@ViewBuilder.ViewInject(id = R.id.details_kilometer)
	private TextView mKilometerView;
	@ViewBuilder.ViewInject(id = R.id.details_totalpay)
	private TextView mTotalPayView;
	@ViewBuilder.ViewInject(id = R.id.details_pay)
	private TextView mPayView;
	@ViewBuilder.ViewInject(id = R.id.details_nopay)
	private TextView mNoPayView;
	private OrderListItemView.ShippingAddressView mShippingAddressView;
	private BillListView mBillListView;
	/**
	 * Format templates copied from each view's layout text in createFormat and filled by
	 * String.format on every build. They are null until createFormat runs.
	 */
	private String mOrderNumFormat;
	private String mNeedPayFormat;
	private String mTransFormat;
	private String mCarTypeFormat;
	private String mRemarkFormat;
	private String mStartKilometerFormat;
	private String mKilometerFormat;
	private String mTotalFormat;
	private String mPayFormat;
	private String mNoPayFormat;
	private String mPaymentFormat;


	/**
	 * Created on the first non-null model and then reused; later builds only swap its model.
	 */
	private onOrderDetailAdapter<OrderInfo> mAdapter;

	public OrderDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Child builders are looked up before injection, and injection must finish before
		// createFormat, which reads the injected views' text. If buildAllView throws
		// IllegalAccessException, the stack trace is printed and createFormat is skipped, leaving
		// the templates null.
		mShippingAddressView = (OrderListItemView.ShippingAddressView) ViewBuilder
				.findView(this, R.id.details_shipper_address);
		mBillListView = (BillListView) ViewBuilder.findView(this, R.id.details_billlistview);
		try {
			ViewBuilder.buildAllView(this);
			createFormat();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Registering the children makes onViewBuilt forward each model to them through
		// getChildList.
		addChild(mShippingAddressView);
		addChild(mBillListView);
	}

	/**
	 * Each template is captured once from the inflated text. buildOrderDetailInfo overwrites that
	 * text, so capturing again later would read formatted output instead of the template. A view
	 * that was not injected leaves its template null.
	 */
	private void createFormat() {
		if(mOrderNumView != null){
			mOrderNumFormat = mOrderNumView.getText().toString();
		}
		
		if(mNeedPayView != null){
			mNeedPayFormat = mNeedPayView.getText().toString();
		}
		if(mTransTimeView != null){
			mTransFormat = mTransTimeView.getText().toString();
		}
		if(mCarTypeView != null) {
			mCarTypeFormat = mCarTypeView.getText().toString();
		}
		if(mRemarkView != null) {
			mRemarkFormat = mRemarkView.getText().toString();
		}
		if(mStartKilometerView != null) {
			mStartKilometerFormat = mStartKilometerView.getText().toString();
		}
		if(mKilometerView != null) {
			mKilometerFormat = mKilometerView.getText().toString();
		}
		if(mTotalPayView != null) {
			mTotalFormat = mTotalPayView.getText().toString();
		}
		if(mPayView != null) {
			mPayFormat = mPayView.getText().toString();
		}
		if(mNoPayView != null) {
			mNoPayFormat = mNoPayView.getText().toString();
		}
		if(mPaymentView != null) {
			mPaymentFormat = mPaymentView.getText().toString();
		}
	}

	@Override
	public void onViewBuilt(OrderInfo model) {
		// A null model is ignored, so neither this view nor its children change.
		if(model != null){
			if (mAdapter == null) {
				mAdapter = new OrderDetailAdapter(model);
			} else {
				mAdapter.setModel(model);
			}
			buildOrderDetailInfo();
			for (ViewBuilderCallBack<OrderInfo> viewBuilder : getChildList()) {
				viewBuilder.onViewBuilt(model);
			}
		}
	}

	private void buildOrderDetailInfo() {
		// The pattern has no fraction digits, so amounts and distances print as whole numbers
		// using DecimalFormat's default half-even rounding. For example, 12.4 gives 12, 12.5 gives
		// 12 and 13.5 gives 14.
		DecimalFormat fnum  = new DecimalFormat("##0");
		mOrderNumView.setText(String.format(mOrderNumFormat,mAdapter.getOrderNum()));
		mNeedPayView.setText(String.format(mNeedPayFormat, fnum.format(mAdapter.getNeedPay())));
		mTransTimeView.setText(String.format(mTransFormat, mAdapter.getTransTime()));
		String strCarType;
		// Car types 2 and 3 get their own labels; any other value gets the fallback label.
		if(mAdapter.getCarType() == 2) {
			strCarType = "金杯";
		}else if(mAdapter.getCarType() == 3){
			strCarType = "小面";
		}else {
			strCarType = "未知车型";
		}
		mCarTypeView.setText(String.format(mCarTypeFormat, strCarType));
		// Payment modes 1, 2, 5, 31 and 32 map to labels. Any other mode keeps the empty string,
		// so the template is filled with nothing.
		String strPayment ="";
	    if(mAdapter.getPayment() == 1){
	    	strPayment = "账户余额";
		}else if(mAdapter.getPayment() == 2){
			strPayment = "月结";
		}else if(mAdapter.getPayment() == 5){
			strPayment = "支付宝";
		}else if(mAdapter.getPayment() == 31){
			strPayment = "现金支付（收货人）";
		}else if(mAdapter.getPayment() == 32){
			strPayment = "现金支付（发货人）";
		}
	    mPaymentView.setText(String.format(mPaymentFormat, strPayment));
	    mRemarkView.setText(String.format(mRemarkFormat, mAdapter.getRemark()));
	    mStartKilometerView.setText(String.format(mStartKilometerFormat, fnum.format(mAdapter.getStartKilometer())));
	    mKilometerView.setText(String.format(mKilometerFormat, fnum.format(mAdapter.getKilometer())));    
		mTotalPayView.setText(String.format(mTotalFormat,fnum.format(mAdapter.getTotalPay())));
		mPayView.setText(String.format(mPayFormat, fnum.format(mAdapter.getPay())));
		mNoPayView.setText(String.format(mNoPayFormat, fnum.format(mAdapter.getNotPay())));
	}

	/**
	 * Accessors that the detail builder reads, which keep buildOrderDetailInfo independent of how
	 * OrderInfo stores each value.
	 */
	static interface onOrderDetailAdapter<T> {
		void setModel(T model);

		String getOrderNum();

		float getNeedPay();
		
		String getTransTime();

		int getCarType();

		int getPayment();
		
		String getRemark();

		float getStartKilometer();

		float getKilometer();
		
		float getTotalPay();
		
		float getPay();
		
		float getNotPay();
	}

	private static class OrderDetailAdapter implements onOrderDetailAdapter<OrderInfo> {

		private OrderInfo mOrderInfo;

		OrderDetailAdapter(OrderInfo orderInfo) {
			mOrderInfo = orderInfo;
		}

		@Override
		public void setModel(OrderInfo model) {
			mOrderInfo = model;
		}

		@Override
		public String getOrderNum() {
			return mOrderInfo.getOrderNum();
		}

		@Override
		public float getNeedPay() {
			return mOrderInfo.getNeedPay();
		}
		
		@Override
		public String getTransTime() {
			// The raw transfer time goes through Clock.formatTimeString before display, while the
			// other getters return OrderInfo values unchanged.
			String transTime = Clock.formatTimeString(mOrderInfo.getTransTime());
			return transTime;
		}

		@Override
		public int getCarType() {
			return mOrderInfo.getCarType();
		}

		@Override
		public int getPayment() {
			return mOrderInfo.getPaymentMode();
		}

		@Override
		public String getRemark() {
			return mOrderInfo.getRemark();
		}

		@Override
		public float getStartKilometer() {
			return mOrderInfo.getStartKilometer();
		}

		@Override
		public float getKilometer() {
			return mOrderInfo.getKilometer();
		}
		
		@Override
		public float getTotalPay() {
			return mOrderInfo.getNeedPay();
		}

		@Override
		public float getPay() {
			return mOrderInfo.getPay();
		}

		@Override
		public float getNotPay() {
			return mOrderInfo.getNoPay();
		}
	}

	public static class BillListView extends AbsOrderBuilder {
		public BillListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void onViewBuilt(OrderInfo model) {
			// The bill list is iterated directly, so it must not be null; an empty list leaves the
			// view with no rows.
			List<Map<String, String>> billList = model.getBillList();
			String title = "";
			String content ="";
			// A bill missing title or content reuses the value from the previous bill; for
			// example, a second bill with only content shows the first bill's title. Rows added by
			// an earlier build are removed first.
			removeAllViews();
			for (Map<String, String> bill : billList) {
				if(bill.containsKey("title")) {
					title = bill.get("title");
				}
				if(bill.containsKey("content")) {
					content = bill.get("content");
				}
				// Each row inflates a fresh TextView whose layout text serves as a two-argument
				// template, filled with the current title and then the content.
				TextView txt = (TextView) View.inflate(getContext(),
						R.layout.activity_orderdetail_billlist_item, null);
				txt.setText(String.format(txt.getText().toString(),title,content));
				addView(txt);
			}
			
		}

	}
}
