/*
 * Connects AddAddressActivity's br_edt view to its brEditText field and routes clicks on
 * back_barbutton to back() through a debouncing click listener. unbind() reverses both links and
 * may run only once.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.BrEditText;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  private View backBarbuttonView;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not a BrEditText; the quoted
    // text names the field in that error.
    target.brEditText = Utils.findRequiredViewAsType(source, R.id.br_edt, "field 'brEditText'", BrEditText.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'back'");
    backBarbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.brEditText = null;

    // Clearing the listener drops the anonymous listener's reference to target.
    backBarbuttonView.setOnClickListener(null);
    backBarbuttonView = null;

    this.target = null;
  }
}
