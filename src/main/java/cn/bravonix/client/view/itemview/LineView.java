/*
 * Thin line view that inflates its layout into itself and has ButterKnife fill the line field from
 * it.
 */
package cn.bravonix.client.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import cn.bravonix.client.R;

public class LineView extends LinearLayout {
	private Context context;
	@InjectView(R.id.line)
	View line;

	public LineView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		View view = View.inflate(context, 2130903118, this);
		// Must come after inflation, since the injector looks the line up inside the inflated
		// view.
		ButterKnife.inject(this, view);
	}

	/**
	 * The argument goes to setBackgroundResource, so it must be a resource id, such as a color or
	 * drawable resource, not a packed color value.
	 */
	public void setLineColor(int color) {
		line.setBackgroundResource(color);
	}

}
