/*
 * Shows a message with a negative and a positive button and is built through Builder. build passes
 * the collected settings to the package-private constructor. initViews injects the views, applies
 * the message and any non-empty button texts, then wires both buttons. Each button calls its three
 * listener methods in order when a listener is set, and then dismisses the dialog.
 */
package cn.bravonix.client.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastDialog;

public class CommonDialog extends FastDialog {
	
	@InjectView(R.id.tv_dialog_message)
	TextView mMessageTv;
	
	@InjectView(R.id.tv_dialog_nagative_btn)
	TextView mNegativeBtnTv;
	
	@InjectView(R.id.tv_dialog_positive_btn)
	TextView mPositiveBtnTv;
	

	CommonDialogBtnClickListener listener;
	
	private String message = "";
	
	private String negativeText;
	private String positiveText;

	/**
	 * Callers override the pair they use: onNegativeClick/onPositiveClick, onCancel/onConfirm or
	 * onCancelClick/onConfirmClick. Each button calls all three of its methods.
	 */
	public interface CommonDialogBtnClickListener{
		default void onNegativeClick() {}
		
		default void onPositiveClick() {}

		default void onCancel() {}

		default void onConfirm() {}

		default void onCancelClick() {}

		default void onConfirmClick() {}
	}

	CommonDialog(Context context, boolean cancelable,String message,String negativeText,String positiveText, CommonDialogBtnClickListener listener) {
		super(context, R.layout.common_dialog, cancelable);
		
		this.message = message;
		
		this.negativeText = negativeText;
		this.positiveText = positiveText;
		
		this.listener = listener;
	}
    
	@Override
	protected void initViews() {
		
		// Must run before the view fields are used, since it fills mMessageTv and both button
		// fields from the layout.
		ButterKnife.inject(this);
		
		mMessageTv.setText(message);
		
		// A null or empty text keeps the label from the layout, so only non-empty values replace
		// it.
		if(!TextUtils.isEmpty(negativeText)){
			mNegativeBtnTv.setText(negativeText);
		}
		
		if(!TextUtils.isEmpty(positiveText)){
			mPositiveBtnTv.setText(positiveText);
		}
		
		mNegativeBtnTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// With no listener the button still dismisses the dialog.
				if(listener != null) {
					listener.onNegativeClick();
					listener.onCancel();
					listener.onCancelClick();
				}
				
				dismiss();
				
			}
		});
		
		mPositiveBtnTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(listener != null) {
					listener.onPositiveClick();
					listener.onConfirm();
					listener.onConfirmClick();
				}
				
				dismiss();
			}
		});
		
	}
	
	/**
	 * Collects the dialog settings, with cancelable starting as true and message as an empty
	 * string, and each setter returns the builder for chaining. setBtnClickListener, setContent,
	 * setCancelText, setConfirmText and create only forward to setListener, setMessage,
	 * setNegativeText, setPositiveText and build.
	 */
	public static class Builder{
		private Context context;
		
		private boolean cancelable = true;
		private String message = "";
		
		private String negativeText;
		private String positiveText;
		
		private CommonDialogBtnClickListener listener;
		
		public Builder(Context context){
			this.context = context;
		}

		public Builder setListener(CommonDialogBtnClickListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder setBtnClickListener(CommonDialogBtnClickListener listener) {
			return setListener(listener);
		}
		
		
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setContent(String message) {
			return setMessage(message);
		}
		
		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}
		
		public Builder setNegativeText(String negativeText){
			this.negativeText = negativeText;
			return this;
		}

		public Builder setCancelText(String negativeText){
			return setNegativeText(negativeText);
		}
		
		public Builder setPositiveText(String positiveText){
			this.positiveText = positiveText;
			return this;
		}

		public Builder setConfirmText(String positiveText){
			return setPositiveText(positiveText);
		}
		
		
		
		/**
		 * Each call creates a new dialog from the current settings, so one builder can produce
		 * several dialogs.
		 */
		public CommonDialog build(){
			
			return new CommonDialog(context,
					cancelable ,message,negativeText,positiveText, listener );
		}

		public CommonDialog create(){
			return build();
		}
		
	}
	
	
	
	

}
