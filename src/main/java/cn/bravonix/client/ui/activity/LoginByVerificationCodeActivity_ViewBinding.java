/*
 * Connects LoginByVerificationCodeActivity's annotated fields and its onClick handler to the views
 * under a given root. The constructor looks up each required view and casts it into the matching
 * field. For the five clickable ids it also stores the view and installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses all of this, clearing
 * the fields, detaching the listeners and dropping the target, and it may be called only once.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ClearEditText;
import cn.bravonix.client.ui.view.GetCodeEditText;

public class LoginByVerificationCodeActivity_ViewBinding<T extends LoginByVerificationCodeActivity> implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept separately so unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View loginButtonView;
  private View voiceCodeView;
  private View registerTreatyView;
  private View backButtonView;
  private View rightButtonView;

  @UiThread
  public LoginByVerificationCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, findRequiredViewAsType fails with the
    // quoted field description rather than leaving the field null.
    target.mGetCodeEditText = Utils.findRequiredViewAsType(source, R.id.getCodeEdit, "field 'mGetCodeEditText'", GetCodeEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", ClearEditText.class);
    // A view that has both a field and a click handler is found once, then cast into the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    loginButtonView = view;
    // The debouncing listener forwards every accepted click to the single onClick method, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voiceCode, "field 'mTvVoiceCode' and method 'onClick'");
    target.mTvVoiceCode = Utils.castView(view, R.id.tv_voiceCode, "field 'mTvVoiceCode'", TextView.class);
    voiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registerTreaty, "field 'mTvRegisterTreaty' and method 'onClick'");
    target.mTvRegisterTreaty = Utils.castView(view, R.id.tv_registerTreaty, "field 'mTvRegisterTreaty'", TextView.class);
    registerTreatyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_barbutton, "field 'mBackBarbutton' and method 'onClick'");
    target.mBackBarbutton = Utils.castView(view, R.id.back_barbutton, "field 'mBackBarbutton'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title has no click handler, so only its field is set.
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_right_button, "field 'mCommonRightButton' and method 'onClick'");
    target.mCommonRightButton = Utils.castView(view, R.id.common_right_button, "field 'mCommonRightButton'", Button.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGetCodeEditText = null;
    target.mEtCode = null;
    target.mBtnLogin = null;
    target.mTvVoiceCode = null;
    target.mTvRegisterTreaty = null;
    target.mBackBarbutton = null;
    target.mCommonTitle = null;
    target.mCommonRightButton = null;

    // Listeners are removed through the stored views, because the target fields were already set
    // to null above.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    voiceCodeView.setOnClickListener(null);
    voiceCodeView = null;
    registerTreatyView.setOnClickListener(null);
    registerTreatyView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;

    this.target = null;
  }
}
