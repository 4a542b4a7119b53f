package cn.bravonix.client.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastDialog;

/**
 * 取消订单
 * 
 * */
public class DialogCancelOrder extends FastDialog {

	private TextView confirmBtn;
	CancelOrder listener;
	private TextView closeBtn;
	private String confirmText;
	private String message;


	/**
	 * Confirm notifies the listener and closes the dialog; the close button only dismisses.
	 */
	public DialogCancelOrder(Context context) {
		super(context, R.layout.dialog_cancel_order, false);
	}

	public DialogCancelOrder(Context context, int layoutResId) {
		super(context, layoutResId, false);
	}

	/**
	 * A null confirmText or message keeps the layout's text.
	 */
	public DialogCancelOrder(Context context, int layoutResId, String confirmText, String message) {
		super(context, layoutResId, false);
		this.confirmText = confirmText;
		this.message = message;
	}

	public DialogCancelOrder(Context context, String message) {
		this(context, R.layout.dialog_cancel_order, null, message);
	}

	@Override
	protected void initViews() {
		confirmBtn = (TextView) findViewById(R.id.dialog_cancel_order_btn);
		if (confirmText != null) {
			confirmBtn.setText(confirmText);
		}
		if (message != null) {
			((TextView) findViewById(R.id.dialog_cancel_order_msg)).setText(message);
		}
		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				listener.onCancelOrder();
				listener.onCancelConfirmed();
				listener.onConfirm();
			}
		});

		closeBtn = (TextView) findViewById(R.id.fix_close_dialog_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onCancel();
				}
			}
		});

	}

	/**
	 * Must be set before the confirm button is tapped.
	 */
	public void setCancelOrderListener(CancelOrder listener) {
		this.listener = listener;
	}

	public void setCancelOrder(CancelOrder listener) {
		setCancelOrderListener(listener);
	}

	/**
	 * Callers override the confirm method they use (onCancelOrder, onCancelConfirmed or
	 * onConfirm); confirm calls all three. onCancel runs when the dialog is closed without
	 * confirming.
	 */
	public interface CancelOrder {
		public default void onCancelOrder() {}

		public default void onCancelConfirmed() {}

		public default void onConfirm() {}

		public default void onCancel() {}
	}

}
