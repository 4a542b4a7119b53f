/*
 * Builds the order-confirmation screen from an OrderInfo and reports the user's edits back through
 * OrderInfoStatusListener. onViewBuilt stores the order and forwards it to the child builders
 * registered in onFinishInflate, which fill in trip details, option toggles and the price line.
 * Toggles and remark edits in UserInfoView become Messages posted to a shared ParentHandler, which
 * writes each value into the stored OrderInfo and hands that same object to the listener. Coupon
 * choices arrive through the two updateOrderDiscount overloads, which give PayMentInfoView a
 * CouponsAdapter so it can redraw the discount name and the formatted payable amount.
 */
package cn.bravonix.client.view;

import cn.bravonix.client.ui.view.ViewBuilder;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.ConfirmOrderActivity;
import cn.bravonix.client.mode.Discount;
import cn.bravonix.client.mode.DriverInfo;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.network.image.ImageCacheManager;
import cn.bravonix.client.utils.Clock;
import cn.bravonix.client.utils.ContactUtils;
import cn.bravonix.client.view.callback.TextChangedListener;
import cn.bravonix.client.view.callback.ViewBuilderCallBack;

import com.android.volley.toolbox.NetworkImageView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

/**
 * 确认订单页面视图
 */
public class ConfirmOrderView extends AbsOrderBuilder {

    private static final String TAG = ConfirmOrderView.class.getSimpleName();
	private DriverInfoView mDriverInfoView;
	private UserInfoView mUserInfoView;
	private ParentHandler mParentHandler;
	private PayMentInfoView mPaymentInfoView;
	private OrderInfoStatusListener mStatusListener;
	/**
	 * Static, so the last total computed by the handler is shared by every ConfirmOrderView
	 * instance.
	 */
	private static float noPayMoney = 0;
	/**
	 * The order passed to onViewBuilt, held by reference. Handler updates call setters on this
	 * object and then pass it to the listener, so the listener receives the caller's own
	 * OrderInfo, changed in place.
	 */
	private OrderInfo mNewWestOrderInfo;
	private TextView mTitle;

	public ConfirmOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds the surcharges held by UserInfoView to the current payable amount. For example, back
	 * order 3, collection 10, lift 0 and needPayMoney 50 give 63.
	 */
	private float getUpDataTotalMoney() {
		return mUserInfoView.getBackOrderMoney()
				+ mUserInfoView.getCollectionMoney()
				+ mUserInfoView.getLiftMoney()
				+ needPayMoney;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The handler is created here so it binds to the looper of the inflating thread. It must
		// exist before setHandler passes it to the user-info child.
		mParentHandler = new ParentHandler(this);
		mUserInfoView = (UserInfoView) ViewBuilder.findView(this, R.id.fragment_confirmorder_userinfo);
		mPaymentInfoView = (PayMentInfoView) ViewBuilder.findView(this, R.id.fragment_confirmorder_paymentinfo);
		mTitle = (TextView) ViewBuilder.findView(this, R.id.common_title);
		// PayMentInfoView overrides setOnClickListener to attach this listener to its coupon row
		// and confirm button rather than to itself, which is why those ids appear in
		// CONFIRM_VIEW_EVENT.
		mPaymentInfoView.setOnClickListener(CONFIRM_VIEW_EVENT);
		ViewBuilder.findView(this, R.id.back_barbutton).setOnClickListener(CONFIRM_VIEW_EVENT);
		
		mUserInfoView.setHandler(mParentHandler);
		// Registration order sets the order in which onViewBuilt reaches the children: user info
		// first, then payment info.
		addChild(mUserInfoView);
		addChild(mPaymentInfoView);
		
		initTitle();
	}

	private void initTitle() {
		mTitle.setText(getResources().getString(R.string.confirm_order_title));
	}

	@Override
	public void onViewBuilt(OrderInfo item) {
		mNewWestOrderInfo = item;
		
		/**
		 *清空之前的值
		 */
		discountTitle = "";
		// Both values are reset before the children rebuild. A cancelled coupon (the float
		// overload of updateOrderDiscount) then falls back to an empty title and this order's own
		// payable amount. discountTitle is static and would otherwise carry over between
		// instances.
		needPayMoney = item.getNeedPay();
		
		// PayMentInfoView must receive the order here before any updateOrderDiscount call, because
		// its updateDiscount reads the stored order and price adapter.
		for (ViewBuilderCallBack<OrderInfo> viewBuilderCallBack : getChildList()) {
			viewBuilderCallBack.onViewBuilt(mNewWestOrderInfo);
		}
	}
	
	/**
	 *接收到优惠传递的值 
	 */
	public void updateOrderDiscount(final Discount discount){
		// The adapter's getters have side effects: reading them stores the coupon title and price
		// in discountTitle and needPayMoney, so the cancel overload can reuse the title later.
		// updateDiscount reads the name first, then the price.
		mPaymentInfoView.updateDiscount(new CouponsAdapter() {
			
			@Override
			public String getDiscountName() {
				discountTitle = discount.getTitle();
				return discountTitle;
			}
			@Override
			public float getNeedPay() {
				needPayMoney = discount.getOrderPrice();
				return needPayMoney;
			}
		});
	}
	
	//取消优惠时候传的值
	public void updateOrderDiscount(final float orderPrice) {
		// Keeps whatever discountTitle the last coupon left, or the empty string set by
		// onViewBuilt, and shows the given price unchanged. needPayMoney is not touched here.
		mPaymentInfoView.updateDiscount(new CouponsAdapter() {
			@Override
			public String getDiscountName() {
				return discountTitle;
			}
			@Override
			public float getNeedPay() {
				return orderPrice;
			}
		});
	}

	/**
	 * Read by PayMentInfoView.updateDiscount to get the label and the payable amount to display.
	 */
	interface CouponsAdapter{
		String getDiscountName();
		float getNeedPay();
	}
	
	/**
	 * Without a listener, click callbacks are skipped and handler updates are dropped without
	 * changing the stored order.
	 */
	public void setOrderInfoStatusListener(OrderInfoStatusListener listener) {
		mStatusListener = listener;
	}

	/**
	 * 代收款已勾选但金额为0时提示
	 */
	private boolean collectionMoney() {
		boolean isEmpty = false;
		if (mUserInfoView.isItemCollectionMoneyClick() && mUserInfoView.getItemCollectionMoney() == 0) {
			mParentHandler.sendEmptyMessage(ParentHandler.MSG_EMPTY_COLLECTION);
			isEmpty = true;
		}
		return isEmpty;
	}

	/**
	 * 
	 *我的下单类型视图，比如：是否跟车，带车，代收款，返单，是否搬运，这些信息都是一个没间隔的列表
	 */
	public static class UserInfoView extends AbsOrderBuilder {
		private OrderInfo mOrderInfo;
		
		private TextView mUserinfoTranstimeView;
		private OrderListItemView.ShippingAddressView mUserInfoShipperAddressView;
		private TextView mUserInfoCarTypeView;
		ConfirmOrderItem mConfirmOrderItemFollowCar;
		ConfirmOrderItem mConfirmOrderItemNeedCart;
		ConfirmOrderItem mConfirmOrderItemBackOrder;
		ConfirmOrderItem mConfirmOrderItemCollectionMoney;
		ConfirmOrderItem mConfirmOrderItemTake;
		
		private ImageView mSelectTakeLine;
		private EditText mUserInfoRemark;
		private ParentHandler mParentHandler;
		
		TextView mBackOrderNotify;
		ImageView mBackOrderLine;
	
		TextView mCollectionMoneyNotify;
        ImageView mCollectionMoneyrLine;
        private TextView mSelectTakeNotify;

        /**
         * Carrying type as last read from the order. The take item's clicks post 10 or 0 but do
         * not update this field.
         */
        private int takeType = 0;
		/**
		 * Surcharge amounts read by getUpDataTotalMoney; each starts at zero.
		 */
		private float backOrderMoney = 0;
		private float collectionMoney = 0;
		private float liftMoney = 0;
		
		
		public float getBackOrderMoney() {
			return backOrderMoney;
		}

		public float getCollectionMoney() {
			return collectionMoney;
		}

		public float getLiftMoney() {
			return liftMoney;
		}
		
		public int getTakeType(){
			return takeType;
		}
		
		public void setBackOrderMoney(float backOrderMoney) {
			this.backOrderMoney = backOrderMoney;
		}

		public void setCollectionMoney(float collectionMoney) {
			this.collectionMoney = collectionMoney;
		}

		public void setLiftMoney(float liftMoney) {
			this.liftMoney = liftMoney;
		}

		/**
		 * Returns the amount typed into the collection item, which is separate from the
		 * collectionMoney surcharge field.
		 */
		public float getItemCollectionMoney(){
			return mConfirmOrderItemCollectionMoney.getInputMoney();
		}
		
		public boolean isItemCollectionMoneyClick(){
			return mConfirmOrderItemCollectionMoney.isChecked();
		}
		public boolean isItemSelect() {
			return mConfirmOrderItemTake.isChecked();
		}
		
		public UserInfoView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onFinishInflate() {
			super.onFinishInflate();
			mUserinfoTranstimeView = (TextView) ViewBuilder.findView(this, R.id.userinfo_transtime);
			mUserInfoShipperAddressView = (OrderListItemView.ShippingAddressView) ViewBuilder.findView(this,
					R.id.userinfo_shipperaddress);
			
			mUserInfoCarTypeView = (TextView) ViewBuilder.findView(this, R.id.userinfo_cartype);
			mUserInfoRemark = (EditText) ViewBuilder.findView(this, R.id.userinfo_remark);
			mBackOrderNotify = (TextView) ViewBuilder.findView(this, R.id.tv_back_order_notify);
			mBackOrderLine = (ImageView) ViewBuilder.findView(this, R.id.tv_back_order_line);
			mCollectionMoneyNotify = (TextView) ViewBuilder.findView(this, R.id.tv_collection_money_notify);
			mCollectionMoneyrLine = (ImageView) ViewBuilder.findView(this, R.id.iv_collection_money_line);
            mSelectTakeNotify = (TextView) ViewBuilder.findView(this, R.id.tv_selcet_take);
            mSelectTakeLine = (ImageView) ViewBuilder.findView(this, R.id.iv_select_take);

			// Every text change, including the setText in onViewBuilt, posts the full remark to
			// the handler. The stored order is therefore rewritten on each keystroke.
			mUserInfoRemark.addTextChangedListener(new TextChangedListener() {
				@Override
				public void afterTextChanged(Editable editable) {
					notifyRemarkChanged(editable.toString());
				}
			});
			
			// These option items must be looked up here because onViewBuilt's reset methods use
			// them. The take item is looked up later, in onViewBuilt.
			initNeedCart();
			initFollowCar();
			initBackOder();
			initCollectionMoney();
			
		}
		

		/**
		 * Called from each onViewBuilt, so its click listener is set again for every order. A
		 * checked item posts carrying type 10 and an unchecked one posts 0.
		 */
		private void initTake() {
			mConfirmOrderItemTake = (ConfirmOrderItem) ViewBuilder.findView(this, R.id.confirm_order_item_select_take);
			mConfirmOrderItemTake.setShowEditText(false);
			mConfirmOrderItemTake.setShowRightTextView(false);
			mConfirmOrderItemTake.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mConfirmOrderItemTake.isChecked()) {
                        notifyTakeType(10);
                    } else {
                        notifyTakeType(0);
                    }

                }
            });

		}

		/**
		 * 我的下单子Item，跟车
		 */
		private void initFollowCar(){
			mConfirmOrderItemFollowCar = (ConfirmOrderItem) ViewBuilder.findView(this, R.id.confirm_order_follow_car);
			mConfirmOrderItemFollowCar.setShowEditText(false);
			mConfirmOrderItemFollowCar.setShowRightTextView(false);
			mConfirmOrderItemFollowCar.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Sends the item's checked state at click time, converted to 1 or 0.
					notifyFollowCarChanged(mConfirmOrderItemFollowCar.isChecked());
				}
			});
		}
		
		/**
		 * 我的下单子Item，带车
		 */
		private void initNeedCart() {
			mConfirmOrderItemNeedCart = (ConfirmOrderItem) ViewBuilder.findView(this, R.id.confirm_order_need_cart);
			mConfirmOrderItemNeedCart.setShowEditText(false);
			mConfirmOrderItemNeedCart.setShowRightTextView(false);
			mConfirmOrderItemNeedCart.setChangeLeftText(
					getResources().getString(R.string.confirm_order_need_cart));
			mConfirmOrderItemNeedCart.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					notifyNeedCartChanged(mConfirmOrderItemNeedCart.isChecked());
				}
			});
		}
		
		
		/**
		 * 我的下单子Item，返单
		 */
		private void initBackOder() {
			mConfirmOrderItemBackOrder = (ConfirmOrderItem) ViewBuilder.findView(this, R.id.confirm_order_back_order);
			mConfirmOrderItemBackOrder.setShowEditText(false);
			mConfirmOrderItemBackOrder.setShowRightTextView(false);
			mConfirmOrderItemBackOrder.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Reports the flag, then shows or hides the back-order hint and divider to
					// match the checked state.
					notifyBackOrderChanged(mConfirmOrderItemBackOrder.isChecked());
					showNotify(mBackOrderNotify,
							mBackOrderLine,
							mConfirmOrderItemBackOrder.isChecked());
				}
			});
		}
		
		
		
		/**
		 * 我的下单子Item，代收款
		 */
		private void initCollectionMoney(){
			mConfirmOrderItemCollectionMoney = (ConfirmOrderItem) ViewBuilder.findView(this,
					R.id.confirm_order_collection_money);
			mConfirmOrderItemCollectionMoney.setShowEditText(false);
			mConfirmOrderItemCollectionMoney.setShowRightTextView(false);
			mConfirmOrderItemCollectionMoney.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Sends 1 or 0 through notifyCollection's float parameter, because the handler
					// casts msg.obj to Float.
					showNotify(mCollectionMoneyNotify,
							mCollectionMoneyrLine,
							mConfirmOrderItemCollectionMoney.isChecked());
					if (mConfirmOrderItemCollectionMoney.isChecked()) {
						notifyCollection(1);
					}else {
						notifyCollection(0);
					}
				}
			});
			
			// Only an overflow gives feedback: a long toast built from the application context.
			// Plain input changes are ignored.
			mConfirmOrderItemCollectionMoney.setOnInputEditTextOver(new ConfirmOrderItem$OnInputEditTextOver() {
				
				@Override
				public void onMoneyExceeded() {
					Toast.makeText(ApplicationController.getInstance().getBaseContext(), 
							ApplicationController.getInstance().getBaseContext()
							.getResources()
							.getString(R.string.confirm_order_collection_money_too_big), Toast.LENGTH_LONG).show();
				}
				
				@Override
				public void onInputChanged() {
				}
			});
		}
		
		/**
		 * 按返单、代收款的勾选计算附加费用并通知更新总价
		 */
		@SuppressWarnings("unused")
		private void changeTotalNeedPayMoney() {
			if (mConfirmOrderItemBackOrder.isChecked()) {
				backOrderMoney = 3;
			}else {
				backOrderMoney = 0;
			}
			if (mConfirmOrderItemCollectionMoney.isChecked()) {
				collectionMoney = 10;
			}else {
				collectionMoney = 0;
			}
			mParentHandler.sendEmptyMessage(ParentHandler.MSG_TOTAL_MONEY_CHANGE);
		}
		
		/**
		 * 是否跟车
		 */
		final void notifyFollowCarChanged(boolean result){
			// Converts the boolean into the 1/0 form OrderInfo stores. The handler unboxes msg.obj
			// as an Integer.
			int isFollowCar = 0;
			if (result) {
				isFollowCar = 1;
			}else {
				isFollowCar = 0;
			}
			// Message.obtain takes a pooled message aimed at the handler, and sendToTarget queues
			// it. The order is therefore updated on a later loop pass, not inside this call.
			final Message msg = Message.obtain(mParentHandler);
			msg.what = ParentHandler.MSG_FOLLOWCAR_CHNAGED;
			msg.obj = isFollowCar;
			msg.sendToTarget();
		}
		
		/**
		 * 是否带车
		 */
		final void notifyNeedCartChanged(boolean result) {
			int isTrolley = 0;//默认零，不需要车
			int need = 1;
			if (result) {
				isTrolley = need;//结果为 “1”表示带上车
			}
			// Boxed as an Integer to match the MSG_NEED_CART cast.
			final Message msg = Message.obtain(mParentHandler);
			msg.what = ParentHandler.MSG_NEED_CART;
			msg.obj = isTrolley;
			msg.sendToTarget();
		}
		
		/**
		 返单
		 */
		final void notifyBackOrderChanged(boolean result) {
			int isBackOrder = 0;//默认零，
			int isBack = 1;
			if (result) {
				isBackOrder = isBack;//结果为 "1"表示返单
			}
			final Message msg = Message.obtain(mParentHandler);
			msg.what = ParentHandler.MSG_BACK_ORDER;
			msg.obj = isBackOrder;
			msg.sendToTarget();
		}
		
		/**
		 * 备注
		 */
		final void notifyRemarkChanged(String remark){
			final Message msg = Message.obtain(mParentHandler);
			msg.what = ParentHandler.MSG_REMARK_CHANGED;
			msg.obj = remark;
			msg.sendToTarget();
		}
		
		/**
		 * 代收款
		 */
		final void notifyCollection(float money) {
			final Message msg = Message.obtain(mParentHandler);
			msg.what = ParentHandler.MSG_COLLECTION_ORDER;
			msg.obj = money;
			msg.sendToTarget();
		}
		
		/**
		 * 获取带人，搬运的值
		 * 
		 * 发送消息，具体值获得可在ConfirmOrderView.ParentHandler的handleMessage()里面查看
		 * 
		 * @param type
		 */
        final void notifyTakeType(int type) {
            // Boxed as an Integer for the MSG_NEED_TAKE cast. The callers in this class pass 10 or
            // 0.
            final Message msg = Message.obtain(mParentHandler);
            msg.what = ParentHandler.MSG_NEED_TAKE;
            msg.obj = type;
            msg.sendToTarget();

        }
        
		/**
		 * Must be called before any notify method runs; the parent does this in its
		 * onFinishInflate.
		 */
		protected void setHandler(ParentHandler handler) {
			mParentHandler = handler;
		}
		
		@Override
		public void onViewBuilt(OrderInfo item) {
			// A null order leaves the view unchanged.
			if (item != null) {
				mUserinfoTranstimeView.setText(Clock.formatTimeString(item.getTransTime()));
				mUserInfoShipperAddressView.onViewBuilt(item);
				// getCarTypeName throws IllegalStateException for any car type other than 10, 2 or
				// 3, so an order with another type stops here.
				mUserInfoCarTypeView.setText(getCarTypeName(item.getCarType()));
				mUserInfoRemark.setText(item.getRemark());
				mOrderInfo = item;
				// Only types 3 and 2 relabel the follow-car item. Type 10 keeps whatever label the
				// item already has.
				limitPeople(mOrderInfo.getCarType());
				takeType = item.getCarringType();//这里是接收到的ordarinfo 数字，
				
				//根据订单信息恢复带车，跟车，返单，代收款等选项的状态
                reSetItemNeedCart();
                reSetItemFollowCar();
                reSetItemBackOrder();
                reSetItemCollectionMoney();
                initTake();
				
			}
		}

		private void reSetItemFollowCar() {
			// Only the value 1 counts as following; any other value unchecks the item.
			if (1 == mOrderInfo.getIsFollowCar()) {
			    mConfirmOrderItemFollowCar.setChecked(true);
			}else {
			    mConfirmOrderItemFollowCar.setChecked(false);
			}
		}
		
		private void reSetItemNeedCart() {
			int need = 1;
			// Only exactly one trolley checks the item; both 0 and 2 leave it unchecked.
			if (need == mOrderInfo.getTrolleyNum()) {
				mConfirmOrderItemNeedCart.setChecked(true);
			}else {
				mConfirmOrderItemNeedCart.setChecked(false);
			}
		}		
		
		private void reSetItemBackOrder() {
			// Receipt type 1 means back order, and the hint row follows the checked state.
			if (1 == mOrderInfo.getReceiptType()) {
				mConfirmOrderItemBackOrder.setChecked(true);
				showNotify(mBackOrderNotify, mBackOrderLine, mConfirmOrderItemBackOrder.isChecked());
			}else {
				mConfirmOrderItemBackOrder.setChecked(false);
				showNotify(mBackOrderNotify, mBackOrderLine, false);
			}
		}
		
		private void reSetItemCollectionMoney() {
			// Any non-zero collection amount, even a negative one, checks the item, hides the
			// keyboard and shows the hint.
			if (0 != mOrderInfo.getCollectCharges()) {
				mConfirmOrderItemCollectionMoney.setChecked(true);
				mConfirmOrderItemCollectionMoney.hideKeyboard();
				showNotify(mCollectionMoneyNotify, mCollectionMoneyrLine, true);
			}else {
				mConfirmOrderItemCollectionMoney.setChecked(false);
				showNotify(mCollectionMoneyNotify, mCollectionMoneyrLine, false);
			}
		}

		/**
		 * 判断加入车型，显示不同人群字样
		 */
		private void limitPeople(int carType) {
			if (3 == carType) {//人数判断
				mConfirmOrderItemFollowCar.setLeftText(getResources()
						.getString(R.string.confirm_order_limit_xm));
			}
			if (2 == carType) {//人数判断
				mConfirmOrderItemFollowCar.setLeftText(getResources()
						.getString(R.string.confirm_order_limit_jb));
			}
		}
		
		private String getCarTypeName(int carType) {
			String typeName = null;
			switch (carType) {
			case 10:
				typeName = "厢货";
				break;
			case 2:
				typeName = "金杯车";
				break;
			case 3:
				typeName = "小面";
				break;
			default:
				throw new IllegalStateException("CarType error");
			}
			return typeName;
		}
		
		/**
		 * Shows or hides a hint text and its divider together. GONE also removes them from layout,
		 * whereas INVISIBLE would keep their space.
		 */
		final void showNotify(TextView tv,ImageView iv, boolean isChecked) {
			if (isChecked) {
				tv.setVisibility(View.VISIBLE);
				iv.setVisibility(View.VISIBLE);
			}else {
				tv.setVisibility(View.GONE);
				iv.setVisibility(View.GONE);
			}
		}
	}
	
	
	/**
	 *司机信息对应的View
	 */
	public static class DriverInfoView extends AbsOrderBuilder {
		private NetworkImageView mDriverInfoIconView;
		private TextView mDriverInfoNameView;
		private TextView mDriverInfoCarNumView;
		private TextView mDriverInfoForecastTimeView;
		private ImageButton mContactDriverButton;
		ContactDriverPopupWindow mContactDriverPopupWindow;
		
		private ContactDriverPopupWindow$ContactDriverAdapter mContactDriverAdapter;
		
		public DriverInfoView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
		
		@Override
		protected void onFinishInflate() {
			super.onFinishInflate();
			mDriverInfoIconView = (NetworkImageView) ViewBuilder.findView(this, R.id.driverinfo_icon);
			mDriverInfoNameView = (TextView) ViewBuilder.findView(this, R.id.driverinfo_name);
			mDriverInfoCarNumView = (TextView) ViewBuilder.findView(this, R.id.driverinfo_carNum);
			mDriverInfoForecastTimeView = (TextView) ViewBuilder.findView(this, R.id.driverinfo_forecasttime);
			mDriverInfoIconView.setDefaultImageResId(R.drawable.driver_default_icon);
			mDriverInfoIconView.setErrorImageResId(R.drawable.driver_default_icon);
			// Created here so that setOnClickListener, which forwards to this popup, can be called
			// after inflation.
			mContactDriverPopupWindow = new ContactDriverPopupWindow(getContext());
			mContactDriverButton = (ImageButton) ViewBuilder.findView(this, R.id.driverinfo_contact_driver);
			
			// Until an order with a driver arrives, tapping the contact button opens the popup.
			ViewBuilder.findView(this, R.id.driverinfo_contact_driver).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mContactDriverPopupWindow.showAt(getRootView());
				}
			});
		}

		@Override
		public void setOnClickListener(OnClickListener l) {
			mContactDriverPopupWindow.setCallClickListener(l);
		}
		
		@Override
		public void onViewBuilt(OrderInfo item) {
			final DriverInfo driverInfo = item.getDriverInfo();
			// With no driver info nothing is updated, so the earlier contents stay on screen.
			if (driverInfo != null) {
				// NetworkImageView loads the picture through the shared ImageLoader and shows the
				// default icon set in onFinishInflate while loading or on error.
				mDriverInfoIconView.setImageUrl(driverInfo.getPicture(), 
						ImageCacheManager.getInstance().getImageLoader());
				mDriverInfoNameView.setText(driverInfo.getName());
				mDriverInfoCarNumView.setText(driverInfo.getCarNum());
				mDriverInfoForecastTimeView.setText(driverInfo.getTips());
				
				// mContactDriverButton is the same view as driverinfo_contact_driver, so this
				// replaces the popup listener. Once a driver is known, a tap dials the driver's
				// number directly.
				mContactDriverButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View view) {
						ContactUtils.call(getContext(), driverInfo.getTelephone());
					}
				});
			}
		}
	}
	
	/**
	 * use CONFIRM_VIEW_EVENT to handle the confirm view's UI click events and notify 
	 * the listener by OrderInfoStatusListener's methods.
	 */
	
	private final OnClickListener CONFIRM_VIEW_EVENT = new OnClickListener() {
		 public void onClick(View v) {
			 switch (v.getId()) {
			 case R.id.back_barbutton:
					if (mStatusListener != null) {
					    mStatusListener.onBackEvent();
					}
				break;
				case R.id.paymentinfo_selected_coupons:
					if (mStatusListener != null) {
						// Passes the coupon image's selected state, which showCounponSelect keeps
						// matched to the activity's current discount.
						mStatusListener.onSelectedCouponsEvent(mPaymentInfoView.isSelectCounpon());
					}
					break;
				case R.id.paymentinfo_confirmorder_okay:                    
					if (mStatusListener != null) {
						mStatusListener.onConfirmEvent();
					}
					break;
				case R.id.contactdriver_popup_phone_btn:
				    mDriverInfoView.mContactDriverPopupWindow.dismiss();
				    if (mStatusListener != null) {
	                    mStatusListener.onContactDriver();
	                }
					break;
				
				default:
					break;
			}
		}
	};	
	/**
	 * Static, so the title is shared by all instances; onViewBuilt resets it to an empty string.
	 */
	private static String discountTitle;	
	/**
	 * Payable amount for the current order. onViewBuilt sets it from the order, and reading a
	 * coupon's price overwrites it.
	 */
	private float needPayMoney;
	private static boolean isCoupon = false;
	/**
	 * Posts from UserInfoView arrive here on the handler's looper thread. Each message type is
	 * decoded from msg.obj and written into the parent's stored order. The view is held through a
	 * WeakReference, so queued messages do not keep it alive; once it has been collected, order
	 * updates are skipped.
	 */
	private static class ParentHandler extends Handler {
		public static final int MSG_EMPTY_COLLECTION = 5;
		public static final int MSG_SELECT_TAKE = 6;
		public static final int MSG_UPDATE_NOPAY = 7;
		public static final int MSG_NEED_CART = 8;
		public static final int MSG_BACK_ORDER = 9;
		public static final int MSG_FOLLOWCAR_CHNAGED = 1;
		public static final int MSG_TOTAL_MONEY_CHANGE = 4;
		public static final int MSG_REMARK_CHANGED = 2;
		public static final int MSG_COLLECTION_ORDER = 16;
		public static final int MSG_NEED_TAKE = 17;
		public static final int MSG_MONEY_OVER = 3;
		private final WeakReference<ConfirmOrderView> mWeakReference;
		private ParentHandler(ConfirmOrderView view) {
			mWeakReference = new WeakReference<ConfirmOrderView>(view);
		}
		@Override
		public void handleMessage(Message msg) {
			// Each cast of msg.obj must match what the sender boxed: Integer for follow car, cart,
			// back order and take type, String for remark, and Float for collection.
			switch (msg.what) {
			case MSG_FOLLOWCAR_CHNAGED:
				final int isFollowCar = (Integer) msg.obj;
				updateFollowCar(isFollowCar);
				break;
			case MSG_REMARK_CHANGED:
				final String remark = (String) msg.obj;
				updateRemark(remark);
				break;
			case MSG_TOTAL_MONEY_CHANGE:
				final ConfirmOrderView orderView = mWeakReference.get();
				if (orderView != null) {
					// Stores the new total in the static noPayMoney and redisplays it through the
					// cancel-coupon overload, which keeps the current title.
					noPayMoney = orderView.getUpDataTotalMoney();
					orderView.updateOrderDiscount(noPayMoney);
				}
				break;
			case MSG_UPDATE_NOPAY:
				updateNoPay(noPayMoney);
				break;
			case MSG_EMPTY_COLLECTION:
			    // The toast cases need no view reference, so they run even after the view has been
			    // collected.
			    Toast.makeText(ApplicationController.getInstance().getBaseContext(), 
					    ApplicationController.getInstance().getBaseContext()
					    .getResources()
					    .getString(R.string.confirm_order_empty_collection), Toast.LENGTH_SHORT).show();
				break;
            case MSG_SELECT_TAKE:
                Toast.makeText(ApplicationController.getInstance().getBaseContext(), 
                        ApplicationController.getInstance().getBaseContext()
                        .getResources()
                        .getString(R.string.confirm_order_select_take), Toast.LENGTH_SHORT).show();
                break;
			case MSG_MONEY_OVER:
				Toast.makeText(ApplicationController.getInstance().getBaseContext(), 
						ApplicationController.getInstance().getBaseContext()
						.getResources()
						.getString(R.string.confirm_order_collection_money_too_big), Toast.LENGTH_LONG).show();
				break;
			case MSG_NEED_CART:
				final int trolleyNum = (Integer) msg.obj;
				updateNeedCart(trolleyNum);
				break;
								
			case MSG_BACK_ORDER:
				final int restrictions = (Integer) msg.obj;
				updateBackOrder(restrictions);
				break;
							
			case MSG_COLLECTION_ORDER:
			    final float collectCharges = (Float) msg.obj;
			    updateCollection(collectCharges);
			    break;
			case MSG_NEED_TAKE:
			    final int takeType = (Integer) msg.obj;
			    updateNeedTake(takeType);
			    break;
			default:
				// Unknown message codes fall through to Handler's default handling.
				super.handleMessage(msg);
				break;
			}
		}
		
		/**
		 * ·> 获取是否跟车的值
		 * 
		 * @param isFollowCar
		 */
		private void updateFollowCar(int isFollowCar) {
			// Like the other update methods, this changes the stored order in place and then
			// passes that same object to the listener. Nothing is written when the view or the
			// listener is gone.
			final ConfirmOrderView orderView = mWeakReference.get();
			if (orderView != null && orderView.mStatusListener != null) {
				orderView.mNewWestOrderInfo.setIsFollowCar(isFollowCar);
				orderView.mStatusListener.onOrderInfoChanged(orderView.mNewWestOrderInfo);
				Log.i(TAG, orderView.mNewWestOrderInfo.toString());
			}
		}
		
		/**
		 * ·> 获取备注的值
		 * 
		 * @param remark
		 */
		private void updateRemark(String remark){
			final ConfirmOrderView orderView = mWeakReference.get();
			if (orderView != null && orderView.mStatusListener != null) {
				orderView.mNewWestOrderInfo.setRemark(remark);
				orderView.mStatusListener.onOrderInfoChanged(orderView.mNewWestOrderInfo);
				Log.i(TAG, orderView.mNewWestOrderInfo.toString());
			}
		}
		
        /**
         * 有优惠后，更新noPay的值
         * 
         * @param noPay
         */
		private void updateNoPay(float noPay){
			final ConfirmOrderView orderView = mWeakReference.get();
			if (orderView != null && orderView.mStatusListener != null) {
				orderView.mNewWestOrderInfo.setNoPay(noPay);
				orderView.mStatusListener.onOrderInfoChanged(orderView.mNewWestOrderInfo);
				Log.i(TAG, orderView.mNewWestOrderInfo.toString());
			}
		}

		/**
		 * ·> 获取带车的值
		 * 
		 * @param trolleyNum
		 */
		private void updateNeedCart(int trolleyNum) {
			final ConfirmOrderView orderView = mWeakReference.get();
			if (orderView != null && orderView.mStatusListener != null) {
				orderView.mNewWestOrderInfo.setTrolleyNum(trolleyNum);
				orderView.mStatusListener.onOrderInfoChanged(orderView.mNewWestOrderInfo);
				Log.i(TAG, orderView.mNewWestOrderInfo.toString());
			}
		}
		
		/**
		 * ·> 获取返单的值
		 *
		 * @param backOrderNum
		 */
		private void updateBackOrder(int backOrderNum) {
			final ConfirmOrderView orderView = mWeakReference.get();
			if (orderView != null && orderView.mStatusListener != null) {
				// Receipt type receives the 1/0 back-order flag.
				orderView.mNewWestOrderInfo.setReceiptType(backOrderNum);
				orderView.mStatusListener.onOrderInfoChanged(orderView.mNewWestOrderInfo);
				Log.i(TAG, orderView.mNewWestOrderInfo.toString());	
			}
		}
		
		/**
		 * ·> 获取代收款的值
		 *
		 * @param collectionNum
		 */
		private void updateCollection(float collectionNum) {
			final ConfirmOrderView orderView = mWeakReference.get();
			if (orderView != null && orderView.mStatusListener != null) {
				// Stores the 1/0 flag from the collection toggle as the collect-charges value.
				orderView.mNewWestOrderInfo.setCollectCharges(collectionNum);
				orderView.mStatusListener.onOrderInfoChanged(orderView.mNewWestOrderInfo);
				Log.i(TAG, orderView.mNewWestOrderInfo.toString());	
			}
		}        
        /**
         * ·> 获取带人或搬运的值      
         * @param takeType
         */
        private void updateNeedTake(int takeType) {
            final ConfirmOrderView orderView = mWeakReference.get();
            if (orderView != null && orderView.mStatusListener != null) {
                // Carrying type receives 10 or 0 from the take item.
                orderView.mNewWestOrderInfo.setCarringType(takeType);
                orderView.mStatusListener.onOrderInfoChanged(orderView.mNewWestOrderInfo);
                Log.i(TAG, orderView.mNewWestOrderInfo.toString()); 
            }
        }

	}

	
	/**
	 *
	 *继承监听接口，用来返回除confirmView 自己的click事件之外的其它事件，注意需要在CONFIRM_VIEW_EVENT处理
	 *其它回调用事件，才可以定义方法。
	 *
	 */
	public interface OrderInfoStatusListener {
		void onBackEvent();
		
		void onOrderInfoChanged(OrderInfo info);

		void onSelectedCouponsEvent(boolean isCoupon);

		void onConfirmEvent();
		
        void onContactDriver();
	}

	/**
	 * Displays the chosen discount name and the payable amount, and owns the coupon row and
	 * confirm button whose clicks the parent handles.
	 */
	public static class PayMentInfoView extends AbsOrderBuilder {
		private TextView mPaymentInfoCouponsView;
		private TextView	mPaymentInfoPriceValueView;
		private RelativeLayout mPaymentInfoSelectedCoupons;
		private Button		mPaymentInfoConfirmButton;
		private String mDiscountFormat;
		private String mPriceValueFormat;
		private ConfirmOrderActivity mActivity;
		private ImageView mUserInfoCouponImageView;
		private String needPay;
		private OrderInfo orderInfo;
		private float totalMoney = 0;
		private PriceAdapter mPriceAdapter;
		public boolean isSelectCounpon() {
			return mUserInfoCouponImageView.isSelected();
		}		
		public float getTotalMoney() {
			return totalMoney;
		}

		public PayMentInfoView(Context context, AttributeSet attrs) {
			super(context, attrs);
			// The cast requires this view to be inflated with a ConfirmOrderActivity context; any
			// other context throws ClassCastException here.
			mActivity = (ConfirmOrderActivity) context;
		}
		@Override
		protected void onFinishInflate() {
			super.onFinishInflate();
			mPaymentInfoCouponsView = (TextView) ViewBuilder.findView(this, R.id.paymentinfo_coupons);
			mPaymentInfoPriceValueView = (TextView) ViewBuilder.findView(this, R.id.paymentinfo_pricevalue);
			mPaymentInfoSelectedCoupons = (RelativeLayout) ViewBuilder.findView(this, R.id.paymentinfo_selected_coupons);
			mPaymentInfoConfirmButton = (Button) ViewBuilder.findView(this, R.id.paymentinfo_confirmorder_okay);
			mUserInfoCouponImageView = (ImageView) ViewBuilder.findView(this, R.id.userinfo_coupon);
			
			// The layout's initial texts are kept as templates; the price text serves as a
			// String.format pattern for the formatted amount.
			mDiscountFormat = mPaymentInfoCouponsView.getText().toString();
			mPriceValueFormat = mPaymentInfoPriceValueView.getText().toString();
		}

		@Override
		public void setOnClickListener(OnClickListener l) {
			mPaymentInfoSelectedCoupons.setOnClickListener(l);
			mPaymentInfoConfirmButton.setOnClickListener(l);
		}

		interface PriceAdapter {
			int getNoLiftPrice();
			int getHasLiftPrice();
		}
		
		@Override
		public void onViewBuilt(OrderInfo item) {
			orderInfo = item;
			initPriceAdapter();
		}

		private void initPriceAdapter() {
			// The car type is captured once per order, and the adapter returns fixed prices: type
			// 3 gives 70 without lift and 40 with it, type 2 gives 100 and 60, and every other
			// type gives 0.
			final int carType = orderInfo.getCarType();
				mPriceAdapter = new PriceAdapter() {
					@Override
					public int getNoLiftPrice() {
						return 3 == carType ?
								70:2 == carType ? 100 : 0;
					}

					@Override
					public int getHasLiftPrice() {
						return 3 == carType ?
								40:2 == carType ? 60 : 0;
					}
				};
		}

		
		/**
		 * 接收优惠传递的值
		 */
	    private void updateDiscount(CouponsAdapter adapter){
			mPaymentInfoCouponsView.setText(adapter.getDiscountName());
			// The pattern ##0.00 always prints two decimals and at least one integer digit, so
			// 63.5 becomes 63.50 and 0.5 becomes 0.50.
			DecimalFormat fnum = new DecimalFormat("##0.00");
			totalMoney = adapter.getNeedPay();
			if (isCoupon) {
				if (orderInfo.getCarringType() == 1) {
					totalMoney += mPriceAdapter.getHasLiftPrice();
				}	
				if (orderInfo.getCarringType() == 2) {
					totalMoney += mPriceAdapter.getNoLiftPrice();
				}
				isCoupon = false;
			}
			// The coupon image's selection follows the activity's current discount, not the
			// adapter.
			showCounponSelect();
			needPay = fnum.format(totalMoney);
			mPaymentInfoPriceValueView.setText(
	        		String.format(
				    mPriceValueFormat, needPay));
			// totalMoney holds the amount only during this call; it is cleared once the price text
			// is set.
			totalMoney = 0;	    		    
		}
		

	    private void showCounponSelect() {
	    	// Selected exactly when the activity reports a current discount.
	    	if (mActivity.getCurrentSelectDiscount() == null) {
	    		mUserInfoCouponImageView.setSelected(false);
			}else {
				mUserInfoCouponImageView.setSelected(true);
			}
	    }

	}
}
