/*
 * Click listener for the overbooking button of OrderDetailActivity; after the debouncing base
 * class lets a tap through, doClick calls overBooking.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrderDetailActivity$$ViewInjector$1 extends DebouncingOnClickListener {
   final OrderDetailActivity activity;

   OrderDetailActivity$$ViewInjector$1(OrderDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      this.activity.overBooking();
   }
}
