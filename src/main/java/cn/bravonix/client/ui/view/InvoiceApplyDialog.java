/*
 * Bottom-anchored dialog that lists the invoice strings from SettingManager as ServiceMsgItem
 * rows. Picking a row posts that string to the caller's Handler and closes the dialog, while tv1
 * closes it without a message. The list is read once during onCreate and kept in mInvoiceDetails,
 * so row tags map back to the same entries.
 */
package cn.bravonix.client.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.application.SettingManager;
import cn.bravonix.client.ui.view.itemview.ServiceMsgItem;
import cn.bravonix.client.ui.view.itemview.ServiceMsgItem.OnItemClick;
import cn.bravonix.client.utils.CommonUtils;

import java.util.List;

public class InvoiceApplyDialog extends Dialog implements ServiceMsgItem.OnItemClick {

	@InjectView(R.id.service_msg)
	LinearLayout mServiceMsgView;

	private Context mContext;
	private Handler mHandler;
	private List<String> mInvoiceDetails;
	private Resources mRes;

	public InvoiceApplyDialog(Context context, int theme, Handler handler) {
		super(context, theme);
		this.mContext = context;
		this.mHandler = handler;
	}


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		setContentView(R.layout.widget_reason_dialog);
		// Must follow setContentView, because the binding searches this dialog's content for
		// service_msg and tv1.
		ButterKnife.inject(this);
		
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The Context is cast to Activity, so the dialog must be built with an Activity.
		lp.width = CommonUtils.getScreenSize((Activity) mContext)[0];
		dialogWindow.setGravity(Gravity.BOTTOM);
		mRes = mContext.getResources();
		
		loadView();
	}

	private void loadView() {
		mInvoiceDetails = SettingManager.getInstance().getInvoiceInfo();
		// A null or empty list returns before removeAllViews, leaving the layout's own children in
		// service_msg.
		if (mInvoiceDetails == null || mInvoiceDetails.isEmpty()) {
			return;
		}

		mServiceMsgView.removeAllViews();
		for (int i = 0; i < mInvoiceDetails.size(); i++) {
			ServiceMsgItem item = new ServiceMsgItem(mContext);
			item.setMsg(mInvoiceDetails.get(i));
			// The tag is the list index: with three entries the tags are 0, 1 and 2, and tapping
			// the second row calls onItemClick(1).
			item.setItemTag(i);
			item.setOnItemClick(this);
			mServiceMsgView.addView(item);
		}
	}


	/**
	 * This also overrides Dialog.cancel(), so a back press that goes through cancel() only
	 * dismisses, and no cancel listener is told.
	 */
	@Override
	@OnClick(R.id.tv1)
	public void cancel() {
		dismiss();
	}


	@Override
	public void onItemClick(int tag) {	
		// Posts what 0 with the chosen string as obj; for example, tag 1 sends
		// mInvoiceDetails.get(1).
		mHandler.sendMessage(mHandler.obtainMessage(0, mInvoiceDetails.get(tag)));
		dismiss();
	}
}
