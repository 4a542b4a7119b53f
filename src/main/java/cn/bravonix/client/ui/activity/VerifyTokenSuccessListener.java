/*
 * Continues the code request chosen by codeMode once checkTelephone succeeds. SMS resets
 * secondsLeft to 60, starts the countdown and requests the code; voice requests its code with no
 * countdown.
 */
package cn.bravonix.client.ui.activity;

import cn.bravonix.client.network.RequestController.OnResponseSuccess;

class VerifyTokenSuccessListener implements OnResponseSuccess {
  private final RegisterActivity target;

  VerifyTokenSuccessListener(RegisterActivity target) {
    this.target = target;
  }

  @Override public void onResponseSuccess(String response) {
    // 1: 短信验证码, 2: 语音验证码
    if (target.codeMode == 1) {
      target.secondsLeft = 60;
      // Posting runs the first tick right away, so the button shows 59s without waiting a second.
      target.handler.post(target.countdownTask);
      target.requestSmsCode();
    } else if (target.codeMode == 2) {
      target.requestVoiceCode();
    }
  }
}
