/*
 * Looks up the password dialog's input box and its two button labels in the inflated view and
 * stores them in the dialog's fields. Each lookup fails at once if the view is missing or has
 * another type. unbind nulls the fields and refuses to run twice.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

public class DeveloperModeActivity$CommonDialog_ViewBinding<T extends DeveloperModeActivity.CommonDialog> implements Unbinder {
  protected T target;

  @UiThread
  public DeveloperModeActivity$CommonDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.passedit = Utils.findRequiredViewAsType(source, R.id.passedit, "field 'passedit'", EditText.class);
    target.mNegativeBtnTv = Utils.findRequiredViewAsType(source, R.id.negative_btn_tv, "field 'mNegativeBtnTv'", TextView.class);
    target.mPositiveBtnTv = Utils.findRequiredViewAsType(source, R.id.positive_btn_tv, "field 'mPositiveBtnTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is treated as a caller error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.passedit = null;
    target.mNegativeBtnTv = null;
    target.mPositiveBtnTv = null;

    this.target = null;
  }
}
