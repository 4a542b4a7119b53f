/*
 * Connects OrderDetailActivity to its inflated layout by looking up each view under source and
 * writing it into the activity's fields. The views that react to taps also get a
 * DebouncingOnClickListener, and all of those listeners forward to the single target.onClick. The
 * constructor must run on the UI thread once the layout exists. unbind undoes the work: it nulls
 * every field it set, detaches every listener, and can run only once.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ForScrollViewList;

import swipe.SubSwipeRefreshLayout;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Each of the eight View fields from here on holds a clickable view only so that unbind can
   * remove its listener later; none of them is used for anything else.
   */
  private View ivCarryContentView;

  private View ivReceiptContentView;

  private View llOrderMoneyView;

  private View rightTitleButtonView;

  private View currentStatusView;

  private View backButtonView;

  private View callView;

  private View costDetailView;

  /**
   * Every lookup here is required, so a missing id or a view of the wrong class throws at bind
   * time and names the quoted field or method in the message, rather than leaving a null field
   * behind.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvOrderStatusTime = Utils.findRequiredViewAsType(source, R.id.tv_order_status_time, "field 'mTvOrderStatusTime'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvOrderCarType'", TextView.class);
    target.mTvOrderFromAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_move_house_from_address, "field 'mTvOrderFromAddress'", TextView.class);
    target.mTvOrderAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_move_house_address_phone, "field 'mTvOrderAddressPhone'", TextView.class);
    target.mTvOrderToAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_move_house_to_address, "field 'mTvOrderToAddress'", TextView.class);
    target.mLlMoveHousePois = Utils.findRequiredViewAsType(source, R.id.ll_move_house_poi, "field 'mLlMoveHousePois'", LinearLayout.class);
    target.mLvFreightPois = Utils.findRequiredViewAsType(source, R.id.lv_freight_poi, "field 'mLvFreightPois'", ForScrollViewList.class);
    target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
    target.mCarNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'mCarNum'", TextView.class);
    target.mDriverPhoneLayout = Utils.findRequiredViewAsType(source, R.id.driver_phone, "field 'mDriverPhoneLayout'", RelativeLayout.class);
    target.mDriverPhoneNum = Utils.findRequiredViewAsType(source, R.id.driver_phone_num, "field 'mDriverPhoneNum'", TextView.class);
    target.mTvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'mTvOrderRemark'", TextView.class);
    target.mTvOrderCarryContentInfo = Utils.findRequiredViewAsType(source, R.id.tv_move_content_info, "field 'mTvOrderCarryContentInfo'", TextView.class);
    target.mLlNeedReceipt = Utils.findRequiredViewAsType(source, R.id.ll_need_receipt, "field 'mLlNeedReceipt'", LinearLayout.class);
    target.mLlReceiptMoney = Utils.findRequiredViewAsType(source, R.id.ll_receipt_money, "field 'mLlReceiptMoney'", LinearLayout.class);
    target.mLlNeedCarry = Utils.findRequiredViewAsType(source, R.id.ll_need_carry, "field 'mLlNeedCarry'", LinearLayout.class);
    // The lookup and the cast are split because the same view both fills a field and gets a
    // listener, so the description names both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.iv_move_content, "field 'mIvCarryContent' and method 'onClick'");
    target.mIvCarryContent = Utils.castView(view, R.id.iv_move_content, "field 'mIvCarryContent'", ImageView.class);
    ivCarryContentView = view;
    // The debouncing listener drops taps that arrive before the previous tap has finished being
    // handled, so a double tap cannot, for example, open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same target.onClick, so the activity has to
        // tell the views apart by v.getId().
        target.onClick(v);
      }
    });
    target.mTvOrderReceiptInfo = Utils.findRequiredViewAsType(source, R.id.tv_receipt_info, "field 'mTvOrderReceiptInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_receipt_content, "field 'mIvReceiptContent' and method 'onClick'");
    target.mIvReceiptContent = Utils.castView(view, R.id.iv_receipt_content, "field 'mIvReceiptContent'", ImageView.class);
    ivReceiptContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvOrderReceiptMoney = Utils.findRequiredViewAsType(source, R.id.tv_receipt_money, "field 'mTvOrderReceiptMoney'", TextView.class);
    target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mTvOrderMoney'", TextView.class);
    // The order-money row is tappable as a whole, not only its TextView, which is bound separately
    // just above.
    view = Utils.findRequiredView(source, R.id.ll_order_money, "field 'mLlOrderMoney' and method 'onClick'");
    target.mLlOrderMoney = Utils.castView(view, R.id.ll_order_money, "field 'mLlOrderMoney'", LinearLayout.class);
    llOrderMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvOrderArrearageMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_arrearage_money, "field 'mTvOrderArrearageMoney'", TextView.class);
    target.mLlDriver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'mLlDriver'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.common_right_button, "field 'mBtnRightTitle' and method 'onClick'");
    target.mBtnRightTitle = Utils.castView(view, R.id.common_right_button, "field 'mBtnRightTitle'", Button.class);
    rightTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SubSwipeRefreshLayout.class);
    target.mFlIvReceiptContent = Utils.findRequiredViewAsType(source, R.id.fl_iv_receipt_content, "field 'mFlIvReceiptContent'", FrameLayout.class);
    target.favDriverTextView = Utils.findRequiredViewAsType(source, R.id.tv_fav_driver, "field 'favDriverTextView'", TextView.class);
    target.image_rota = Utils.findRequiredViewAsType(source, R.id.image_rota, "field 'image_rota'", ImageView.class);
    // The current-status row is bound only for its click, so it fills no activity field; the same
    // holds for the back button, call and cost-detail views below.
    view = Utils.findRequiredView(source, R.id.ll_order_current_status, "method 'onClick'");
    currentStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onClick'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cost_detail, "method 'onClick'");
    costDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the fields the constructor assigned, in the same order, so the activity keeps
    // no references to its views.
    target.mTvTitle = null;
    target.mTvOrderStatus = null;
    target.mTvOrderStatusTime = null;
    target.mTvOrderNumber = null;
    target.mTvOrderTime = null;
    target.mTvOrderCarType = null;
    target.mTvOrderFromAddress = null;
    target.mTvOrderAddressPhone = null;
    target.mTvOrderToAddress = null;
    target.mLlMoveHousePois = null;
    target.mLvFreightPois = null;
    target.mTvDriverName = null;
    target.mCarNum = null;
    target.mDriverPhoneLayout = null;
    target.mDriverPhoneNum = null;
    target.mTvOrderRemark = null;
    target.mTvOrderCarryContentInfo = null;
    target.mLlNeedReceipt = null;
    target.mLlReceiptMoney = null;
    target.mLlNeedCarry = null;
    target.mIvCarryContent = null;
    target.mTvOrderReceiptInfo = null;
    target.mIvReceiptContent = null;
    target.mTvOrderReceiptMoney = null;
    target.mTvOrderMoney = null;
    target.mLlOrderMoney = null;
    target.mTvOrderArrearageMoney = null;
    target.mLlDriver = null;
    target.mBtnRightTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mFlIvReceiptContent = null;
    target.favDriverTextView = null;
    target.image_rota = null;

    // The listeners are cleared because each anonymous listener captures target; while a view kept
    // one, the view would still hold the activity.
    ivCarryContentView.setOnClickListener(null);
    ivCarryContentView = null;
    ivReceiptContentView.setOnClickListener(null);
    ivReceiptContentView = null;
    llOrderMoneyView.setOnClickListener(null);
    llOrderMoneyView = null;
    rightTitleButtonView.setOnClickListener(null);
    rightTitleButtonView = null;
    currentStatusView.setOnClickListener(null);
    currentStatusView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    callView.setOnClickListener(null);
    callView = null;
    costDetailView.setOnClickListener(null);
    costDetailView = null;

    // Cleared last, after the fields and listeners, so that the null check at the top of this
    // method rejects any later call.
    this.target = null;
  }
}
