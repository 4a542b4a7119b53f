/*
 * Toggleable row with a label and one selection icon, inflated into itself. Setters store the
 * icon, texts, selection and enabled state and apply them at once. Clicks on the container go to
 * SetPushItem$1, which flips the icon's selection, may swap the label and then notifies the
 * listener. isSelected reads the icon, so it reflects both setItemSelect and clicks.
 */
package cn.bravonix.client.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.ui.view.ViewBuilder;

public class SetPushItem extends RelativeLayout {
	private Context context;
	private int iconRes;
	SetPushItem$OnRemarkItemCilck listener;
	private boolean selected = false;
	private boolean enabled = true;

	ImageView iconView;
	TextView textView;
	RelativeLayout container;

	/**
	 * Read by the click handler. An empty string means unset, and a non-empty defaultText keeps
	 * the label fixed through clicks.
	 */
	String notClickText = "";
	String clickText = "";
	String defaultText = "";

	public SetPushItem(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public SetPushItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public SetPushItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	@Override
	public boolean isSelected() {
		return iconView.isSelected();
	}

	/**
	 * A disabled container takes no clicks, so taps leave the icon and the listener untouched.
	 */
	public void setItemEnable(boolean enabled) {
		this.enabled = enabled;
		updateEnabled();
	}

	public void setItemRightIcon(int resId) {
		iconRes = resId;
		updateIcon();
	}

	/**
	 * Sets the icon's selection directly; the label and the listener are not touched.
	 */
	public void setItemSelect(boolean selected) {
		this.selected = selected;
		updateSelected();
	}

	/**
	 * Only stored; the text appears on the next click that leaves the icon selected.
	 */
	public void setItemTextCilck(String text) {
		clickText = text;
	}

	public void setItemTextDefault(String text) {
		defaultText = text;
		updateDefaultText();
	}

	/**
	 * Also shows the text at once, whatever the current selection.
	 */
	public void setItemTextNotCilck(String text) {
		notClickText = text;
		updateNotClickText();
	}

	public void setOnRemarkItemCilck(SetPushItem$OnRemarkItemCilck listener) {
		this.listener = listener;
	}

	private void initViews() {
		View v = View.inflate(context, 2130903279, this);
		iconView = (ImageView) ViewBuilder.findView(v, 2131361993);
		container = (RelativeLayout) ViewBuilder.findView(v, 2131361989);
		textView = (TextView) ViewBuilder.findView(v, 2131361990);
		// Runs after container is looked up, as the listener is attached to it.
		setClickListener();
	}

	private void setClickListener() {
		container.setOnClickListener(new SetPushItem$1(this));

	}

	private void updateEnabled() {
		container.setEnabled(enabled);
	}

	private void updateIcon() {
		iconView.setBackgroundResource(iconRes);
	}

	private void updateSelected() {
		iconView.setSelected(selected);
	}

	private void updateDefaultText() {
		textView.setText(defaultText);
	}

	private void updateNotClickText() {
		textView.setText(notClickText);
	}
}
