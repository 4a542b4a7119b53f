/*
 * Selectable row with an icon and a label, inflated into itself. Setters store the icon resource,
 * text color, label and selection flag and push each one straight to the child views. Selection
 * lives in the icon view's selected state, and isSelected is overridden to read that state.
 */
package cn.bravonix.client.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class IdeaItem extends RelativeLayout {
	private Context context;
	private RelativeLayout container;
	private int iconRes;
	private int textColor;
	private String itemText;
	private boolean selected;
	private ImageView iconView;
	private TextView textView;

	public IdeaItem(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public IdeaItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public IdeaItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	
	/**
	 * Returns the last string passed to setItemTextDefault, or null if none was set; it is not
	 * read back from the label.
	 */
	public String getItemText() {
		return itemText;
	}
	
	/**
	 * Reports the icon's state, so calling setSelected on the row itself changes the row's own
	 * state but not this result.
	 */
	@Override
	public boolean isSelected(){
		return iconView.isSelected();
	}
	
	public void setItemIcon(int resId) {
		iconRes = resId;
		updateIcon();
	}
	
	public void setItemSelect(boolean selected) {
		this.selected = selected;
		updateSelect();
	}
	
	public void setItemTextColor(int color) {
		textColor = color;
		updateTextColor();
	}

	public void setItemTextDefault(String text) {
		itemText = text;
		updateText();
	}
	
	private void updateIcon(){
		// The icon is set as the background, so it stretches to the view's size.
		iconView.setBackgroundResource(iconRes);
	}

	private void updateTextColor(){
		textView.setTextColor(textColor);
	}
	
	private void updateText(){
		textView.setText(itemText);
	}
	
	private void updateSelect(){
		iconView.setSelected(selected);
	}
	
	private void initViews() {
		// Inflating with this as root attaches the children here; the icon and text lookups must
		// succeed before any setter runs.
		View v = View.inflate(context, 2130903281, this);
		iconView = (ImageView) ViewBuilder.findView(v, R.id.left_icon);
		textView = (TextView) ViewBuilder.findView(v, 2131361990);
		container = (RelativeLayout) ViewBuilder.findView(v, 2131361989);
	}


	

}
