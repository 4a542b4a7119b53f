/*
 * Two-label row that inflates its own layout and lets callers set the left and right text and the
 * color of each. It works like OrderDetailMoneyItem, including the same child ids, but inflates a
 * different layout. Each setter applies its value at once.
 */
package cn.bravonix.client.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.ui.view.ViewBuilder;

public class OrderDetailPoiItem extends RelativeLayout {
	private Context context;
	private String leftText;
	private String rightText;
	private int leftTextColor;
	private int rightTextColor;
	
	TextView leftTextView;
	TextView rightTextView;

	
	public OrderDetailPoiItem(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public OrderDetailPoiItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public OrderDetailPoiItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public void setItemLeftText(String text) {
		leftText = text;
		updateLeftText();
	}

	public void setItemLeftTextColor(int color){
		leftTextColor = color;
		updateLeftTextColor();
	}
	
	public void setItemRightText(String textValue) {
		rightText = textValue;
		updateRightText();
	}
	
	/**
	 * color is a packed ARGB int passed straight to setTextColor, not a resource id.
	 */
	public void setItemRightTextColor(int color){
		rightTextColor = color;
		updateRightTextColor();
	}
	
	
	private void updateLeftText(){
		leftTextView.setText(leftText);
	}
	
	private void updateRightText(){
		rightTextView.setText(rightText);
	}

	private void updateLeftTextColor(){
		leftTextView.setTextColor(leftTextColor);
	}
	
	private void updateRightTextColor(){
		rightTextView.setTextColor(rightTextColor);
	}
	
	
	private void initViews() {
		// Inflating with this as root attaches the children here, and both ids are looked up
		// inside that layout.
		View v = View.inflate(context, 2130903236, this);
		leftTextView = (TextView) ViewBuilder.findView(v, 2131361863);
		rightTextView = (TextView) ViewBuilder.findView(v, 2131361865);
	}

	
}
