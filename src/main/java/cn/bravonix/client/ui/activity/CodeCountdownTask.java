/*
 * Runnable that drives the once-per-second resend countdown on the security-code button by
 * reposting itself through the activity's handler until secondsLeft reaches zero.
 */
package cn.bravonix.client.ui.activity;

import android.view.View;

class CodeCountdownTask implements Runnable {
  private final RegisterActivity target;

  CodeCountdownTask(RegisterActivity target) {
    this.target = target;
  }

  @Override public void run() {
    // The value drops before the check, so starting from 60 the button first shows 59s, and
    // reaching 0 takes the else branch.
    target.secondsLeft--;
    if (target.secondsLeft > 0) {
      if (!target.counting) {
        target.mSecurityCodeBtn.setEnabled(false);
      }
      target.mSecurityCodeBtn.setText(target.secondsLeft + "s");
      target.handler.postDelayed(this, 1000);
    } else {
      // This text must equal RegisterActivity.NOT_RECEIVED_TEXT, because onClick compares the
      // button text against it to switch to the path where the user sends the code by SMS.
      target.mSecurityCodeBtn.setText("收不到?");
      target.mSecurityCodeBtn.setEnabled(true);
      target.handler.removeCallbacks(this);
      target.mVoiceSecurityCodeButton.setVisibility(View.VISIBLE);
    }
  }
}
