/*
 * Two-button dialog whose clicks post fixed empty messages to a BaseDialogHandler: tv1 sends
 * 3355444 and tv2 sends 3355443, and each also dismisses. The layout comes from the constructor,
 * or is the lock popup layout with texts taken from a DialogAdaptor. Views are looked up only in
 * onCreate, so methods that touch them must wait until the dialog has been created.
 */
package cn.bravonix.client.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.utils.BaseDialogHandler;

/**
 * my custom dialog
 * 
 */
public class MyCustomDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private int layoutRes;
	private TextView leftBt,rightBt,messageTv;
	private ImageView lockNeedle;
	private BaseDialogHandler mBaseDialogHandler;
	private MyCustomDialog$DialogAdaptor mAdaptor=null;

	public MyCustomDialog(Context context) {
		super(context);
		this.context = context;
	}

	public MyCustomDialog(Context context, int theme, int resLayout,BaseDialogHandler handler) {
		super(context, theme);
		this.context = context;
		this.layoutRes=resLayout;
		this.mBaseDialogHandler = handler;
	}

	/**
	 * Uses the lock popup layout; message and button texts come from the adaptor.
	 * @param context
	 * @param adaptor
	 * @param handler
	 */
	public MyCustomDialog(Context context, MyCustomDialog$DialogAdaptor adaptor,BaseDialogHandler handler) {
		super(context, R.style.customDialog);
		this.context = context;
		this.layoutRes=R.layout.dialog_lock_popup;
		this.mBaseDialogHandler = handler;
		this.mAdaptor=adaptor;
	}
	
	/**
	 * messageTv is found only in loadView during onCreate, so calling this earlier throws a
	 * NullPointerException.
	 */
	public void setMessage(String message){
		messageTv.setText(message);
	}

	private void loadView() {
		leftBt=(TextView)findViewById(R.id.tv1);
		rightBt=(TextView)findViewById(R.id.tv2);
		messageTv=(TextView)findViewById(R.id.msg_tv);
		
		if(lockNeedle!=null){
			startClock(lockNeedle);
		}
		
		if(leftBt!=null){
			leftBt.setOnClickListener(this);
		}
		
		if(rightBt!=null){
			rightBt.setOnClickListener(this);
		}
		
		// Unlike the listener setup above, this block calls setText with no null checks, so a
		// layout used with an adaptor must contain tv1, tv2 and msg_tv.
		if(mAdaptor!=null){
			messageTv.setText(mAdaptor.getMessage());
			leftBt.setText(mAdaptor.getLeftButtonName());
			rightBt.setText(mAdaptor.getRightButtonName());
		}
	}
	
	/**
	 * make the needle rotate
	 * @param iv
	 */
	private void startClock(ImageView iv) {
		// One full turn about the view's centre every 60000 ms; a repeat count of 2 gives three
		// turns (180 s), and fill-after keeps the final angle.
		Animation rotateAnimation = new RotateAnimation(0, 360,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(60000);
		rotateAnimation.setRepeatCount(2);
		rotateAnimation.setFillAfter(true);
		iv.startAnimation(rotateAnimation);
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
		case R.id.tv1:
			// The left button posts before dismissing; the right button dismisses first.
			mBaseDialogHandler.sendEmptyMessage(3355444);
			dismiss();
			break;
		case R.id.tv2:
			dismiss();
			mBaseDialogHandler.sendEmptyMessage(3355443);
			break;
		}
	}
	
	@Override
	public void show() {
		super.show();
		// Restarts the needle rotation on every show, not only the first.
		if(lockNeedle!=null){
			startClock(lockNeedle);
		}
	}

}
