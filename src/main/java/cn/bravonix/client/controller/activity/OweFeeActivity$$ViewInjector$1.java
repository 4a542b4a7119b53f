/*
 * Click listener for OweFeeActivity's title-bar back view; after the debouncing base class lets a
 * tap through, doClick calls jumpToMainActivity.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OweFeeActivity$$ViewInjector$1 extends DebouncingOnClickListener {
   final OweFeeActivity activity;

   OweFeeActivity$$ViewInjector$1(OweFeeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      this.activity.jumpToMainActivity();
   }
}
