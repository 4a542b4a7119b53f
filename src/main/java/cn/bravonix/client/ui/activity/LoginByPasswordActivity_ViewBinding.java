/*
 * Butter Knife binding for LoginByPasswordActivity. The constructor looks up the required views in
 * source, assigns them to the activity's fields, and routes clicks on the login, forgot-password
 * and back buttons to target.onClick through debouncing listeners. The clickable views are kept in
 * their own fields so that unbind can detach their listeners after clearing the activity's
 * references; unbind may be called at most once.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ClearEditText;

public class LoginByPasswordActivity_ViewBinding<T extends LoginByPasswordActivity> implements Unbinder {
  protected T target;

  private View viewBtnLogin;

  private View viewCommonRightButton;

  private View viewBackBarbutton;

  @UiThread
  public LoginByPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when the view is missing or of another type, and the quoted
    // description names the field in the error message.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'mEtPhoneNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_right_button, "field 'mCommonRightButton' and method 'onClick'");
    target.mCommonRightButton = Utils.castView(view, R.id.common_right_button, "field 'mCommonRightButton'", Button.class);
    viewCommonRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", ClearEditText.class);
    // The back button is bound only for its click, so it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'onClick'");
    viewBackBarbutton = view;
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
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhoneNum = null;
    target.mBtnLogin = null;
    target.mCommonTitle = null;
    target.mCommonRightButton = null;
    target.mEtPassword = null;

    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewCommonRightButton.setOnClickListener(null);
    viewCommonRightButton = null;
    viewBackBarbutton.setOnClickListener(null);
    viewBackBarbutton = null;

    // Cleared last, so the null check above rejects any later call.
    this.target = null;
  }
}
