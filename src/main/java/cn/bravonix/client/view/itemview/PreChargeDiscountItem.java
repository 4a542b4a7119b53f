/*
 * Row that formats two strings into a string resource and colors both inserted parts in its one
 * label. setContents stores both strings and rebuilds the styled text on each call.
 */
package cn.bravonix.client.view.itemview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class PreChargeDiscountItem extends RelativeLayout {
	private Context context;
	
	private String firstText;
	private String secondText;
	
	TextView contentView;
	

	public PreChargeDiscountItem(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public PreChargeDiscountItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public PreChargeDiscountItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	/**
	 * firstText must not be null, since updateContent reads its length; secondText only has to be
	 * acceptable to String.format.
	 */
	public void setContents(String firstText,String secondText) {
		this.firstText = firstText;
		this.secondText = secondText;
		updateContent();
	}

	
	private void updateContent(){
		String content = String.format(getResources().getString(2131558849), firstText,secondText);
		SpannableString s = new SpannableString(content);
		// the offsets follow the fixed text around the two values in the format string
		s.setSpan(new ForegroundColorSpan(Color.parseColor("#4cc1d3")), 2, firstText.length()+2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// With firstText "100", the first span covers indexes 2 to 5, and the second span runs
		// from index 9 to the end, covering secondText and anything after it. setSpan throws if
		// either offset passes the end of the formatted text.
		s.setSpan(new ForegroundColorSpan(Color.parseColor("#4cc1d3")),  6+firstText.length(), content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		contentView.setText(s);
	}

	private void initView() {
		View v = View.inflate(context, 2130903262, this);
		contentView = (TextView) ViewBuilder.findView(v, R.id.content);
	}


	

}
