/*
 * Shows a caller-set message in the dialog_no_driver_fleet layout and sends a tap on that text to
 * the listener's onConfirm. The window is widened to 80 percent of the display width.
 */
package cn.bravonix.client.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastDialog;

/**
 * 车队已下班
 *
 */
public class DialogNoServiceDriver extends FastDialog {

	OnDiaologDo listener;

	private String message;
	private TextView messageTv;

	public DialogNoServiceDriver(Context context) {
		super(context, R.layout.dialog_no_driver_fleet, false);
	}

	private void refreshMessage() {
		messageTv.setText(message);
	}

	@Override
	protected void initViews() {
		messageTv = (TextView) findViewById(R.id.confirm_no_driver_fleet_tv);
		// The tap does not dismiss the dialog, so closing it is up to the listener, which must be
		// set before the tap.
		messageTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onConfirm();
			}
		});
	}

	public void setOnDialogListener(OnDiaologDo listener) {
		this.listener = listener;
	}

	public interface OnDiaologDo {
		public void onConfirm();
	}

	/**
	 * Writes straight into messageTv, so call it after initViews has found the view. Each call
	 * replaces the shown text.
	 */
	public void setMessage(String message) {
		this.message = message;
		refreshMessage();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		Display d = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		WindowManager.LayoutParams attr = window.getAttributes();
		attr.width = (int) (d.getWidth() * 0.8);

		window.setAttributes(attr);
	}
}
