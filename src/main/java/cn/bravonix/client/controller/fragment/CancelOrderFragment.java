/*
 * Shows the order-cancellation screen inside a CancelOrderActivity and sends the chosen reasons to
 * the server. onCreateView inflates the layout, lets ButterKnife inject the views and click
 * handlers, and stores the host activity; onViewCreated then fills in the labels. A confirm click
 * checks that at least one reason item is selected, disables the button, shows the loading dialog
 * and enqueues a request. That request's listeners restore the button and dialog and, on success,
 * finish the activity with RESULT_OK. The cancel button finishes with RESULT_CANCELED.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.CancelOrderActivity;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.MTextUtils;
import cn.bravonix.client.view.LoadingDialog;
import cn.bravonix.client.view.itemview.SetPushItem;

import com.android.volley.RequestQueue;

public class CancelOrderFragment extends FastFragment {
	
	/**
	 * The four reason items: their isSelected state decides both the validation check and which
	 * labels go into the reason text.
	 */
	@InjectView(R.id.cannot_wait)
	SetPushItem mCanNotWaitView;
	
	@InjectView(R.id.have_other_thing)
	SetPushItem mHaveThingView;
	
	@InjectView(R.id.driver_cannot_service)
	SetPushItem mDriverCanNotServiceView;
	
	@InjectView(R.id.other)
	SetPushItem mOtherView;
	
	@InjectView(R.id.cancel_why)
	TextView mCanelWhyView;
	
	@InjectView(R.id.cancel_msg)
	TextView mCanelMsgView;
	
	@InjectView(R.id.et_cancel_content)
	EditText mCancelContentView;
	
	@InjectView(R.id.ok)
	Button mOk;
	
    private Resources resources;
    /**
     * Package-private so the response and error listeners can dismiss it.
     */
    LoadingDialog loadingDialog;
	
	/**
	 * Assigned in onCreateView and later used for labels, the order id, the message text and
	 * finishing.
	 */
	CancelOrderActivity activity;
	
	
	private void initViews(){
		
	 // Relies on activity already being set in onCreateView, which runs before onViewCreated.
	 loadingDialog=new LoadingDialog(activity);
     resources=getResources(); 
	 
	 mCanNotWaitView.setItemTextDefault(resources.getString(R.string.cannot_wait));
	 mHaveThingView.setItemTextDefault(resources.getString(R.string.have_other_thing));
	 mDriverCanNotServiceView.setItemTextDefault(resources.getString(R.string.driver_cannot_service));
	 mOtherView.setItemTextDefault(resources.getString(R.string.other));
	
	 // Colours characters 4 to 12 of the reason label grey. The cast only works if getColorSpan
	 // returns a SpannableString, and the string needs at least 12 characters or setSpan throws.
	 SpannableString str= (SpannableString) MTextUtils.getColorSpan(resources.getString(R.string.cancel_why),"#d1d1d1",4,12);
	 // Shrinks that same 4 to 12 range; the one-argument AbsoluteSizeSpan takes a pixel size, so
	 // dip2px supplies the value for 12dp.
	 str.setSpan(new AbsoluteSizeSpan(CommonUtils.dip2px(activity, 12f)), 4, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	 mCanelWhyView.setText(str);
	 
	 // The message comes from the host, so this fragment only works inside a CancelOrderActivity.
	 mCanelMsgView.setText(activity.getCancelOrderMsg());
	 
	
	}
	
	/**
	 * Sends nothing; it just reports RESULT_CANCELED and closes the host.
	 */
	@OnClick(R.id.cancel)
	void cancel(){
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
	
	/**
	 * Bound to the ok button through the injector's debounced listener and only delegates.
	 */
	@OnClick(R.id.ok)
	void CancelOrder(){
		
		submitCancelOrder();
	}
	
	private void submitCancelOrder(){
		
		// At least one reason item must be selected; with none, a toast is shown, no request is
		// built and the button stays enabled.
		if(!mCanNotWaitView.isSelected()&&!mHaveThingView.isSelected()&&!mDriverCanNotServiceView.isSelected()&&!mOtherView.isSelected()){
			Toast.makeText(getApplicationController(), "取消原因必须选择一个", Toast.LENGTH_SHORT).show();
			return ;
		}
		
		// Disabled before sending so repeated taps cannot queue duplicate cancellations; both
		// listeners enable it again.
		mOk.setEnabled(false);
		loadingDialog.showLoading(); 
		
		CancelOrderFragment$CancelOrderResponseListener ResponseListener = new CancelOrderFragment$CancelOrderResponseListener(this);
		CancelOrderFragment$CancelOrderErrorListener errorListener = new CancelOrderFragment$CancelOrderErrorListener(this);
		// The request carries the app token plus the order id taken from the host activity.
		RequestParams requestParams = new RequestParams(ApplicationController.getInstance().getToken());
		requestParams.putInt("order_id", activity.getOrderNumber());
		
		// Selected labels are appended in this fixed order, each followed by a pipe, then any free
		// text: with the first and fourth items selected and text "x", reason is "<first
		// label>|<fourth label>|x".
		StringBuilder mCancelReason = new StringBuilder();
		if(mCanNotWaitView.isSelected()){
			mCancelReason.append(resources.getString(R.string.cannot_wait)+"|");
		}
		if(mHaveThingView.isSelected()){
			mCancelReason.append(resources.getString(R.string.have_other_thing)+"|");
		}
		if(mDriverCanNotServiceView.isSelected()){
			mCancelReason.append(resources.getString(R.string.driver_cannot_service)+"|");
		}
		if(mOtherView.isSelected()){
			mCancelReason.append(resources.getString(R.string.other)+"|");
		}
		
		String mCancleContent = mCancelContentView.getText().toString();
		if(!TextUtils.isEmpty(mCancleContent)){
			mCancelReason.append(mCancleContent);
		}
		// When the text box is empty, reason ends with a trailing pipe, e.g. "<first label>|".
		requestParams.put("reason", mCancelReason.toString());
		BRJsonRequest req = (BRJsonRequest) new BRJsonRequest$JsonBuilder().setListener(ResponseListener).setErrorListener(errorListener).setUrl("https://www.service.example/OrderInterface/orderCancel").setParams(requestParams).build();
		RequestQueue queue = RequestManager.getInstance().getRequestQueue();
		// Goes onto the shared queue from RequestManager; the reply comes back later through the
		// two listeners built above.
		req.enqueue(queue);
	}


	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cancel_order, container, false);
		ButterKnife.inject(this, view);
		// The host must be a CancelOrderActivity or this cast throws.
		activity = (CancelOrderActivity) getActivity();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are filled here, after injection in onCreateView, so the injected fields are
		// already set.
		initViews();
	}
}
