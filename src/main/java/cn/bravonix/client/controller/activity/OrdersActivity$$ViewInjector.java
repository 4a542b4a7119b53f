/*
 * Binds OrdersActivity's views: inject looks up the tab host and title by id, casts them into the
 * activity's fields, then sends the back view's clicks to jumpToMainActivity; reset nulls both
 * fields.
 */
package cn.bravonix.client.controller.activity;

import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;

public class OrdersActivity$$ViewInjector {
   public OrdersActivity$$ViewInjector() {
   }

   public static void inject(ButterKnife.Finder finder, final OrdersActivity activity, Object source) {
      activity.mTabHost = (TabHost)finder.findRequiredView(source, 16908306, "field \'mTabHost\'");
      activity.mTitle = (TextView)finder.findRequiredView(source, 2131361884, "field \'mTitle\'");
      finder.findRequiredView(source, 2131361883, "method \'jumpToMainActivity\'").setOnClickListener(new OrdersActivity$$ViewInjector$1(activity));
   }

   public static void reset(OrdersActivity activity) {
      activity.mTabHost = null;
      activity.mTitle = null;
   }
}
