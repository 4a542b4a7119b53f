/*
 * Click listener for OrderDetailActivity's title-bar back view; after the debouncing base class
 * lets a tap through, doClick calls jumpToMainActivity.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrderDetailActivity$$ViewInjector$2 extends DebouncingOnClickListener {
   final OrderDetailActivity activity;

   OrderDetailActivity$$ViewInjector$2(OrderDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      this.activity.jumpToMainActivity();
   }
}
