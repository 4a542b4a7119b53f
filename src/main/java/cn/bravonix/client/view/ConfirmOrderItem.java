/*
 * Selectable order row with an icon, a left label, a right price text and an optional amount
 * field. A finished tap toggles checked, and setChecked sets it. Either way the row then updates
 * the icon, price colour, keyboard, input reset and visibility. The typed amount is tracked by the
 * ConfirmOrderItem$1 watcher.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.utils.InputMethodUnitls;

public class ConfirmOrderItem extends RelativeLayout{
	private TextView leftTextView;
	private TextView rightTextView;
	private ImageView iconView;

	private RelativeLayout editContainer;
	/**
	 * Package-visible, like inputOverListener and inputMoney, because the text watcher reads and
	 * writes them.
	 */
	EditText editText;

	ConfirmOrderItem$OnInputEditTextOver inputOverListener;

	private boolean showEditText = true;// 是否显示editText
	private boolean showRightTextView = true;// 是否显示rightTextView
	private boolean checked = false;// 是否被选中
	float inputMoney = 0;// 输入的金额
	private String changeLeftText = "";// 选择是要改变的leftText
	private String leftText = "";// 设置leftTextView的值

	private Context context;

	private int iconAttr;// icon属性
	private String leftTextAttr;// left属性
	private String rightTextAttr; // right属性



	private String appNamespace = "http://schemas.android.com/apk/res/cn.bravonix.client";

	public ConfirmOrderItem(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public ConfirmOrderItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	/**
	 * Only this constructor reads the custom attributes. The other two leave leftTextAttr and
	 * rightTextAttr null and iconAttr 0 when initView applies them.
	 */
	public ConfirmOrderItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// 获取自定义控件的属性
		leftTextAttr = attrs.getAttributeValue(appNamespace,
				"item_left_textview");
		rightTextAttr = attrs.getAttributeValue(appNamespace,
				"item_right_textview");
		// A missing icon attribute gives 0, and setBackgroundResource(0) clears the background.
		iconAttr = attrs.getAttributeResourceValue(appNamespace,
				"item_imageView", 0);

		initView();

	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		// 加载界面布局
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater
				.inflate(2130903129, this);

		// 实例化控件并赋值
		iconView = (ImageView) view.findViewById(R.id.img_select);
		leftTextView = (TextView) view.findViewById(R.id.text_right);
		rightTextView = (TextView) view.findViewById(R.id.text_price);
		editContainer=(RelativeLayout)view.findViewById(R.id.edit_container);
		editText = (EditText) view.findViewById(R.id.editview_prices);
		leftTextView.setText(leftTextAttr);
		rightTextView.setText(rightTextAttr);
		iconView.setBackgroundResource(iconAttr);

		// 设置控件不可点击
		iconView.setClickable(false);
		editText.setClickable(false);

		// 添加监听事件
		addListeners();

	}

	/**
	 * 添加监听事件
	 */
	private void addListeners() {
		editText.addTextChangedListener(new ConfirmOrderItem$1(this));
	}

	/**
	 * Applies both visibility flags and picks the left label. When checked, it shows
	 * changeLeftText if that is non-empty and otherwise leaves the label as it is. When unchecked,
	 * it shows leftText if non-empty, else the XML label.
	 */
	private void refreshViews() {
		if (showEditText) {
			editContainer.setVisibility(View.VISIBLE);
		} else {
			editContainer.setVisibility(View.GONE);
		}
		
		if (showRightTextView){
			rightTextView.setVisibility(View.VISIBLE);
		}else{
			rightTextView.setVisibility(View.GONE);
		}

		if (checked) {
			if (!"".equals(changeLeftText)) {
				leftTextView.setText(changeLeftText);
			}
		} else {
			if (!"".equals(leftText)) {
				leftTextView.setText(leftText);
			} else {
				leftTextView.setText(leftTextAttr);
			}
		}

	}

	private void updateEditable(){
		if (null!=editText)
			editText.setFocusable(checked);
	}
	
	/**
	 * 更新图片
	 */
	private void updateIcon() {
		if (checked) {
			iconView.setSelected(true);
		} else {
			iconView.setSelected(false);
		}
	}

	/**
	 * 重置数据
	 */
	private void resetInput() {
		// Clearing the text fires the watcher, so listeners get onInputChanged before inputMoney
		// is forced to 0.
		if (!checked) {
			editText.setText("");
			inputMoney = 0;
		}
	}

	/**
	 * 更新输入法
	 */
	private void updateInputMethod() {
		// Acts only while the field is shown. Callers run this before refreshViews, so it sees the
		// visibility from before that update.
		if (editText.isShown()) {
			if (checked) {
				InputMethodUnitls.showSoftInput(editText);
			} else {
				InputMethodUnitls.hideSoftInput(editText);
			}
		}
	}

	/**
	 * 更新字体颜色
	 */
	private void updateRightTextColor() {
		if (checked) {
			rightTextView.setTextColor(Color.RED);
		} else {
			rightTextView.setTextColor(Color.BLACK);
		}
	}

	/**
	 * 获取输入金额内容
	 */
	public float getInputMoney() {
		// Last value set by the watcher; it is 0 after unchecking or after the 10000 limit.
		return inputMoney;
	}

	/**
	 * 项是否被选中
	 */
	public boolean isChecked() {
		return checked;
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard() {
		InputMethodUnitls.hideSoftInput(editText);
	}
	
	/**
	 * Set on ACTION_DOWN so that a toggle on ACTION_UP needs a press that began on this row.
	 */
	private boolean pressed = false; // 是否按下
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			break;

		case MotionEvent.ACTION_UP:
			if (pressed) {
				// resetInput runs after the flip so that unchecking clears the amount. Example: a
				// checked row with 50 typed, tapped once, becomes unchecked, turns the price
				// black, empties the field, sets inputMoney to 0 and stops the field taking focus.
				checked = checked ? false : true;
				updateIcon();
				updateRightTextColor();
				updateInputMethod();
				resetInput();
				refreshViews();
				updateEditable();
				pressed = false;
			}
			break;
		}

		// ACTION_UP only arrives if the superclass returned true for ACTION_DOWN, which View does
		// for a clickable view, so a row that is not clickable never toggles.
		return super.onTouchEvent(event);
	}

	/**
	 * 设置当选项被选中时，leftTextView需要显示的值
	 * 
	 * @param changeLeftText
	 */
	public void setChangeLeftText(String changeLeftText) {
		this.changeLeftText = changeLeftText;
	}

	/**
	 * 外部设置选项checked
	 * 
	 * @param checked
	 */
	public void setChecked(boolean checked) {
		// Does the same updates as a tap except updateEditable, so the field's focusability stays
		// as it was.
		this.checked = checked;
		updateIcon();
		updateRightTextColor();
		updateInputMethod();
		resetInput();
		refreshViews();
	}

	/**
	 * 设置leftTextView的值
	 * 
	 * @param leftText
	 */
	public void setLeftText(String leftText) {
		// Shown only while the row is unchecked; an empty string falls back to the XML label.
		this.leftText = leftText;
		refreshViews();
	}

	/**
	 * 设置输入内容变化及金额超限的监听
	 * 
	 * @param inputOverListener
	 */
	public void setOnInputEditTextOver(
			ConfirmOrderItem$OnInputEditTextOver inputOverListener) {
		this.inputOverListener = inputOverListener;
	}

	/**
	 * 外部设置是否有editText
	 * 
	 * @param showEditText
	 */
	public void setShowEditText(boolean showEditText) {
		// Hiding the container also stops updateInputMethod from acting, since the field is then
		// not shown.
		this.showEditText = showEditText;
		refreshViews();
	}

	/**
	 * 设置是否显示rightTextView
	 * @param showRightTextView
	 */
	public void setShowRightTextView(boolean showRightTextView){
		this.showRightTextView = showRightTextView;
		refreshViews();
	}
}
