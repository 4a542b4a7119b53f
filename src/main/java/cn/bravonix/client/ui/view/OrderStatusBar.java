/*
 * Four-step order progress bar: each step has an icon and a label, with dividers between steps.
 * setOrderStatus paints steps up to the current status in the highlight colour that goes with
 * selected icons, and the rest in the other colour. initView inflates the bar, caches every child,
 * then paints the starting SUBMIT_ORDER state. Later calls change only what each case touches, so
 * step 0 and mDivider0 keep what SUBMIT_ORDER last set.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;

public class OrderStatusBar extends LinearLayout {

	/**
	 * 下单
	 */
	public final static int SUBMIT_ORDER = 0;
	/**
	 * 车辆已成功调度
	 */
	public final static int SUCCESS_DISPTCH = 1;
	/**
	 * 已上门服务
	 */
	public final static int DOOR_SERVICE = 2;
	/**
	 * 服务完成
	 */
	public final static int SERVICE_COMPLETE = 3;
	
	private View mDivider0;
	
	private View mDivider1;
	
	private View mDivider2;
	
	private View mTvDivider0;
	
	private ImageView mIv0;
	
	private ImageView mIv1;
	
	private ImageView mIv2;
	
	private ImageView mIv3;
	
	private TextView mTv0;
	
	private TextView mTv1;
	
	private TextView mTv2;
	
	private TextView mTv3;
	
	/**
	 * This is already 0 when initView runs, because field initializers run before the constructor
	 * body; so construction always paints SUBMIT_ORDER.
	 */
	private int orderStatus = SUBMIT_ORDER; 

	public OrderStatusBar(Context context) {
		super(context);
		initView(context);
	}
	
	public OrderStatusBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		// Inflated without a parent, so the root's layout_ attributes are dropped and addView
		// gives it this layout's default parameters.
		View mView = View.inflate(context,R.layout.widget_order_status_bar, null);
		mIv0 = (ImageView) mView.findViewById(R.id.order_status_iv_does_drop);
		mIv1 = (ImageView) mView.findViewById(R.id.order_status_iv_suc_disptch);
		mIv2 = (ImageView) mView.findViewById(R.id.order_status_iv_door_service);
		mIv3 = (ImageView) mView.findViewById(R.id.order_status_iv_complete);
		mTv0 = (TextView) mView.findViewById(R.id.order_status_does_not_drop);
		mTv1 = (TextView) mView.findViewById(R.id.order_status_suc_disptch);
		mTv2 = (TextView) mView.findViewById(R.id.order_status_door_service);
		mTv3 = (TextView) mView.findViewById(R.id.order_status_complete);
		mDivider0 = mView.findViewById(R.id.order_status_divider_0);
		mDivider1 = mView.findViewById(R.id.order_status_divider_1);
		mDivider2 = mView.findViewById(R.id.order_status_divider_2);
		mTvDivider0 = mView.findViewById(R.id.order_status_divider);

		addView(mView);
		setOrderStatus(orderStatus);
	}
	
	public int getOrderStatus() {
		return orderStatus;
	}

	/**
	 * Stores the value even when no case matches, so getOrderStatus returns any int passed in.
	 */
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
		switch (orderStatus) {
		// The only case that touches step 0 (mIv0, mTv0, mDivider0): step 0 is highlighted and
		// steps 1 to 3 are not.
		case SUBMIT_ORDER:
			mIv0.setBackgroundResource(R.drawable.icon_does_not_drop_selected);
			mIv1.setBackgroundResource(R.drawable.icon_suc_dispatch_unselected);
			mIv2.setBackgroundResource(R.drawable.icon_door_service_unselected);
			mIv3.setBackgroundResource(R.drawable.icon_complete_unselected);
			mTv0.setTextColor(Color.parseColor("#ff22aaf8"));
			mTv1.setTextColor(Color.parseColor("#ff5a5a5a"));
			mTv2.setTextColor(Color.parseColor("#ff5a5a5a"));
			mTv3.setTextColor(Color.parseColor("#ff5a5a5a"));
			mDivider0.setBackgroundColor(Color.parseColor("#ff22aaf8"));
			mDivider1.setBackgroundColor(Color.parseColor("#ffe0e0e0"));
			mDivider2.setBackgroundColor(Color.parseColor("#ffe0e0e0"));
			break;
		// This case and every later one set all of icons 1–3, labels 1–3 and dividers 1–2, so
		// moving back from a later status is fully repainted for those views.
		case SUCCESS_DISPTCH:
			mIv1.setBackgroundResource(R.drawable.icon_suc_dispatch_selected);
			mIv2.setBackgroundResource(R.drawable.icon_door_service_unselected);
			mIv3.setBackgroundResource(R.drawable.icon_complete_unselected);
			mTv1.setTextColor(Color.parseColor("#ff22aaf8"));
			mTv2.setTextColor(Color.parseColor("#ff5a5a5a"));
			mTv3.setTextColor(Color.parseColor("#ff5a5a5a"));
			mDivider1.setBackgroundColor(Color.parseColor("#ff22aaf8"));
			mDivider2.setBackgroundColor(Color.parseColor("#ffe0e0e0"));
			break;
		// Example: DOOR_SERVICE selects icons 1 and 2, highlights labels 1 and 2 and dividers 1
		// and 2, and leaves step 3 unselected.
		case DOOR_SERVICE:
			mIv1.setBackgroundResource(R.drawable.icon_suc_dispatch_selected);
			mIv2.setBackgroundResource(R.drawable.icon_door_service_selected);
			mIv3.setBackgroundResource(R.drawable.icon_complete_unselected);
			mTv1.setTextColor(Color.parseColor("#ff22aaf8"));
			mTv2.setTextColor(Color.parseColor("#ff22aaf8"));
			mTv3.setTextColor(Color.parseColor("#ff5a5a5a"));
			mDivider1.setBackgroundColor(Color.parseColor("#ff22aaf8"));
			mDivider2.setBackgroundColor(Color.parseColor("#ff22aaf8"));
			break;
		case SERVICE_COMPLETE:
			mIv1.setBackgroundResource(R.drawable.icon_suc_dispatch_selected);
			mIv2.setBackgroundResource(R.drawable.icon_door_service_selected);
			mIv3.setBackgroundResource(R.drawable.icon_complete_selected);
			mTv1.setTextColor(Color.parseColor("#ff22aaf8"));
			mTv2.setTextColor(Color.parseColor("#ff22aaf8"));
			mTv3.setTextColor(Color.parseColor("#ff22aaf8"));
			mDivider1.setBackgroundColor(Color.parseColor("#ff22aaf8"));
			mDivider2.setBackgroundColor(Color.parseColor("#ff22aaf8"));
			break;
		// Any other value, such as -1 or 4, resets steps 1 to 3 but leaves step 0 as SUBMIT_ORDER
		// last painted it.
		default:
			mIv1.setBackgroundResource(R.drawable.icon_suc_dispatch_unselected);
			mIv2.setBackgroundResource(R.drawable.icon_door_service_unselected);
			mIv3.setBackgroundResource(R.drawable.icon_complete_unselected);
			mTv1.setTextColor(Color.parseColor("#ff5a5a5a"));
			mTv2.setTextColor(Color.parseColor("#ff5a5a5a"));
			mTv3.setTextColor(Color.parseColor("#ff5a5a5a"));
			mDivider1.setBackgroundColor(Color.parseColor("#ffe0e0e0"));
			mDivider2.setBackgroundColor(Color.parseColor("#ffe0e0e0"));
			break;
		}
	}
}
