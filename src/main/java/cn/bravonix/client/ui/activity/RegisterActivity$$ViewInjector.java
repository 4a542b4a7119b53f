/*
 * Binds RegisterActivity's view fields to the views of its inflated layout and attaches click
 * handlers for clear_password and register_explain; reset nulls the same fields again.
 * ButterKnife.inject in onCreate reaches inject after setContentView, so each lookup finds a view.
 */
package cn.bravonix.client.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

public class RegisterActivity$$ViewInjector {
  /**
   * findRequiredView throws if an id is absent from the layout, and the description string names
   * the field in that error. Each cast assumes the layout's widget type; for example,
   * register_button must be a Button or a ClassCastException follows.
   */
  public static void inject(Finder finder, final cn.bravonix.client.ui.activity.RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_left, "field 'mBackBtn'");
    target.mBackBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.clear_phone, "field 'mClearPhone'");
    target.mClearPhone = (ImageView) view;
    view = finder.findRequiredView(source, R.id.clear_password, "field 'mClearPassword' and method 'clearPassword'");
    target.mClearPassword = (ImageView) view;
    // Only these two views get listeners here. The activity's bindListeners points the other
    // clickable views at the activity's own onClick.
    view.setOnClickListener(new ClearPasswordListener(target));
    view = finder.findRequiredView(source, R.id.register_button, "field 'mRegisterBtn'");
    target.mRegisterBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.security_code_button, "field 'mSecurityCodeBtn'");
    target.mSecurityCodeBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mUserPhone'");
    target.mUserPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.password_edit, "field 'mUserPassword'");
    target.mUserPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.security_code_edit, "field 'mSecurityCode'");
    target.mSecurityCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.security_voice_code_button, "field 'mVoiceSecurityCodeButton'");
    target.mVoiceSecurityCodeButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.register_explain, "field 'mRegisterExplain' and method 'serviceAgreement'");
    target.mRegisterExplain = (TextView) view;
    view.setOnClickListener(new ServiceAgreementListener(target));
  }

  /**
   * Clears all eleven view references set in inject; any later use of them, from the activity or
   * from listeners that still hold it, throws NullPointerException.
   */
  public static void reset(cn.bravonix.client.ui.activity.RegisterActivity target) {
    target.mBackBtn = null;
    target.mClearPhone = null;
    target.mClearPassword = null;
    target.mRegisterBtn = null;
    target.mSecurityCodeBtn = null;
    target.mUserPhone = null;
    target.mUserPassword = null;
    target.mSecurityCode = null;
    target.mVoiceSecurityCodeButton = null;
    target.mTitle = null;
    target.mRegisterExplain = null;
  }
}
