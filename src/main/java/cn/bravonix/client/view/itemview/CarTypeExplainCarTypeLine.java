/*
 * Both constructors inflate the same divider, so an instance made in code matches one inflated
 * from XML.
 */
package cn.bravonix.client.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.bravonix.client.R;

/**
 * Divider between two car types on the fee-rules page.
 */
public class CarTypeExplainCarTypeLine extends LinearLayout {

	public CarTypeExplainCarTypeLine(Context context) {
		super(context);
		initView();
	}

	public CarTypeExplainCarTypeLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		// Passing this as the parent adds the layout to this view.
		View.inflate(getContext(), R.layout.line_view, this);
	}
}
