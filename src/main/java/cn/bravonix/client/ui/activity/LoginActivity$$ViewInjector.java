/*
 * Binds LoginActivity's two input fields, title and three buttons by resource id, then attaches a
 * debouncing click listener to each of seven clickable views that forwards to the matching
 * activity method. Four of those views are also stored in fields; the back, login, register and
 * find-password views are only wired to handlers. reset nulls the six stored fields.
 * findRequiredView throws when an id is missing, so the login layout must contain every id used
 * here.
 */
package cn.bravonix.client.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.R;

public class LoginActivity$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.ui.activity.LoginActivity target, Object source) {
    target.userPhone = (EditText) finder.findRequiredView(source, R.id.et_user_phone, "field 'userPhone'");
    target.userPassword = (EditText) finder.findRequiredView(source, R.id.et_user_pwd, "field 'userPassword'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.actionbar_title, "field 'mTitle'");
    View view;
    // One lookup serves two roles: the view is kept as mOpenVerificationCodeLogin and is also the
    // trigger for jumpToVerificationCodeLogin.
    view = finder.findRequiredView(source, R.id.rbLogin_getcode, "field 'mOpenVerificationCodeLogin' and method 'jumpToVerificationCodeLogin'");
    target.mOpenVerificationCodeLogin = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpToVerificationCodeLogin();
        }
      });
    // Same pattern for the two clear icons, each stored as an ImageView and routed to the method
    // that empties its field.
    view = finder.findRequiredView(source, R.id.rbLogin_clearphone, "field 'mClearPhoneNum' and method 'clearPhoneNum'");
    target.mClearPhoneNum = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clearPhoneNum();
        }
      });
    view = finder.findRequiredView(source, R.id.rbLogin_clearpwd, "field 'mClearPassword' and method 'clearPassWord'");
    target.mClearPassword = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clearPassWord();
        }
      });
    // The back button is not stored in a field; its listener only calls finishSelf.
    view = finder.findRequiredView(source, R.id.actionbar_backbtn, "method 'finishSelf'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.finishSelf();
        }
      });
    // For login, newUser and forgetPassword, the clicked view p0 is passed through as the method's
    // argument.
    view = finder.findRequiredView(source, R.id.rbLogin_login, "method 'login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rbLogin_user_register, "method 'newUser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.newUser(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rbLogin_find_password, "method 'forgetPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.forgetPassword(p0);
        }
      });
  }

  /**
   * Only the fields assigned in inject are cleared; listeners set on the views stay attached.
   */
  public static void reset(cn.bravonix.client.ui.activity.LoginActivity target) {
    target.userPhone = null;
    target.userPassword = null;
    target.mTitle = null;
    target.mOpenVerificationCodeLogin = null;
    target.mClearPhoneNum = null;
    target.mClearPassword = null;
  }
}
