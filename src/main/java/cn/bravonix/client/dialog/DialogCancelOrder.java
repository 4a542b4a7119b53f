package cn.bravonix.client.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.client.R;

/**
 * 取消订单
 * 
 * */
public class DialogCancelOrder extends FastDialog {

	private TextView confirmBtn;
	CancelOrder listener;
	private TextView closeBtn;


	/**
	 * Confirm only notifies the listener and leaves the dialog open; the close button dismisses.
	 */
	public DialogCancelOrder(Context context) {
		super(context, R.layout.dialog_cancel_order, false);
	}

	@Override
	protected void initViews() {
		confirmBtn = (TextView) findViewById(R.id.dialog_cancel_order_btn);
		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onCancelOrder();

			}
		});

		closeBtn = (TextView) findViewById(R.id.fix_close_dialog_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	/**
	 * Must be set before the confirm button is tapped.
	 */
	public void setCancelOrderListener(CancelOrder listener) {
		this.listener = listener;
	}

	public interface CancelOrder {
		public void onCancelOrder();
	}

}
