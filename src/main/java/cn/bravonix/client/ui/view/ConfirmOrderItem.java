/*
 * Compound order-form row that flips a checked state on each tap and, while checked, takes a
 * whole-number amount in an embedded EditText. A tap and setChecked run the same chain: image
 * selection, right-text colour, soft keyboard, clearing the amount when unchecked, then
 * updataView, which applies the visibility flags and picks the left label. A TextWatcher keeps
 * inputMoney in step with the field and reports over-limit entries and every change through
 * OnInputEditTextOver.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.utils.InputMethodUnitls;

public class ConfirmOrderItem extends RelativeLayout {

	/**
	 * The first method fires when an entry reaches 10000 and is discarded. The second fires after
	 * every text change, including the clearing done on uncheck.
	 */
	public interface OnInputEditTextOver {
		//输入金额超出上限
		public void onInputEditTextOver();
		//输入内容已变化
		public void onInputEditTextAfter();
	}

	private String mItemLeftText;
	private String mItemRightText;
	private int mImageViewId;
	private boolean isShowEditText = true;
	private boolean isShowRightTextView = true;
	private boolean isChecked = false;
	OnInputEditTextOver onInputEditTextOver;
	/**
	 * Whole number parsed from the field; reset to 0 on uncheck or when an entry reaches 10000.
	 */
	float inputMoney = 0;
	private Context mContext;
	private TextView mItemLeftTextView;
	private TextView mItemRightTextView;
	private ImageView mItemImageView;
	private RelativeLayout mRelativeLayoutEditText;
	EditText mItemEditText;
	/**
	 * Label used while checked; when empty, the left text is left as it was.
	 */
	private String mChangeLeftText = "";
	/**
	 * Label used while unchecked; when empty, the item_left_textview attribute text is used
	 * instead.
	 */
	private String mSetLeftText = "";

	public ConfirmOrderItem(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public ConfirmOrderItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// Absent text attributes give null, and an absent image gives 0, which leaves the image
		// without a background.
		mItemLeftText = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/cn.bravonix.client",
				"item_left_textview");
		mItemRightText = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/cn.bravonix.client",
				"item_right_textview");
		mImageViewId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res/cn.bravonix.client",
				"item_imageView", 0);
		initView();
	}

	/**
	 * Reads no attributes, so both texts stay null and the image gets resource 0.
	 */
	public ConfirmOrderItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}

	public void setOnInputEditTextOver(
			OnInputEditTextOver onInputEditTextOver) {
		this.onInputEditTextOver = onInputEditTextOver;
	}

	public void setLeftText(String leftText) {
		this.mSetLeftText = leftText;
		updataView();
	}

	public float getInputMoney() {
		return inputMoney;
	}

	/**
	 * Only stores the text; it appears on the next call that reaches updataView, such as
	 * setChecked or a tap.
	 */
	public void setChangeLeftText(String mChangeLeftText) {
		this.mChangeLeftText = mChangeLeftText;
	}

	public void setShowEditText(boolean isShowEditText) {
		this.isShowEditText = isShowEditText;
		updataView();
	}

	public void setShowRightTextView(boolean isShowRightTextView) {
		this.isShowRightTextView = isShowRightTextView;
		updataView();
	}

	public boolean isChecked() {
		return this.isChecked;
	}

	/**
	 * Runs the same steps as a tap, except for the field's focusability, which only the touch path
	 * changes.
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
		showImageViewColor();
		showRightTextViewColor();
		showEditText();
		editlostFoucse();
		updataView();
	}

	private void initView() {
		View view = View.inflate(mContext,
				R.layout.widget_confirm_order_item_view, this);
		mItemImageView = (ImageView) view
				.findViewById(R.id.confirm_order_image_view);
		mItemLeftTextView = (TextView) view
				.findViewById(R.id.confirm_order_left_textView);
		mItemRightTextView = (TextView) view
				.findViewById(R.id.confirm_order_right_textView);
		mRelativeLayoutEditText = (RelativeLayout) view
				.findViewById(R.id.confirm_olayout_editText);
		mItemEditText = (EditText) view.findViewById(R.id.confirm_order_edit);
		mItemLeftTextView.setText(mItemLeftText);
		mItemRightTextView.setText(mItemRightText);
		mItemImageView.setBackgroundResource(mImageViewId);
		mItemImageView.setClickable(false);

		mItemEditText.setClickable(false);
		initViewListener();
	}

	private void initViewListener() {
		mItemEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Parses the whole text as an int; typing 1, 2, 0 gives 1, 12 and 120 in turn.
				if (!TextUtils.isEmpty(mItemEditText.getText())) {
					inputMoney = Integer.parseInt(s.toString());
					// Example: 9999 is kept, while 10000 clears the field and reports over-limit.
					if (inputMoney >= 10000) {
						// Clearing re-enters this watcher, and the nested call sees an empty field
						// and skips parsing. Listeners therefore get onInputEditTextAfter, then
						// onInputEditTextOver, then onInputEditTextAfter again.
						mItemEditText.setText("");
						inputMoney = 0;
						if (onInputEditTextOver != null) {
							onInputEditTextOver.onInputEditTextOver();
						}
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (onInputEditTextOver != null) {
					onInputEditTextOver.onInputEditTextAfter();
				}
			}
		});
	}

	private void updataView() {

		if (isShowEditText) {
			mRelativeLayoutEditText.setVisibility(View.VISIBLE);
		} else {
			mRelativeLayoutEditText.setVisibility(View.GONE);
		}
		if (isShowRightTextView) {
			mItemRightTextView.setVisibility(View.VISIBLE);
		} else {
			mItemRightTextView.setVisibility(View.GONE);
		}

		if (isChecked) {
			if (!"".equals(mChangeLeftText)) {
				mItemLeftTextView.setText(mChangeLeftText);
			}
		} else {
			if (!"".equals(mSetLeftText)) {
				mItemLeftTextView.setText(mSetLeftText);
			} else {
				mItemLeftTextView.setText(mItemLeftText);
			}
		}

	}

	/**
	 * Set on ACTION_DOWN so that only an UP following a DOWN in this view toggles the state;
	 * cleared after each toggle.
	 */
	private boolean helpCilck = false;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			helpCilck = true;
			break;
		case MotionEvent.ACTION_UP:
			if (helpCilck) {
				isChecked = isChecked ? false : true;
				showImageViewColor();
				showRightTextViewColor();
				// showEditText checks the field's visibility before updataView reapplies the
				// visibility flags.
				showEditText();
				editlostFoucse();
				updataView();
				setEditTextFocusable();
				helpCilck = false;
			}

			break;

		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	private void setEditTextFocusable() {
		if (mItemEditText != null) {
			mItemEditText.setFocusable(isChecked);
		}
	}

	private void showImageViewColor() {
		if (isChecked) {
			mItemImageView.setSelected(true);
		} else {
			mItemImageView.setSelected(false);
		}
	}

	private void editlostFoucse() {
		if (!isChecked) {
			mItemEditText.setText("");
			inputMoney = 0;
		}
	}

	private void showEditText() {
		// The keyboard is shown or hidden only when the field and all its ancestors are visible.
		if (mItemEditText.isShown()) {
			if (isChecked) {
				InputMethodUnitls.showSoftInput(mItemEditText);
			} else {
				InputMethodUnitls.hideSoftInput(mItemEditText);
			}
		}
	}

	public void setHideInputFromWindow() {
		InputMethodUnitls.hideSoftInput(mItemEditText);
	}

	private void showRightTextViewColor() {
		if (isChecked) {
			mItemRightTextView.setTextColor(Color.RED);
		} else {
			mItemRightTextView.setTextColor(Color.BLACK);
		}
	}
}
