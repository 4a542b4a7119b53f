/*
 * Binds PayOrderSuccessActivity's title view and routes back-button clicks to its onClick, keeping
 * the back view so unbind can detach the listener. unbind nulls the title field and throws if the
 * binding was already cleared.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

public class PayOrderSuccessActivity_ViewBinding<T extends PayOrderSuccessActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  @UiThread
  public PayOrderSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    // Back has no field on the target; only its listener is bound.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
