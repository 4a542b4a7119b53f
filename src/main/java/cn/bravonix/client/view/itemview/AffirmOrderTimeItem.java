/*
 * Compound row that inflates a fixed layout into itself and offers setters for a left icon, left
 * and right labels, their colors, outer margins and a drawable beside the right label. Each public
 * setter stores its value in a field and then pushes it straight to the matching child view
 * through a private update method, so after construction the calls can come in any order. The
 * right selection flag only picks which of two drawables appears beside the right label, and
 * isRightSelected reports it back.
 */
package cn.bravonix.client.view.itemview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class AffirmOrderTimeItem extends RelativeLayout {
	/**
	 * Kept from the constructor because initViews inflates with it, so each constructor assigns it
	 * before calling initViews.
	 */
	private Context context;

	TextView leftTextView;
	TextView rightTextView;
	ImageView leftIconView;

	private String leftText;
	private String rightText;
	/**
	 * Only setItemRightSelect changes this; calling setItemRightTextIcon directly leaves it as it
	 * was.
	 */
	private boolean rightSelected = false;
	private int leftIconRes;
	private int rightIconRes;
	private int marginLeft;
	private int marginRight;
	
	private int leftTextColor;
	private int rightTextColor;
	
	
	public AffirmOrderTimeItem(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public AffirmOrderTimeItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public AffirmOrderTimeItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}
	

	public boolean isRightSelected() {
		return rightSelected;
	}

	public void setItemLeftIcon(int resId) {
		leftIconRes = resId;
		updateLeftIcon();
	}
	
	/**
	 * The margin is in pixels, as LayoutParams margins are.
	 */
	public void setItemMarginLeft(int margin){
		marginLeft = margin;
		updateLeftMargin();
	}
	
	public void setItemMarginRight(int margin){
		marginRight = margin;
		updateRightMargin();
	}

	/**
	 * True shows the first drawable id and false the second. The flag is stored first so that
	 * isRightSelected agrees with what is drawn.
	 */
	public void setItemRightSelect(boolean selected) {
		rightSelected = selected;
		if (rightSelected) {
			setItemRightTextIcon(2130838060);
		} else {
			setItemRightTextIcon(2130838059);
		}
	}

	public void setItemRightTextIcon(int resId) {
		rightIconRes = resId;
		updateRightIcon();
	}

	public void setItemTextDefault(String text) {
		leftText = text;
		updateLeftText();
	}

	public void setItemTextLeftColor(int color) {
		leftTextColor = color;
		updateLeftTextColor();
	}

	public void setItemTextRight(String text) {
		rightText = text;
		updateRightText();
	}

	public void setItemTextRightColor(int color) {
		rightTextColor = color;
		updateRightTextColor();
	}

	private void updateLeftIcon() {
		leftIconView.setBackgroundResource(leftIconRes);
	}	
	
	private void updateLeftText() {
		leftTextView.setText(leftText);
	}

	private void updateRightText() {
		rightTextView.setText(rightText);
	}

	private void updateLeftMargin() {
		// The cast needs the icon's params to be RelativeLayout.LayoutParams, which holds when its
		// parent in the inflated layout is a RelativeLayout. setLayoutParams is called again so
		// that the changed margin triggers a new layout pass.
		LayoutParams params = (LayoutParams) leftIconView.getLayoutParams();
		params.leftMargin = marginLeft;
		leftIconView.setLayoutParams(params);
	}
	
	private void updateRightMargin() {
		LayoutParams params = (LayoutParams) rightTextView.getLayoutParams();
		params.rightMargin = marginRight;
		rightTextView.setLayoutParams(params);
	}

	
	private void updateRightIcon() {
		Drawable drawable = getResources().getDrawable(rightIconRes);
		// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
		// to its minimum size. The drawable goes in the right slot and clears any left, top or
		// bottom drawable.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		rightTextView.setCompoundDrawables(null, null, drawable, null);
	}

	private void updateLeftTextColor(){
		leftTextView.setTextColor(leftTextColor);
	}
	
	private void updateRightTextColor(){
		rightTextView.setTextColor(rightTextColor);
	}
	
	private void initViews() {
		// Inflating with this as root attaches the layout's children to this view, so v is this
		// item and the lookups below search its own children. Every setter depends on these fields
		// being filled here.
		View v = View.inflate(context, 2130903107, this);
		rightTextView = (TextView) ViewBuilder.findView(v, 2131361991);
		leftIconView = (ImageView) ViewBuilder.findView(v, R.id.left_icon);
		leftTextView = (TextView) ViewBuilder.findView(v, 2131361990);
	}


}
