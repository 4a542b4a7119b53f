/*
 * Asks whether to turn on GPS. Cancel dismisses the dialog, and open calls CommonUtils.openGPS
 * with the dialog's context and then dismisses.
 */
package cn.bravonix.client.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastDialog;
import cn.bravonix.client.utils.CommonUtils;

/**
 * 询问是否开启GPS
 * 
 * */
public class DialogIsOpenGPS extends FastDialog {
	private TextView cancelBtn;
	private TextView openBtn;

	/**
	 * Uses the dialog_gps layout, which must contain both button ids read in initViews.
	 */
	public DialogIsOpenGPS(Context context) {
		super(context, R.layout.dialog_gps,false);
	}

	@Override
	protected void initViews() {
		cancelBtn = (TextView) findViewById(R.id.dialog_cancel_btn);
		openBtn = (TextView) findViewById(R.id.dialog_open_gps_btn);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				
			}
		});
		
		openBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CommonUtils.openGPS(getContext());
				dismiss();
			}
		});
		
	}
	

}
