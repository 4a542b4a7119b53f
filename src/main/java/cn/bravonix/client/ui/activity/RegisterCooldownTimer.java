/*
 * Countdown timer whose only effect is re-enabling the register button when it finishes; ticks are
 * ignored, so the interval matters only to CountDownTimer.
 */
package cn.bravonix.client.ui.activity;

import android.os.CountDownTimer;

class RegisterCooldownTimer extends CountDownTimer {
  private final RegisterActivity target;

  RegisterCooldownTimer(RegisterActivity target, long millisInFuture, long countDownInterval) {
    super(millisInFuture,countDownInterval);
    this.target = target;
  }

  @Override public void onTick(long millisUntilFinished) {
  }

  @Override public void onFinish() {
    target.mRegisterBtn.setEnabled(true);
  }
}
