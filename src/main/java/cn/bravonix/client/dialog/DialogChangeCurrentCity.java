/*
 * Shows the city-change prompt from dialog_change_current_city with a cancel and a confirm button,
 * and lets a caller store an OnChangeCurrentCity listener through its setter.
 */
package cn.bravonix.client.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastDialog;

/**
 * 切换当前城市
 * 
 * */
public class DialogChangeCurrentCity extends FastDialog {

	private TextView cancelBtn;
	private TextView confirmBtn;
	private OnChangeCurrentCity
	 listener;

	public DialogChangeCurrentCity(Context context) {
		super(context, R.layout.dialog_change_current_city, false);
	}

	@Override
	protected void initViews() {
		// Cancel only dismisses the dialog, and no listener is called.
		cancelBtn = (TextView) findViewById(R.id.dialog_cancel_btn);
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		confirmBtn = (TextView) findViewById(R.id.dialog_confirm_btn);
		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	public void setOnChangeCurrentCityListener(OnChangeCurrentCity listener) {
		this.listener = listener;
	}

	public interface OnChangeCurrentCity{
		public void onChangeCurrentCity();
	}
}
