/*
 * A time-selection row on the order confirmation screen. initView inflates its layout and looks up
 * a title, an icon, a text and a right-hand image. Each public setter stores its value and
 * immediately pushes it to the matching child, so a later call simply replaces what is shown.
 */
package cn.bravonix.client.ui.view.homeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

/**
 * 确认订单页面的时间选择模块
 *
 */
public class AffirmOrderTimeItem extends RelativeLayout {
	ImageView mRemarkRightText;
	ImageView mRemarkIcon;
	TextView mRemarkText,mTimeviewTitle;

	private int mRemarkImgSrcIcon;
	private int mRemarkRightTextImgSrcIcon;
	private String mRemarkTextDefaultSrc;
	private String mRemarkTextRightSrc;
	private int mRemarkTextLeftColor;
	private Context mContext;

	public AffirmOrderTimeItem(Context context) {
		super(context);
		mContext=context;
		initView();
	}

	public AffirmOrderTimeItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		initView();
	}

	public AffirmOrderTimeItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext=context;
		initView();
	}
	/**
	 * Writes straight to the title view, which each constructor has already looked up through
	 * initView.
	 */
	public void setmTimeviewTitle(String str){
	    this.mTimeviewTitle.setText(str);
	}
	private void initView(){
		// Passing this as the root attaches the inflated children to this row, so the lookups
		// below search inside it.
		View rootView= View.inflate(mContext, R.layout.layout_affirm_order_time, this);
		mRemarkRightText=(ImageView) ViewBuilder.findView(rootView, R.id.remark_right_text);
		mRemarkIcon=(ImageView) ViewBuilder.findView(rootView, R.id.remark_icon);
		mRemarkText=(TextView) ViewBuilder.findView(rootView, R.id.remark_text);
		mTimeviewTitle=(TextView) ViewBuilder.findView(rootView, R.id.timeview_title);
	}

	public void setItemLeftIcon(int src){
		mRemarkImgSrcIcon=src;
		updateLeftImgIcon();
	}
	public void setItemTextDefault(String str){
		mRemarkTextDefaultSrc=str;
		updateItemTextDefault();
	}
	public void setItemTextLeftColor(int color){
		mRemarkTextLeftColor=color;
		updateLeftTextColor();
	}
	
	private void updateLeftImgIcon(){
		// The resource becomes the icon's background rather than its image source; a resource id
		// of 0 removes the background.
		mRemarkIcon.setBackgroundResource(mRemarkImgSrcIcon);
	}
	
	private void updateItemTextDefault(){
		mRemarkText.setText(mRemarkTextDefaultSrc);
	}
	
	private void updateLeftTextColor(){
		// This expects a resolved color value, not a color resource id, because setTextColor(int)
		// takes the color itself.
		mRemarkText.setTextColor(mRemarkTextLeftColor);
	}
}
