/*
 * Manages a time picker with three states: default, now and book. Clicks on the icon, the now
 * label or the book label change mCurrentStatus, and updateView then shows either the choice row
 * or the status label. After every click the clicked view's tag is set to the current status and
 * the optional OnTimeClick listener is called. Clicks on the choice row or the status label also
 * reach the listener but leave the state unchanged. The night fee row is shown and hidden
 * separately, and returning to default always hides it.
 */
package cn.bravonix.client.ui.view.homeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class MainPageTimeSelectView extends LinearLayout implements View.OnClickListener {

	private ImageView mTimeIconView;
	private LinearLayout mTimeSelectView;
	
	private TextView mTimeNowView;
	private TextView mTimeBookView;
	private Context mContext;
	/**
	 * Optional; when null, clicks still update the state but nobody is notified.
	 */
	private OnTimeClick mOnTimeClick;
	
	private TextView mTimeCurrentStatusView;
	/**
	 * Only stored and shown by setTimeCurrentStatus; a later switch to now or book replaces the
	 * label text with a string resource.
	 */
	private String mTimeCurrentStatus;

	private LinearLayout mTimeNightMoneyView;
	private TextView mTimeNightMoneyExplainView;
	private String mTimeNightExplainMoney;
	

	public interface OnTimeClick {
		public void onTimeClick(View view);
	}

	public MainPageTimeSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}
	
	public MainPageTimeSelectView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public void setOnTimeClick(OnTimeClick onTimeClick) {
		mOnTimeClick = onTimeClick;
	}
	
	//显示夜并费用
	public void showTimeNightMoney(){
		mTimeNightMoneyView.setVisibility(View.VISIBLE);
	}
	//隐藏夜并费用
	public void hideTimeNightMoney(){
		mTimeNightMoneyView.setVisibility(View.GONE);
	}
	//设置夜并说明的费用
	public void setNigntExplainMoney(String money){
		mTimeNightExplainMoney = money;
		updateTimeNightExplainMoney();
	}
	//更新夜并说明的费用
	private void updateTimeNightExplainMoney(){
		mTimeNightMoneyExplainView.setText(mTimeNightExplainMoney);
	}
	

	/**
	 * Returns one of the STATUS_ constants below.
	 */
	public int getCurrentStatus() {
		return mCurrentStatus;
	}

	public final static int STATUS_DEFAULT = 1;
	public final static int STATUS_NOW = 2;
	public final static int STATUS_BOOK = 3;

	/**
	 * The state starts at default, but initView does not call updateView, so the first visibility
	 * comes from the layout file.
	 */
	private int mCurrentStatus = STATUS_DEFAULT;

	public void setTimeCurrentStatus(String status) {
		mTimeCurrentStatus = status;
		updateTimeCurrentStatus();
	}
	
	private void updateTimeCurrentStatus(){
		mTimeCurrentStatusView.setText(mTimeCurrentStatus);
	}

	/**
	 * All views must be looked up before initViewListner runs, since it registers this view as
	 * their click listener.
	 */
	private void initView() {
		View view = View.inflate(mContext, R.layout.main_page_time_select_view,
				this);
		mTimeIconView = (ImageView) ViewBuilder.findView(view, R.id.time_icon);
		mTimeSelectView = (LinearLayout) ViewBuilder.findView(view, R.id.time_sel);
		mTimeNowView = (TextView) ViewBuilder.findView(view, R.id.time_select_now);
		mTimeBookView = (TextView) ViewBuilder.findView(view, R.id.time_select_book);
		mTimeCurrentStatusView = (TextView) ViewBuilder.findView(view, R.id.time_current_status);
		mTimeNightMoneyView = (LinearLayout) ViewBuilder.findView(view, R.id.time_night_money);
		mTimeNightMoneyExplainView = (TextView) ViewBuilder.findView(view, R.id.time_night_explain_money);
		initViewListner();
	}

	private void initViewListner() {
		mTimeIconView.setOnClickListener(this);
		mTimeSelectView.setOnClickListener(this);
		mTimeNowView.setOnClickListener(this);
		mTimeBookView.setOnClickListener(this);
		mTimeCurrentStatusView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the icon, now and book ids change state; other ids fall through to the tag and
		// listener step.
		switch (v.getId()) {
		case R.id.time_icon:
			updateViewStatusDefalt();
			break;
		case R.id.time_select_now:
			updateViewStatusNow();
			break;
		case R.id.time_select_book:
			updateViewStatusBook();
			break;
		default:
			break;
		}
		// The tag carries the status as an Integer, so a listener can read the new state from the
		// view it receives.
		v.setTag(mCurrentStatus);
		if(mOnTimeClick != null)
			mOnTimeClick.onTimeClick(v);
	}

	public void updateViewStatusBook() {
		mCurrentStatus = STATUS_BOOK;
		updateView();
	}

	public void updateViewStatusNow() {
		mCurrentStatus = STATUS_NOW;
		updateView();
	}

	/**
	 * Unlike now and book, default also hides the night fee row; the other two leave that row as
	 * it was.
	 */
	public void updateViewStatusDefalt() {
		mCurrentStatus = STATUS_DEFAULT;
		updateView();
		hideTimeNightMoney();
	}
	
	private void updateView(){
		mContext.getResources();

		// Default shows the choice row and the unselected icon; now and book hide the row and show
		// the status label with its string and the selected icon.
		switch (mCurrentStatus) {
		case STATUS_DEFAULT:
			showTimeSelectView();
			hideTimeCurrentStatusView();
			mTimeIconView.setBackgroundResource(R.drawable.circle_main_page_not_select_time);
			break;
		case STATUS_NOW:
			showTimeCurrentStatusView();
			hideTimeSelectView();
			mTimeCurrentStatusView.setText(R.string.home_page_time_now);
			mTimeIconView.setBackgroundResource(R.drawable.circle_main_page_select_time);
			break;
		case STATUS_BOOK:
			showTimeCurrentStatusView();
			hideTimeSelectView();
			mTimeCurrentStatusView.setText(R.string.home_page_time_book);
			mTimeIconView.setBackgroundResource(R.drawable.circle_main_page_select_time);
			break;
		}
	}
	
	private void hideTimeSelectView(){
		mTimeSelectView.setVisibility(View.GONE);
	}
	
	private void showTimeSelectView(){
		mTimeSelectView.setVisibility(View.VISIBLE);
	}
	
	private void hideTimeCurrentStatusView(){
		mTimeCurrentStatusView.setVisibility(View.GONE);
	}
	
	private void showTimeCurrentStatusView(){
		mTimeCurrentStatusView.setVisibility(View.VISIBLE);
	}
}
