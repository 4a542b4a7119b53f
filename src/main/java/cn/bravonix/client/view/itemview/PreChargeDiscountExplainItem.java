/*
 * Single-label row that inflates its layout into itself and shows the string passed to setContent.
 * The string is kept in a field and written to the label at once, and a null string shows as empty
 * text.
 */
package cn.bravonix.client.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class PreChargeDiscountExplainItem extends RelativeLayout {
	private Context context;
	private String content;
	
	TextView contentView;
	
	
	public PreChargeDiscountExplainItem(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public PreChargeDiscountExplainItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public PreChargeDiscountExplainItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public void setContent(String content) {
		this.content = content;
		updateContent();
	}

	
	private void updateContent(){
		contentView.setText(content);
	}


	private void initView() {
		// Every constructor must run this, because setContent writes to contentView without a null
		// check.
		View v = View.inflate(context, 2130903261, this);
		contentView = (TextView) ViewBuilder.findView(v, R.id.content);
	}



}
