/*
 * Wires the balance screen: it binds ten view fields on the activity and routes taps on four views
 * to its openDetails, recharge, problem and back methods. The clickable views are kept in private
 * fields so that unbind can detach their listeners after it nulls the activity's fields. The
 * target reference is cleared last, and a second unbind throws.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ForScrollViewGridView;
import cn.bravonix.client.ui.view.SoftInputView;

public class BalanceActivity_ViewBinding<T extends BalanceActivity> implements Unbinder {
  protected T target;

  /**
   * These four references exist only so unbind can remove the listeners; three of the views have
   * no field on the activity.
   */
  private View detailsView;

  private View rechargeView;

  private View questionView;

  private View backView;

  @UiThread
  public BalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The details button is both a field and a click target. It is fetched untyped first, then
    // cast with a type check, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.common_right_button, "field 'btnDetails' and method 'openDetails'");
    target.btnDetails = Utils.castView(view, R.id.common_right_button, "field 'btnDetails'", Button.class);
    detailsView = view;
    // The debouncing listener collapses rapid repeated taps into a single call to the target
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDetails();
      }
    });
    // Plain fields use the typed lookup, which throws and names the field when the id is absent or
    // the view class differs.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'tvTitle'", TextView.class);
    target.mRechargeDiscountView = Utils.findRequiredViewAsType(source, R.id.account_recharge_discount, "field 'mRechargeDiscountView'", TextView.class);
    target.mOweFeeView = Utils.findRequiredViewAsType(source, R.id.acccount_owe_fee, "field 'mOweFeeView'", TextView.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'edtMoney'", EditText.class);
    target.softInputView = Utils.findRequiredViewAsType(source, R.id.softInputView, "field 'softInputView'", SoftInputView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl4, "field 'relativeLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", ForScrollViewGridView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    // Reusing the local variable is fine, because each view is saved to its own field before the
    // next lookup.
    view = Utils.findRequiredView(source, R.id.btnRecharge, "method 'recharge'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQuestion, "method 'problem'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.problem();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnDetails = null;
    target.tvTitle = null;
    target.mRechargeDiscountView = null;
    target.mOweFeeView = null;
    target.edtMoney = null;
    target.softInputView = null;
    target.relativeLayout = null;
    target.scrollView = null;
    target.gridView = null;
    target.tvBalance = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    detailsView.setOnClickListener(null);
    detailsView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
