/*
 * Builds a top-anchored, full-width contact entry dialog and reports its two fields through a
 * single replaceable listener. Cancel closes it without calling the listener; confirm closes it
 * first and calls the listener only when one is set, so with none the input is dropped.
 */
package cn.bravonix.client.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastDialog;

/**
 * 填写地址联系人（姓名、电话）
 * Opens just below the host's title bar (titleHeight), so the map marker under it stays in view.
 * Confirm closes the dialog and hands the trimmed name and phone to the listener; either may be
 * empty.
 */
public class DialogLinkManInfo extends FastDialog {

	private int titleHeight;
	private EditText nameEt;
	private EditText phoneEt;
	private OnJumpToMainActivity listener;

	public DialogLinkManInfo(Context context, int titleHeight) {
		super(context, R.layout.dialog_link_man_info, true);
		this.titleHeight = titleHeight;
	}

	@Override
	protected void initViews() {
		// getWindow() may return null, in which case the default placement stays and the views are
		// still wired below.
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams params = window.getAttributes();
			params.gravity = Gravity.TOP;
			// With TOP gravity, y is a downward offset from the top edge, so the dialog starts
			// exactly titleHeight pixels down.
			params.y = titleHeight;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(params);
		}

		nameEt = (EditText) findViewById(R.id.dialog_link_man_name);
		phoneEt = (EditText) findViewById(R.id.dialog_link_man_phone);

		TextView cancelBtn = (TextView) findViewById(R.id.dialog_cancel_btn);
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		TextView confirmBtn = (TextView) findViewById(R.id.dialog_confirm_btn);
		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onJumpToMainActivity(nameEt.getText().toString().trim(),
							phoneEt.getText().toString().trim());
				}
			}
		});
	}

	/**
	 * Only one listener is kept; a later call replaces it, and null turns reporting off.
	 */
	public void setOnJumpToMainActivity(OnJumpToMainActivity listener) {
		this.listener = listener;
	}

	public interface OnJumpToMainActivity {
		public void onJumpToMainActivity(String name, String telephone);
	}
}
