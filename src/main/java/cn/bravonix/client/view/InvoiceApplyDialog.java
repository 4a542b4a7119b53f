/*
 * Bottom-anchored, screen-wide dialog listing invoice messages from SettingManager as tappable
 * rows. A tapped row's text goes to the handler as message what 0 and the dialog closes; cancel
 * only closes it.
 */
package cn.bravonix.client.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.application.SettingManager;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.view.itemview.ServiceMsgItem;
import cn.bravonix.client.view.itemview.ServiceMsgItem$OnItemClick;

import java.util.List;

public class InvoiceApplyDialog extends Dialog implements ServiceMsgItem$OnItemClick {
	
	@InjectView(R.id.services_msg)
	LinearLayout mServiceMsgView;
	
	private Context context;
	private Handler handler;
	private Resources resources;
	private List<String> messages;
	
	/**
	 * context must be an Activity, because onCreate casts it to read the screen width.
	 */
	public InvoiceApplyDialog(Context context, int style, Handler handler) {
		super(context, style);
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * A null or empty list leaves the container untouched. Each row's tag is its list index, e.g.
	 * the third row gets 2, which onItemClick uses to read messages.get(2).
	 */
	private void loadServiceMessages() {
		messages = SettingManager.getInstance().getInvoiceInfo();
		if (messages != null && !messages.isEmpty()) {
			mServiceMsgView.removeAllViews();
			for (int i = 0; i < messages.size(); i++) {
				ServiceMsgItem item = new ServiceMsgItem(context);
				item.setMsg(messages.get(i));
				item.setItemTag(i);
				item.setOnItemClick(this);
				mServiceMsgView.addView(item);
			}
		}
	}

	@Override
	public void onItemClick(int tag) {
		handler.sendMessage(handler.obtainMessage(0, messages.get(tag)));
		dismiss();
	}

	/**
	 * Overrides Dialog.cancel, so the cancel button and the back key, which the platform routes to
	 * cancel(), both just dismiss.
	 */
	@Override
	@OnClick(R.id.cancel_button)
	public void cancel() {
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(2130903216);
		// Must follow setContentView and precede loadServiceMessages, which needs the injected
		// mServiceMsgView.
		ButterKnife.inject(this);
		Window window = getWindow();
		window.getAttributes().width = CommonUtils.getScreenSize((Activity) context)[0];
		window.setGravity(Gravity.BOTTOM);
		resources = context.getResources();
		
		loadServiceMessages();
	}
}
