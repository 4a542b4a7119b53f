/*
 * Binds four PersonCenterActivity fields and routes six clickable views to its onClick. The four
 * fields are a ForScrollViewList, a plain view, a phone-number text and a scroll view. Each
 * clickable view is kept in a private field only so unbind can remove its listener, and none of
 * them becomes a field on the target. Lookups throw when a required view is missing, and unbind
 * throws when called a second time.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ForScrollViewList;

public class PersonCenterActivity_ViewBinding<T extends PersonCenterActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewToPersonInfo;

  private View viewContact;

  private View viewBalance;

  private View viewUserScore;

  private View viewCoupons;

  @UiThread
  public PersonCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ForScrollViewList.class);
    // develop is looked up as a plain View, so no type cast is checked.
    target.develop = Utils.findRequiredView(source, R.id.develop, "field 'develop'");
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhoneNum'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // All six click targets share the target's single onClick, which must tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_toPersonInfo, "method 'onClick'");
    viewToPersonInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_contact, "method 'onClick'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance, "method 'onClick'");
    viewBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userscore, "method 'onClick'");
    viewUserScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupons, "method 'onClick'");
    viewCoupons = view;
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

    // Fields are nulled first, then each listener is removed, and finally target is cleared so a
    // repeat call hits the check above.
    target.mLv = null;
    target.develop = null;
    target.mTvPhoneNum = null;
    target.scroll = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewToPersonInfo.setOnClickListener(null);
    viewToPersonInfo = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewBalance.setOnClickListener(null);
    viewBalance = null;
    viewUserScore.setOnClickListener(null);
    viewUserScore = null;
    viewCoupons.setOnClickListener(null);
    viewCoupons = null;

    this.target = null;
  }
}
