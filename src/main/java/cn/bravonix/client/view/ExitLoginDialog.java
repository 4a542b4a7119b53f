/*
 * Confirmation dialog built from a caller-supplied layout: cancel just dismisses, while confirm
 * dismisses and then sends message 4 to the given UserInfoHandler.
 */
package cn.bravonix.client.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.UserInfoActivity.UserInfoHandler;

public class ExitLoginDialog extends Dialog implements View.OnClickListener {
	
	private TextView cancelButton;
	private TextView confirmButton;
	private Context context;
	private int layoutId;
	private UserInfoHandler handler;

	public ExitLoginDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ExitLoginDialog(Context context, int theme, int layoutId, UserInfoHandler handler) {
		super(context, theme);
		this.context = context;
		this.layoutId = layoutId;
		this.handler = handler;
	}
	
	private void initViews() {
		cancelButton = (TextView)findViewById(R.id.btn_single_cancle);
		confirmButton = (TextView)findViewById(R.id.btn_single_confirm);
		// The null checks let a layout without either button still open; a missing button simply
		// gets no listener.
		if (cancelButton != null)
			cancelButton.setOnClickListener(this);
		if (confirmButton != null)
			confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_single_cancle :
			dismiss();
			break;
		case R.id.btn_single_confirm :
			dismiss();
			// The handler receives only the what code 4, with no payload.
			handler.sendEmptyMessage(4);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//设置背景透明
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// Views exist only after setContentView, so initViews must follow it.
		setContentView(layoutId);
		initViews();
	}
}
