/*
 * Connects PayOrderActivity's annotated fields to views found under a source view and routes five
 * clickable views to its onClick. The constructor resolves each id with Butter Knife's required
 * lookups, which throw if a view is missing or has the wrong type. It also keeps every click-wired
 * view so unbind can detach it. unbind nulls the target's fields, which is why PayOrderActivity's
 * payment callbacks check mBtnConfirm for null.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

public class PayOrderActivity_ViewBinding<T extends PayOrderActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * The views below carry click listeners and are kept only so unbind can remove those listeners.
   */
  private View viewConfirm;

  private View viewMorePayType;

  private View viewBalancePay;

  private View viewAddTip;

  private View viewBack;

  @UiThread
  public PayOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    target.mTvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discountMoney, "field 'mTvDiscountMoney'", TextView.class);
    target.mTvNeeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_needPayMoney, "field 'mTvNeeedMoney'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.tvBalanceDesc = Utils.findRequiredViewAsType(source, R.id.tv_balanceDesc, "field 'tvBalanceDesc'", TextView.class);
    target.mCbPayByBalance = Utils.findRequiredViewAsType(source, R.id.cb_payByBalance, "field 'mCbPayByBalance'", CheckBox.class);
    target.mLvPayType = Utils.findRequiredViewAsType(source, R.id.lv_payType, "field 'mLvPayType'", ListView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewConfirm = view;
    // The debouncing listener filters rapid repeated clicks before calling onClick. This works
    // alongside the confirm button being disabled for some payment methods.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_morePayType, "field 'mLlMorePayType' and method 'onClick'");
    target.mLlMorePayType = Utils.castView(view, R.id.ll_morePayType, "field 'mLlMorePayType'", LinearLayout.class);
    viewMorePayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_balancePay, "field 'mRlBalancePay' and method 'onClick'");
    target.mRlBalancePay = Utils.castView(view, R.id.rl_balancePay, "field 'mRlBalancePay'", RelativeLayout.class);
    viewBalancePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_addTip, "field 'mBtnAddTip' and method 'onClick'");
    target.mBtnAddTip = Utils.castView(view, R.id.btn_addTip, "field 'mBtnAddTip'", Button.class);
    viewAddTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tipLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'tipLinearLayout'", LinearLayout.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'subTitle'", TextView.class);
    // The back button is only wired to onClick and has no field of its own on the target.
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'onClick'");
    viewBack = view;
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
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mTvDiscountMoney = null;
    target.mTvNeeedMoney = null;
    target.mTvBalance = null;
    target.tvBalanceDesc = null;
    target.mCbPayByBalance = null;
    target.mLvPayType = null;
    target.mBtnConfirm = null;
    target.mLlMorePayType = null;
    target.mRlBalancePay = null;
    target.mTvTip = null;
    target.mBtnAddTip = null;
    target.layout = null;
    target.tipLinearLayout = null;
    target.subTitle = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the target once unbinding is done.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewMorePayType.setOnClickListener(null);
    viewMorePayType = null;
    viewBalancePay.setOnClickListener(null);
    viewBalancePay = null;
    viewAddTip.setOnClickListener(null);
    viewAddTip = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
