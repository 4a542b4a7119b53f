/*
 * Binds MsgSetActivity's views: inject looks up the tab host and title by id, casts them into the
 * activity's fields, then sends the back view's clicks to jumpToMainActivity; reset nulls both
 * fields.
 */
package cn.bravonix.client.controller.activity;

import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MsgSetActivity$$ViewInjector {
   public MsgSetActivity$$ViewInjector() {
   }

   public static void inject(ButterKnife.Finder finder, final MsgSetActivity activity, Object source) {
      // findRequiredView fails with the description string in its message when the id is absent
      // from source, so a layout lacking any of these views stops injection.
      activity.mTabHost = (TabHost)finder.findRequiredView(source, 16908306, "field \'mTabHost\'");
      activity.mTitle = (TextView)finder.findRequiredView(source, 2131361884, "field \'mTitle\'");
      finder.findRequiredView(source, 2131361883, "method \'jumpToMainActivity\'").setOnClickListener(new MsgSetActivity$$ViewInjector$1(activity));
   }

   public static void reset(MsgSetActivity activity) {
      activity.mTabHost = null;
      activity.mTitle = null;
   }
}
