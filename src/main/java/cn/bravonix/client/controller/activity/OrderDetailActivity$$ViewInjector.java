/*
 * Binds OrderDetailActivity's views: the tab host, title and overbooking button go into fields,
 * the button's clicks go to overBooking and the back view's clicks to jumpToMainActivity. reset
 * nulls the three fields but leaves the listeners attached to the views.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;

public class OrderDetailActivity$$ViewInjector {
   public OrderDetailActivity$$ViewInjector() {
   }

   public static void inject(ButterKnife.Finder finder, final OrderDetailActivity activity, Object source) {
      activity.mTabHost = (TabHost)finder.findRequiredView(source, 16908306, "field \'mTabHost\'");
      activity.mTitle = (TextView)finder.findRequiredView(source, 2131361884, "field \'mTitle\'");
      // One lookup serves both the mOverBooking field and its click listener, so the description
      // names both.
      View view = finder.findRequiredView(source, 2131362065, "field \'mOverBooking\' and method \'overBooking\'");
      activity.mOverBooking = (Button)view;
      view.setOnClickListener(new OrderDetailActivity$$ViewInjector$1(activity));
      finder.findRequiredView(source, 2131361883, "method \'jumpToMainActivity\'").setOnClickListener(new OrderDetailActivity$$ViewInjector$2(activity));
   }

   public static void reset(OrderDetailActivity activity) {
      activity.mTabHost = null;
      activity.mTitle = null;
      activity.mOverBooking = null;
   }
}
