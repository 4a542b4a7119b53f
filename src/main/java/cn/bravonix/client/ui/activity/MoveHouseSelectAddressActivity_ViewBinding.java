/*
 * Attaches MoveHouseSelectAddressActivity's fields and handlers to the views under a root. Four
 * fields are looked up and cast, and three views get debouncing click listeners that call
 * clearAddress, back and confirm. unbind clears the fields and listeners and throws if it is
 * called twice.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.BrEditText;

public class MoveHouseSelectAddressActivity_ViewBinding<T extends MoveHouseSelectAddressActivity> implements Unbinder {
  protected T target;

  private View imgDetailsDeleteView;
  private View backButtonView;
  private View confirmButtonView;

  @UiThread
  public MoveHouseSelectAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'tvCommonTitle'", TextView.class);
    target.edtDetails = Utils.findRequiredViewAsType(source, R.id.edit_address_edit_address2, "field 'edtDetails'", EditText.class);
    // The delete icon is both a field and the clearAddress trigger, so it is found once and reused
    // for both.
    view = Utils.findRequiredView(source, R.id.edit_address_delete2, "field 'imgDetailsDelete' and method 'clearAddress'");
    target.imgDetailsDelete = Utils.castView(view, R.id.edit_address_delete2, "field 'imgDetailsDelete'", ImageView.class);
    imgDetailsDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAddress();
      }
    });
    target.brEditText = Utils.findRequiredViewAsType(source, R.id.br_edt, "field 'brEditText'", BrEditText.class);
    // The back and confirm buttons have no field on the activity; they are kept here only so
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'back'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'confirm'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so calling unbind after unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCommonTitle = null;
    target.edtDetails = null;
    target.imgDetailsDelete = null;
    target.brEditText = null;

    // Listeners are detached through the stored views, including the two buttons the activity
    // never holds.
    imgDetailsDeleteView.setOnClickListener(null);
    imgDetailsDeleteView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    this.target = null;
  }
}
