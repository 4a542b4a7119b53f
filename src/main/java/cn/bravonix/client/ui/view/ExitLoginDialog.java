/*
 * Shows a two-button confirmation dialog from a layout the caller supplies. onCreate inflates that
 * layout and wires any tv1/tv2 views to this dialog. In onClick, tv1 only closes the dialog, while
 * tv2 closes it and posts empty message 4 to the UserInfoActivity handler.
 */
package cn.bravonix.client.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.activity.UserInfoActivity;

public class ExitLoginDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private int layoutRes;
	private TextView leftBt;
	private TextView rightBt;
	private UserInfoActivity.UserInfoHandler mUserInfoHandler;

	public ExitLoginDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Only this constructor sets the layout and the handler; the tv2 branch of onClick posts to
	 * that handler, so build the dialog this way when the layout has that button.
	 */
	public ExitLoginDialog(Context context, int theme, int resLayout,UserInfoActivity.UserInfoHandler handler) {
		super(context, theme);
		this.context = context;
		this.layoutRes=resLayout;
		this.mUserInfoHandler = handler;
	}

	private void loadView() {
		leftBt=(TextView)findViewById(R.id.tv1);
		rightBt=(TextView)findViewById(R.id.tv2);
		
		// Each null check lets a layout leave out either button.
		if(leftBt!=null){
			leftBt.setOnClickListener(this);
		}
		
		if(rightBt!=null){
			rightBt.setOnClickListener(this);
		}
	}

	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		setContentView(layoutRes);
		loadView();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv1://取消
			dismiss();
			break;
		case R.id.tv2://确认
			// Dismisses first, then posts message 4; the tv1 branch posts nothing.
			dismiss();
			mUserInfoHandler.sendEmptyMessage(4);
			break;
		}
	}

}
