/*
 * Wires a CancelOrderActivity to its layout. The constructor looks up each required view in the
 * given source view and stores it in the activity's matching field. It also attaches debounced
 * click listeners that call CancelOrder for the ok button and jumpToMainActivity for the back
 * button. unbind reverses this by nulling those fields and detaching the listeners, and it can run
 * only once.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ForScrollViewList;
import cn.bravonix.client.ui.view.wheel.EditScorllView;

public class CancelOrderActivity_ViewBinding<T extends CancelOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the ok button so unbind can remove its click listener later.
   */
  private View view2131624085;

  /**
   * Keeps the back button so unbind can remove its click listener later.
   */
  private View view2131624329;

  @UiThread
  public CancelOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", EditScorllView.class);
    target.reson_list = Utils.findRequiredViewAsType(source, R.id.reson_list, "field 'reson_list'", ForScrollViewList.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    target.cancel_msssage = Utils.findRequiredViewAsType(source, R.id.cancel_msssage, "field 'cancel_msssage'", TextView.class);
    // The ok view is looked up once and serves both the mOk field and the click listener, so the
    // lookup text names both uses.
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOk' and method 'CancelOrder'");
    target.mOk = Utils.castView(view, R.id.ok, "field 'mOk'", Button.class);
    view2131624085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CancelOrder();
      }
    });
    target.mEtComplaintDetail = Utils.findRequiredViewAsType(source, R.id.et_complaint_detail, "field 'mEtComplaintDetail'", EditText.class);
    target.mTvLengthCanInput = Utils.findRequiredViewAsType(source, R.id.tv_length_can_input, "field 'mTvLengthCanInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'jumpToMainActivity'");
    view2131624329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMainActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;
    target.reson_list = null;
    target.mTitle = null;
    target.cancel_msssage = null;
    target.mOk = null;
    target.mEtComplaintDetail = null;
    target.mTvLengthCanInput = null;

    // Removing the listeners means the views no longer hold callbacks that reach the activity.
    view2131624085.setOnClickListener(null);
    view2131624085 = null;
    view2131624329.setOnClickListener(null);
    view2131624329 = null;

    this.target = null;
  }
}
