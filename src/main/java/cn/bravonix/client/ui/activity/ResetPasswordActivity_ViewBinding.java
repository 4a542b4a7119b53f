/*
 * Binds ResetPasswordActivity's six view fields and routes clicks on the submit button, the
 * voice-code prompt and the back button to the activity's single onClick, which switches on the
 * view id. A view that is both a field and a click target is looked up once and cast, so the field
 * and the listener refer to the same view. Every lookup is a required one and throws if the id is
 * missing or the type is wrong. unbind clears the fields, detaches the three listeners and nulls
 * target, and a second call throws.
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
import cn.bravonix.client.ui.view.GetCodeEditText;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three references is kept only so unbind can remove the listener it set.
   */
  private View viewLogin;

  private View viewVoiceCode;

  private View viewBack;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mGetCodeEditText = Utils.findRequiredViewAsType(source, R.id.getCodeEdit, "field 'mGetCodeEditText'", GetCodeEditText.class);
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", ClearEditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_newPassword, "field 'mEtNewPassword'", ClearEditText.class);
    // One lookup serves both mBtnLogin and its listener. castView throws if the view found is not
    // a Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewLogin = view;
    // Passes the clicked view so onClick can switch on its id. Debouncing drops a rapid repeat
    // tap, so a double tap does not send two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voiceCode, "field 'mTvVoiceCode' and method 'onClick'");
    target.mTvVoiceCode = Utils.castView(view, R.id.tv_voiceCode, "field 'mTvVoiceCode'", TextView.class);
    viewVoiceCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button is bound only for clicks; the activity has no field for it.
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
    // Works on a local copy so the fields can be cleared before this.target is set to null at the
    // end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGetCodeEditText = null;
    target.mCommonTitle = null;
    target.mEtCode = null;
    target.mEtNewPassword = null;
    target.mBtnLogin = null;
    target.mTvVoiceCode = null;

    // Removing the listeners releases the anonymous handlers, which capture target.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewVoiceCode.setOnClickListener(null);
    viewVoiceCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
