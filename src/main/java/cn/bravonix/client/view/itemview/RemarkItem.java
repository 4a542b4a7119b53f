/*
 * Toggleable row with a left icon, a label and a right selection icon, inflated into itself.
 * Setters store icons, texts, selection and enabled state and push them to the children. Clicks on
 * the container go to RemarkItem$1, which flips the right icon's selection, swaps the label
 * between the click and not-click texts when no default text is set, and then notifies the
 * listener. isSelected reads the right icon, so it follows both setItemSelect and clicks.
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

public class RemarkItem extends RelativeLayout {
	/**
	 * Package-visible so the click handler can read them. An empty string means not set, and a
	 * non-empty defaultText stops the label from swapping on click.
	 */
	String notClickText = "";
	String clickText = "";
	String defaultText = "";

	private Context context;
	private int leftIconRes;
	private int rightIconRes;
	RemarkItem$OnRemarkItemCilck listener;
	private boolean selected = false;
	private boolean enabled = true;

	ImageView leftIcon;
	ImageView selectIcon;
	TextView textView;
	RelativeLayout container;

	public RemarkItem(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public RemarkItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public RemarkItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	@Override
	public boolean isSelected() {
		return selectIcon.isSelected();
	}

	/**
	 * A disabled container takes no clicks, so taps no longer change the selection or reach the
	 * listener.
	 */
	public void setItemEnable(boolean enabled) {
		this.enabled = enabled;
		updateEnabled();
	}

	public void setItemLeftIcon(int resId) {
		leftIconRes = resId;
		updateLeftIcon();
	}

	public void setItemRightIcon(int resId) {
		rightIconRes = resId;
		updateRightIcon();
	}

	/**
	 * Changes the icon's selection without updating the label or calling the listener.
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

	public void setItemTextDefault(String pushSetText) {
		defaultText = pushSetText;
		updateDefaultText();
	}

	/**
	 * Also shows the text at once, whatever the current selection.
	 */
	public void setItemTextNotCilck(String text) {
		notClickText = text;
		updateNotClickText();
	}

	public void setOnRemarkItemCilck(RemarkItem$OnRemarkItemCilck listener) {
		this.listener = listener;
	}

	private void initViews() {
		View v = View.inflate(context, 2130903267, this);
		selectIcon = (ImageView) ViewBuilder.findView(v, 2131361993);
		container = (RelativeLayout) ViewBuilder.findView(v, 2131361989);
		leftIcon = (ImageView) ViewBuilder.findView(v, R.id.left_icon);
		textView = (TextView) ViewBuilder.findView(v, 2131361990);
		// Must run after container is found, since the click listener is attached to it.
		setClickListener();
	}

	private void setClickListener() {
		container.setOnClickListener(new RemarkItem$1(this));

	}

	private void updateLeftIcon() {
		leftIcon.setBackgroundResource(leftIconRes);
	}

	private void updateRightIcon() {
		selectIcon.setBackgroundResource(rightIconRes);
	}

	private void updateNotClickText() {
		textView.setText(notClickText);
	}

	private void updateDefaultText() {
		textView.setText(defaultText);
	}

	private void updateSelected() {
		selectIcon.setSelected(selected);
	}

	private void updateEnabled() {
		container.setEnabled(enabled);
	}
}
