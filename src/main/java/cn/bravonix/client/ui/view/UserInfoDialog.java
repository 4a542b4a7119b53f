/*
 * Shows a two-option sheet anchored to the bottom, whose labels and results depend on the dialog
 * type: gender (man or woman) or head image source (take photo or gallery). onCreate sets the
 * layout and mRes before loadView, which needs mRes for the labels. A tap on either option first
 * dismisses the sheet, then posts message 0 or 1 for gender, or 2 or 3 for any other type, to the
 * activity's handler.
 */
package cn.bravonix.client.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.activity.UserInfoActivity;

public class UserInfoDialog extends Dialog implements View.OnClickListener{
	public static final int HEADIMAGE_DIALOG = 0;
	public static final int GENDER_DIALOG = 1;
	
	/**
	 * Stays 0, which equals HEADIMAGE_DIALOG, when the one-argument constructor is used.
	 */
	private int mDialogType;
	private UserInfoActivity.UserInfoHandler mHandler;
	private TextView mSelectBtn0, mSelectBtn1, mCancelBtn;
	private Resources mRes;
	private Context context;
	
	public UserInfoDialog(Context context) {
		super(context);
	}

	/**
	 * Only this constructor sets the handler that the clicks use; without one a click only closes.
	 */
	public UserInfoDialog(Context context, int theme, UserInfoActivity.UserInfoHandler handler,
			int dialogType) {
		super(context, theme);
		this.context = context;
		mHandler = handler;
		mDialogType = dialogType;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.user_info_dialog);
		Window w = getWindow();
		w.getAttributes();
		
		w.setGravity(Gravity.BOTTOM);
		// Must be set before loadView, which reads the labels through it.
		mRes = getContext().getResources();
	
		loadView();
	}
	
	private void loadView(){
		mSelectBtn0 = (TextView)findViewById(R.id.select0);
		mSelectBtn0.setOnClickListener(this);
		mSelectBtn1 = (TextView)findViewById(R.id.select1);
		mSelectBtn1.setOnClickListener(this);
		mCancelBtn = (TextView)findViewById(R.id.cancel);
		mCancelBtn.setOnClickListener(this);
		// A type other than the two constants keeps the layout's own labels, while onClick still
		// sends the 2 and 3 codes for it.
		if(mDialogType == GENDER_DIALOG){
			mSelectBtn0.setText(mRes.getString(R.string.gender_man));
			mSelectBtn1.setText(mRes.getString(R.string.gender_women));
		}else if(mDialogType == HEADIMAGE_DIALOG){
			mSelectBtn0.setText(mRes.getString(R.string.take_photo));
			mSelectBtn1.setText(mRes.getString(R.string.galery));
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.select0:
				// The sheet is dismissed even when no handler is set.
				this.dismiss();
				if(mHandler == null){
					break;
				}
				if(mDialogType == GENDER_DIALOG){
					// 选择男
					mHandler.sendMessage(mHandler.obtainMessage(0));
				}else{
					// 拍照
					mHandler.sendMessage(mHandler.obtainMessage(2));
				}
				break;
			case R.id.select1:
				this.dismiss();
				if(mHandler == null){
					break;
				}
				if(mDialogType == GENDER_DIALOG){
					// 选择女
					mHandler.sendMessage(mHandler.obtainMessage(1));
				}else{
					// 从相册选择
					mHandler.sendMessage(mHandler.obtainMessage(3));
				}
				break;
			case R.id.cancel:
				this.dismiss();
				break;
		}
	}

}
