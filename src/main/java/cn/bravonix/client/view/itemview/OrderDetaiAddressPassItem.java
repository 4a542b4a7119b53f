/*
 * Item view for one passing address in an order's details: initViews inflates its layout into this
 * view and keeps the single text view, which setItemText fills.
 */
package cn.bravonix.client.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class OrderDetaiAddressPassItem extends LinearLayout {
	private Context context;

	private TextView itemText;

	public OrderDetaiAddressPassItem(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public OrderDetaiAddressPassItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		View v = View.inflate(context,
				R.layout.layout_order_detail_address_item_pass, this);
		itemText = (TextView) ViewBuilder.findView(v, R.id.tv_common_route_address_text);
	}

	/**
	 * When the text view field is null the call is ignored, so no exception reaches the caller.
	 */
	public void setItemText(String text) {
		if (itemText != null) {
			itemText.setText(text);
		}
	}

}
