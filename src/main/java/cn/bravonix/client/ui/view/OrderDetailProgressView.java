/*
 * One row of an order-detail progress list: an icon plus an address text and a time text, each set
 * by a plain setter. Both constructors inflate the row layout into the view itself and bind the
 * three child views before returning. Because of that, the setters work right after construction.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;

public class OrderDetailProgressView extends RelativeLayout {

	private Context mContext;
	@InjectView(R.id.order_detail_item_icon)
	ImageView mIconView;
	@InjectView(R.id.order_detail_item_address)
	TextView mAddressView;
	@InjectView(R.id.order_detail_item_time)
	TextView mTimeView;

	public OrderDetailProgressView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public OrderDetailProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	public void setAddress(String address) {
		mAddressView.setText(address);
	}

	public void setAddressColor(int color) {
		mAddressView.setTextColor(color);
	}

	public void setTime(String time) {
		mTimeView.setText(time);
	}

	public void setTimeColor(int color) {
		mTimeView.setTextColor(color);
	}

	public void setIcon(int resid) {
		mIconView.setImageResource(resid);
	}

	private void initView() {
		// Passing this as root attaches the inflated children here and returns this view, so
		// ButterKnife searches inside this view.
		View view = View.inflate(mContext, R.layout.widget_progress_item, this);
		ButterKnife.inject(this, view);
	}
}
