/*
 * Shows the dialog_fix_message layout with the text it already holds. Its single button only
 * dismisses the dialog, and nothing is reported back to the caller.
 */
package cn.bravonix.client.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastDialog;

public class DialogCancelOrderFail extends FastDialog {

	private TextView confirmBtn;


	public DialogCancelOrderFail(Context context) {
		super(context, R.layout.dialog_fix_message, false);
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
	}
}
