/*
 * Receives a code that SmsContentObserver picks up while the activity is resumed and puts it in
 * the security-code field. Clearing first makes a later code replace an earlier one instead of
 * extending it.
 */
package cn.bravonix.client.ui.activity;

import cn.bravonix.client.utils.SmsContentObserver.OnGetSMSListener;

class SmsCodeListener implements OnGetSMSListener {
  private final RegisterActivity target;

  SmsCodeListener(RegisterActivity target) {
    this.target = target;
  }

  @Override public void onGetSms(String code) {
    target.mSecurityCode.setText("");
    target.mSecurityCode.append(code);
  }
}
