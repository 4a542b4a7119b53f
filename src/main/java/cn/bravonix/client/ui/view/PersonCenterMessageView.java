/*
 * Shows a message count in a single text view that callers can fill, hide or show. Both
 * constructors inflate the item layout into this view and bind the text before returning.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;

public class PersonCenterMessageView extends LinearLayout {
	
	@InjectView(R.id.person_center_message_number_tv)
	TextView mMessageNumberView;
	
	private String mMessageNumber;
	
	private Context mContext;
	
	public PersonCenterMessageView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public PersonCenterMessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}
	
	/**
	 * Setting the text does not change visibility, so a count hidden by hideMessageNumber stays
	 * hidden until showMessageNumber is called.
	 */
	public void setMessageNumber(String messageNumber) {
		this.mMessageNumber = messageNumber;
		updateMessageNumberView();
	}
	
	private void updateMessageNumberView() {
		mMessageNumberView.setText(mMessageNumber);
	}
	
	public void hideMessageNumber() {
		// GONE also frees the text's space in the layout, unlike INVISIBLE.
		mMessageNumberView.setVisibility(View.GONE);
	}
	
	public void showMessageNumber() {
		mMessageNumberView.setVisibility(View.VISIBLE);
	}
	
	private void initView() {
		View view = View.inflate(mContext, R.layout.widget_person_center_msg_item, this);
		ButterKnife.inject(this, view);
	}
	
}
