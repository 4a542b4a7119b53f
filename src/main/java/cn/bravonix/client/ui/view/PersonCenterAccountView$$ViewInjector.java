/*
 * Binds PersonCenterAccountView's three value texts and the three row containers that take clicks.
 * inject looks up each id in the given source and fails on the first missing one, naming the
 * field. reset nulls all six fields. After that the view's setters would throw on the cleared
 * fields, while the listeners already set on the rows stay attached to those views.
 */
package cn.bravonix.client.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

public class PersonCenterAccountView$$ViewInjector {
  public static void inject(Finder finder, PersonCenterAccountView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_center_account_recharge_tv, "field 'mRechargeView'");
    target.mRechargeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.person_center_account_recharge_btn, "field 'mRechargeViewLL'");
    target.mRechargeViewLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.person_center_account_invoice_tv, "field 'mInvoiceView'");
    target.mInvoiceView = (TextView) view;
    view = finder.findRequiredView(source, R.id.person_center_account_invoice_btn, "field 'mInvoiceViewLL'");
    target.mInvoiceViewLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.person_center_account_discount_tv, "field 'mDiscountView'");
    target.mDiscountView = (TextView) view;
    view = finder.findRequiredView(source, R.id.person_center_account_discount_btn, "field 'mDiscountViewLL'");
    target.mDiscountViewLL = (LinearLayout) view;
  }

  public static void reset(PersonCenterAccountView target) {
    target.mRechargeView = null;
    target.mRechargeViewLL = null;
    target.mInvoiceView = null;
    target.mInvoiceViewLL = null;
    target.mDiscountView = null;
    target.mDiscountViewLL = null;
  }
}
