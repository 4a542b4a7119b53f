/*
 * Shows caller-supplied text in the shared dialog_fix_message layout, whose button only dismisses
 * it. The window width is set to 80 percent of the display width.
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

public class DialogContent extends FastDialog {

	private TextView closeBtn;
	private TextView contentTv;
	private String content;


	public DialogContent(Context context, String content) {
		super(context, R.layout.dialog_fix_message, false);
		this.content=content;
	}

	@Override
	protected void initViews() {
		closeBtn = (TextView) findViewById(R.id.fix_close_dialog_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});


		contentTv = (TextView) findViewById(R.id.fix_message_dialog_tv);
		contentTv.setText(content);

	}

	/**
	 * Only the width in the window attributes changes. A 720-pixel display gives 576, with any
	 * fraction dropped by the int cast.
	 */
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
