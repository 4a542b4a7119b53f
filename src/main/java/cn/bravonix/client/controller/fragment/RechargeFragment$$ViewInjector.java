/*
 * Binds the recharge fragment's eight view fields to views found in the given source and wires two
 * of them to click handlers; reset later nulls the same fields. inject can only succeed once the
 * fragment's layout holds every id used here.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.R;

public class RechargeFragment$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.controller.fragment.RechargeFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so every id below must exist in
    // the inflated layout; the quoted string only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.del_person_recharge_money, "field 'mRechargeMoney'");
    target.mRechargeMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.del_person_alipay, "field 'mAlipay' and method 'goToRechargeMoney'");
    target.mAlipay = (TextView) view;
    // The debouncing listener drops a click that follows another too closely, which keeps a quick
    // double tap from calling goToRechargeMoney twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.goToRechargeMoney();
        }
      });
    view = finder.findRequiredView(source, R.id.del_person_user_money, "field 'mUserMoney'");
    target.mUserMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.person_account_money_discount, "field 'mDiscount'");
    target.mDiscount = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.person_account_money_content, "field 'mDiscountContent'");
    target.mDiscountContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.person_account_money_explain, "field 'mDiscountExplain'");
    target.mDiscountExplain = (LinearLayout) view;
    // The explanation row carries both a field and a click handler, so its view is stored and
    // given a listener like the pay button.
    view = finder.findRequiredView(source, R.id.person_account_money_explain_open, "field 'mDiscountOpenExplain' and method 'isOpenExplain'");
    target.mDiscountOpenExplain = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.isOpenExplain();
        }
      });
    view = finder.findRequiredView(source, R.id.person_account_money_explain_open_img, "field 'mDiscountOpenImg'");
    target.mDiscountOpenImg = (ImageView) view;
  }

  /**
   * Nulls exactly the fields inject assigned, so the fragment no longer references its views; the
   * click listeners stay attached to the views themselves.
   */
  public static void reset(cn.bravonix.client.controller.fragment.RechargeFragment target) {
    target.mRechargeMoney = null;
    target.mAlipay = null;
    target.mUserMoney = null;
    target.mDiscount = null;
    target.mDiscountContent = null;
    target.mDiscountExplain = null;
    target.mDiscountOpenExplain = null;
    target.mDiscountOpenImg = null;
  }
}
