/*
 * Order-form row for a carrying service: tapping the summary row swaps it for a three-option
 * selector (with lift, without lift, cancel). Choosing an option swaps back, updates icon and
 * labels, stores carryingType and reports a price through OnClickItemTake. PriceAdapter methods
 * return the price label and also set priceMoney, so each handler shows its text before calling
 * back. Callers set the car type before prices can appear, and call setClicked(true) before
 * setCarryingType to restore a choice.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;

public class ConfirmOrderItemTake extends LinearLayout {

	/**
	 * Receives the price of the option just chosen, or 0 on cancel.
	 */
	public interface OnClickItemTake {
		public void onClickItemTake(float money);
	}

	/**
	 * Each method returns a label for carType 2 or 3 and sets priceMoney. For any other type it
	 * returns an empty string and leaves priceMoney unchanged.
	 */
	interface PriceAdapter {
//		平地/有电梯
		public String hasLiftPrice();
		//无电梯
		public String noLiftPrice();
		//取消
		public String selectCancel();
	}

	private RelativeLayout mItemTake;
	private ImageView mItemTakeIcon;
	private TextView mItemTakeLeftTextView;
	private TextView mItemTakeRightTextView;
	private LinearLayout mItemSelector;
	private TextView mItemTakeSelectorHasLiftTextView;
	private TextView mItemTakeSelectorNoLiftTextView;
	private TextView mItemTakeSelectorCancelTextView;
	private boolean isClicked = false;

//	车型
	int DEFAULT_CARTYPE = -1;
	/**
	 * Only these two car types have prices; the default -1 yields empty price texts.
	 */
	int JB_CARTYPE = 2;
	int XM_CARTYPE = 3;

//	价格
	private PriceAdapter mPriceAdapter;
	
	private OnClickItemTake mOnClickItemTake;
	
	private Context mContext;
	
	public ConfirmOrderItemTake(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public ConfirmOrderItemTake(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}
	
	public void setOnClickItemTake(OnClickItemTake listener){
		mOnClickItemTake = listener;
	}
	
	/**
	 * Written by the PriceAdapter methods, not by a setter.
	 */
	float priceMoney;
	public float getPriceMoney(){
		return priceMoney;
	}
	
	/**
	 * Only stores the type; labels already shown keep their old price until an option is shown
	 * again.
	 */
	public void setCarType(int cartype) {
		this.carType = cartype;
	}

	public boolean isClicked() {
		return isClicked;
	}

	public void setClicked(boolean isClicked) {
		this.isClicked = isClicked;
	}
//车型
	int carType = DEFAULT_CARTYPE;
	private int DEFAULT_CARRYINGTYPE = -1;
//搬运类型
	int carryingType = DEFAULT_CARRYINGTYPE;
//	提供给上层调用
	public int getCarryingType() {
		// Both branches return the current value, so this yields -1 until a type is chosen or set.
		if (carryingType != DEFAULT_CARRYINGTYPE) {
			return carryingType;
		} else {
			return DEFAULT_CARRYINGTYPE;
		}
	}
	
	/**
	 * 设置搬运类型
	 * @param carryingType	0表示不搬运 1表示平地/有电梯   2表示无电梯
	 */
	public void setCarryingType(int carryingType) {
		// While isClicked is true, 1 and 2 redraw the row and 0 is only stored. When it is false,
		// the row shows as cancelled whatever is passed; for example, setCarryingType(1) stores 1
		// but shows the cancel text. No callback fires.
		this.carryingType = carryingType;
		if (isClicked) {
			if (carryingType == TAKE_HAS_LIFT_CARRINGTYPE) {
				itemSelect();
				showSelectHasLiftText();
			}
			if (carryingType == TAKE_NO_LIFT_CARRINGTYPE) {
				itemSelect();
				showSelectNoLiftText();
			}
		} else {
			itemNoSelect();
			showSelectCancel();
		}
		
	}

//	选择栏是否显示
	public  boolean isItemSelect(){
		// isShown also needs every ancestor visible, so this is false whenever the whole row is
		// hidden.
		return mItemSelector.isShown();
	}
	private void initView() {
		View view = View.inflate(mContext,
				R.layout.widget_confirm_order_item_take, this);
		mItemTakeLeftTextView = (TextView) view
				.findViewById(R.id.confirm_order_take_take_left_textview);
		mItemTakeRightTextView = (TextView) view
				.findViewById(R.id.confirm_order_take_take_right_textview);
		mItemTakeSelectorHasLiftTextView = (TextView) view
				.findViewById(R.id.tv_confirm_order_has_lift_textview);
		mItemTakeSelectorNoLiftTextView = (TextView) view
				.findViewById(R.id.tv_confirm_order_take_no_lift_textview);
		mItemTakeSelectorCancelTextView = (TextView) view
				.findViewById(R.id.tv_confirm_order_take_cancel_textview);
		mItemTake = (RelativeLayout) view
				.findViewById(R.id.rl_confirm_order_take_take);
		mItemSelector = (LinearLayout) view
				.findViewById(R.id.ll_confirm_order_take_selector);
		mItemTakeIcon = (ImageView) view
				.findViewById(R.id.iv_confirm_order_take);
		initViewListener();
		initPriceAdapter();
	}
	
	private void initPriceAdapter(){
		mPriceAdapter = new PriceAdapter() {
			
			@Override
			public String selectCancel() {
				// Shows the combined price range and resets priceMoney to 0; car type 2 shows
				// 60/100元.
				if (DEFAULT_CARTYPE != carType) {
					if (JB_CARTYPE == carType) {
						priceMoney =  0;
						return "60/100元";
					} else if(XM_CARTYPE == carType){
						priceMoney =  0;
						return "40/70元";
					}
				}
				return "";
			}
			
			@Override
			public String noLiftPrice() {
				if (DEFAULT_CARTYPE != carType) {
					if (JB_CARTYPE == carType) {
						priceMoney =  100;
						return "100元";
					} else if(XM_CARTYPE == carType){
						priceMoney =  70;
						return "70元";
					}
				}
				return "";
			}
			
			@Override
			public String hasLiftPrice() {
				if (DEFAULT_CARTYPE != carType) {
					if (JB_CARTYPE == carType) {
						priceMoney =  60;
						return "60元";
					} else if(XM_CARTYPE == carType){
						priceMoney =  40;
						return "40元";
					}
				}
				return "";
			}
		};

	}
	
	private void initViewListener() {
		mItemTake.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showItemSelector();
			}
		});
		mItemTakeSelectorHasLiftTextView
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// While the selector is open the summary row is hidden, so this takes the
						// restore branch. showSelectHasLiftText must come before the callback
						// because it sets priceMoney: type 2 reports 60, type 3 reports 40.
						showItemSelector();
						itemSelect();
						showSelectHasLiftText();
						carryingType = TAKE_HAS_LIFT_CARRINGTYPE;
						callOnClickItemTake(priceMoney);
					}
				});
		mItemTakeSelectorNoLiftTextView
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						showItemSelector();
						itemSelect();
						showSelectNoLiftText();
						carryingType = TAKE_NO_LIFT_CARRINGTYPE;
						// Same order as above: type 2 reports 100, type 3 reports 70.
						callOnClickItemTake(priceMoney);
					}
				});
		mItemTakeSelectorCancelTextView
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						showItemSelector();
						itemNoSelect();
						showSelectCancel();
						carryingType = NO_TAKE_CARRINGTYPE;
						callOnClickItemTake(0);
					}
				});
	}

	final void showItemSelector() {
		// There are three cases. A visible summary with a choice active cancels it and reports 0.
		// A visible summary with nothing chosen opens the selector. A hidden summary, meaning the
		// selector is open, swaps back.
		if (mItemTake.isShown()) {
			if (isClicked) {
				itemNoSelect();
				showSelectCancel();
				carryingType = NO_TAKE_CARRINGTYPE;
				callOnClickItemTake(0);
			} else {
				mItemTake.setVisibility(View.GONE);
				mItemSelector.setVisibility(View.VISIBLE);
			}
		} else {
			mItemTake.setVisibility(View.VISIBLE);
			mItemSelector.setVisibility(View.GONE);
		}

	}

	final void itemSelect() {
		isClicked = true;
		mItemTakeIcon.setSelected(true);
		mItemTakeRightTextView.setTextColor(Color.RED);
	}

	final void itemNoSelect() {
		isClicked = false;
		mItemTakeIcon.setSelected(false);
		mItemTakeRightTextView.setTextColor(Color.BLACK);
	}

	final void showSelectHasLiftText() {
		if (mPriceAdapter != null) {
			mItemTakeLeftTextView.setText("平地/有电梯");
			mItemTakeRightTextView.setText(mPriceAdapter.hasLiftPrice());
		}
	}

	//带电梯搬运
	int TAKE_HAS_LIFT_CARRINGTYPE = 1;
	//无电梯搬运
	int TAKE_NO_LIFT_CARRINGTYPE = 2;
	//无搬运
	int NO_TAKE_CARRINGTYPE = 0;
	final void showSelectNoLiftText() {
		if (mPriceAdapter != null) {
			mItemTakeLeftTextView.setText("无电梯");
			mItemTakeRightTextView.setText(mPriceAdapter.noLiftPrice());
		}
	}

	final void showSelectCancel() {
		if (mPriceAdapter != null) {
			mItemTakeLeftTextView.setText("搬运");
			mItemTakeRightTextView.setText(mPriceAdapter.selectCancel());
		}
	}
	
	final void callOnClickItemTake(float price){
		if (mOnClickItemTake != null) {
			mOnClickItemTake.onClickItemTake(price);
		}
	}
}
