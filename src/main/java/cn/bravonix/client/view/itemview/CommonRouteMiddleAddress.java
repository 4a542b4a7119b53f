/*
 * Row view showing a route address line with an optional phone line and a divider. initViews
 * inflates the layout into this view and stores the three child views. The setters and hide
 * methods then act on those fields, each doing nothing when its field is null.
 */
package cn.bravonix.client.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class CommonRouteMiddleAddress extends LinearLayout {
	private Context context;

	private TextView itemText;
	private TextView itemPhone;
	private View divider;

	public CommonRouteMiddleAddress(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public CommonRouteMiddleAddress(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		View v = View.inflate(context,
				R.layout.layout_common_route_middle_address, this);
		itemText = (TextView) ViewBuilder.findView(v, R.id.tv_common_route_address_text);
		divider = ViewBuilder.findView(v, R.id.tv_common_route_address_divider);
		itemPhone = (TextView) ViewBuilder.findView(v, R.id.tv_common_route_address_phone);
	}

	/**
	 * GONE removes the phone line from layout, so the row shrinks rather than leaving a blank gap.
	 */
	public void hidePhone() {
		if (itemPhone != null) {
			itemPhone.setVisibility(View.GONE);
		}
	}

	/**
	 * INVISIBLE hides the divider but keeps its space, so the row's height stays the same.
	 */
	public void hideDivider() {
		if (divider != null) {
			divider.setVisibility(View.INVISIBLE);
		}
	}

	public void setItemPhone(String title) {
		if (itemPhone != null) {
			itemPhone.setText(title);
		}
	}

	public void setItemText(String text) {
		if (itemText != null) {
			itemText.setText(text);
		}
	}

}
