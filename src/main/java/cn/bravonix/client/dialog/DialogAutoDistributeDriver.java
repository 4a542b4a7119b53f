/*
 * Shows a fixed notice from the fix_order_dialog_content string in the shared dialog_fix_message
 * layout, with one button that dismisses it. The window is widened to 80 percent of the display
 * width.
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
 * 指定派单
 * 
 * */
public class DialogAutoDistributeDriver extends FastDialog {

	private TextView confirmBtn;
	private TextView messageTv;

	public DialogAutoDistributeDriver(Context context) {
		super(context, R.layout.dialog_fix_message,false);
	}

	@Override
	protected void initViews() {
		confirmBtn = (TextView) findViewById(R.id.fix_close_dialog_btn);
		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		messageTv = (TextView) findViewById(R.id.fix_message_dialog_tv);
		messageTv.setText(R.string.fix_order_dialog_content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		Display d = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		WindowManager.LayoutParams attr = window.getAttributes();
		// The product is truncated to int. A 1080-pixel display gives 864, and 1081 gives 864.8,
		// which also becomes 864.
		attr.width = (int) (d.getWidth() * 0.8);

		window.setAttributes(attr);
	}

}
