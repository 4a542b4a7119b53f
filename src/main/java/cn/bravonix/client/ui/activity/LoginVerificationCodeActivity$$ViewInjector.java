/*
 * Binds the quick-login screen's views to fields of the given activity and routes their clicks to
 * its handler methods, and reset clears the same fields. inject has to run after the layout is
 * set, because every lookup goes through findRequiredView. ButterKnife fails on a required view
 * that is missing, so no field is silently left null. Each listener is a ButterKnife
 * DebouncingOnClickListener that forwards the tap to the matching activity method.
 */
package cn.bravonix.client.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class LoginVerificationCodeActivity$$ViewInjector {
  /**
   * source is the object the Finder searches for each view. The text passed with every lookup
   * names the field and method, so a missing view can be reported by name.
   */
  public static void inject(Finder finder, final cn.bravonix.client.ui.activity.LoginVerificationCodeActivity target, Object source) {
    target.userPhone = (EditText) finder.findRequiredView(source, 2131689653, "field 'userPhone'");
    target.userCode = (EditText) finder.findRequiredView(source, 2131689661, "field 'userCode'");
    target.mTitle = (TextView) finder.findRequiredView(source, 2131689885, "field 'mTitle'");
    View view;
    // Six views are both stored in a field and given a click listener. The one local view is
    // reassigned for each of them before it is cast to the field's type.
    view = finder.findRequiredView(source, 2131689663, "field 'mSpeedSoundVerificationCode' and method 'getSpeechSoundVerificationCode'");
    target.mSpeedSoundVerificationCode = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.getSpeechSoundVerificationCode();
        }
      });
    view = finder.findRequiredView(source, 2131689662, "field 'mGetVerificationCode' and method 'getVerificationCode'");
    target.mGetVerificationCode = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.getVerificationCode();
        }
      });
    view = finder.findRequiredView(source, 2131689886, "field 'mOpenVerificationCodeLogin' and method 'jumpToLogin'");
    target.mOpenVerificationCodeLogin = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.jumpToLogin();
        }
      });
    view = finder.findRequiredView(source, 2131689660, "field 'mClearPhone' and method 'clearPhone'");
    target.mClearPhone = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.clearPhone();
        }
      });
    view = finder.findRequiredView(source, 2131689664, "field 'mRegisterExplain' and method 'serviceAgreement'");
    target.mRegisterExplain = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.serviceAgreement();
        }
      });
    view = finder.findRequiredView(source, 2131689657, "field 'mLoginView' and method 'login'");
    target.mLoginView = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.login();
        }
      });
    // The back view only gets a click handler and has no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, 2131689881, "method 'jumpToMainActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.jumpToMainActivity();
        }
      });
  }

  /**
   * Nulls every injected field so the activity no longer refers to those views. Listeners already
   * set on the views are not removed.
   */
  public static void reset(cn.bravonix.client.ui.activity.LoginVerificationCodeActivity target) {
    target.userPhone = null;
    target.userCode = null;
    target.mTitle = null;
    target.mSpeedSoundVerificationCode = null;
    target.mGetVerificationCode = null;
    target.mOpenVerificationCodeLogin = null;
    target.mClearPhone = null;
    target.mRegisterExplain = null;
    target.mLoginView = null;
  }
}
