/*
 * Shows the given message in the dialog_alipay_succes layout with an OK text and a close icon. The
 * OK click only calls the listener, when one is set, and leaves the dialog open. The close icon is
 * what dismisses it.
 */
package cn.bravonix.client.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastDialog;

/**
 * 充值成功
 * 
 * */
public class DialogAlipaySucces extends FastDialog {
	private String message;
	private TextView messageTv;
	private TextView okTv;
	private ImageView closeIv;
	OnOKClick okListener;

	/**
	 * A null okListener is allowed, and OK then does nothing.
	 */
	public DialogAlipaySucces(Context context, String message,OnOKClick okListener) {
		super(context, R.layout.dialog_alipay_succes,false);
		this.message=message;
		this.okListener = okListener;
	}

	@Override
	protected void initViews() {

		messageTv = (TextView) findViewById(R.id.fix_message_dialog_tv);
		messageTv.setText(message);
		
		okTv = (TextView) findViewById(R.id.recharge_succes_tv);
		okTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (okListener != null) {
					okListener.onOkClick();
				}
			}
		});
		
		closeIv = (ImageView) findViewById(R.id.dialog_close_iv);
		closeIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	public interface OnOKClick{
		
		public void onOkClick();
	}

}
