/*
 * Click listener for MsgSetActivity's title-bar back view; the debouncing base class filters rapid
 * repeat taps, then doClick calls jumpToMainActivity, which finishes the activity.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MsgSetActivity$$ViewInjector$1 extends DebouncingOnClickListener {
   final MsgSetActivity activity;

   MsgSetActivity$$ViewInjector$1(MsgSetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      this.activity.jumpToMainActivity();
   }
}
