/*
 * Shows a non-cancelable dialog where the user picks a receipt mode: paper (1) or photo (2), with
 * 0 meaning none. The constructor builds the whole dialog. It fills up to two description texts
 * from the current city's config, marks the preselected option, and wires four click handlers that
 * share the mutable selectedType field. Confirming reports the choice through OnDialogClick, the
 * close icon reports 0, and the back key closes without reporting.
 */
package cn.bravonix.client.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.storage.StorageCityData;
import cn.bravonix.client.utils.CommonUtils;

public class DialogReceipt extends Dialog {
	private ImageView closeView;
	private Button nextStepButton;
	private LinearLayout paperLayout;
	private LinearLayout photoLayout;
	private TextView paperText;
	private TextView photoText;
	private TextView desView;
	private TextView des2View;
	private OnDialogClick listener;
	private int selectedType;

	public interface OnDialogClick {
		void onOk(int type);
	}

	public DialogReceipt(Context context, final OnDialogClick listener, int selectedType) {
		super(context, R.style.payment_selected_dialog_theme);
		setCancelable(false);
		this.selectedType = selectedType;
		this.listener = listener;
		this.setContentView(R.layout.dialog_receipt);
		paperText = (TextView) findViewById(R.id.paper);
		photoText = (TextView) findViewById(R.id.photo);
		desView = (TextView) findViewById(R.id.des);
		des2View = (TextView) findViewById(R.id.des2);
		nextStepButton = (Button) findViewById(R.id.next_step);
		closeView = (ImageView) findViewById(R.id.close);
		photoLayout = (LinearLayout) findViewById(R.id.photo_layout);
		paperLayout = (LinearLayout) findViewById(R.id.paper_layout);
		
		CityData.CityEntity city = new StorageCityData().findCurrentCity(false);
		// Entry 0 of receiptType feeds the first description and entry 1 the second. An empty des
		// hides that view, and any later entries are ignored. With only one entry, the second view
		// keeps its layout text.
		if (city != null && city.remarkinfoConfig != null && city.remarkinfoConfig.receiptType != null) {
			int size = city.remarkinfoConfig.receiptType.size();
			for (int i = 0; i < size; i++) {
				if (i == 0) {
					if ("".equals(city.remarkinfoConfig.receiptType.get(i).des)) {
						desView.setVisibility(View.GONE);
					} else {
						desView.setText(city.remarkinfoConfig.receiptType.get(i).des);
					}
				} else if (i == 1){
					if ("".equals(city.remarkinfoConfig.receiptType.get(i).des)) {
						des2View.setVisibility(View.GONE);
					} else {
						des2View.setText(city.remarkinfoConfig.receiptType.get(i).des);
					}
				}
			}
		}
		// Any value other than 1 or 2 leaves both options unmarked.
		if (this.selectedType == 1) {
			paperText.setSelected(true);
		} else if (this.selectedType == 2) {
			photoText.setSelected(true);
		}
		
		nextStepButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (DialogReceipt.this.listener != null) {
					// Confirming needs a choice: with type 0 only a toast appears and the dialog
					// stays open. A null listener makes the button do nothing.
					if (DialogReceipt.this.selectedType == 0) {
						CommonUtils.showToast("您必须选择一个回单方式");
					} else {
						listener.onOk(DialogReceipt.this.selectedType);
						DialogReceipt.this.dismiss();
					}
				}
			}
		});
		
		paperLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Choosing paper unmarks photo, so at most one option is marked. Tapping the
				// current choice again changes nothing.
				if (DialogReceipt.this.selectedType != 1) {
					DialogReceipt.this.selectedType = 1;
					paperText.setSelected(true);
					photoText.setSelected(false);
				}
			}
		});
		
		photoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (DialogReceipt.this.selectedType != 2) {
					DialogReceipt.this.selectedType = 2;
					photoText.setSelected(true);
					paperText.setSelected(false);
				}
			}
		});
		
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing reports type 0, so the caller gets an explicit no-choice result.
				DialogReceipt.this.selectedType = 0;
				if (DialogReceipt.this.listener != null) {
					listener.onOk(DialogReceipt.this.selectedType);
				}
				DialogReceipt.this.dismiss();
			}
		});
	}
	
	/**
	 * Because the dialog is non-cancelable, the framework's back handling does not close it and
	 * the explicit dismiss does. Unlike the close icon, this path never calls onOk.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.dismiss();
	}

	public static void showReceiptDialog(Context context, final OnDialogClick listener, int selectedType) {
		new DialogReceipt(context, listener, selectedType).show();
	}
}
