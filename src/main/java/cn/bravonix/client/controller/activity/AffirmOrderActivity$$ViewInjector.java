/*
 * Binds AffirmOrderActivity's views through ButterKnife's Finder. inject looks up each required
 * view, casts it into the activity's fields, and attaches debounced listeners: noUseCoupons for
 * the coupon button and jumpToMainActivity for the back view. reset sets the four view fields back
 * to null.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AffirmOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.controller.activity.AffirmOrderActivity target, Object source) {
    target.mTabHost = (TabHost) finder.findRequiredView(source, 16908306, "field 'mTabHost'");
    // mTitle is only a field here; this screen gives the title no click handler.
    target.mTitle = (TextView) finder.findRequiredView(source, 2131361884, "field 'mTitle'");
    View view;
    // The coupon button is both stored and wired from this one lookup.
    view = finder.findRequiredView(source, 2131362065, "field 'mNoUseCoupons' and method 'noUseCoupons'");
    target.mNoUseCoupons = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.noUseCoupons();
        }
      });
    target.mTitleRL = (RelativeLayout) finder.findRequiredView(source, 2131361845, "field 'mTitleRL'");
    // The back view is not kept in a field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, 2131361883, "method 'jumpToMainActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.jumpToMainActivity();
        }
      });
  }

  public static void reset(cn.bravonix.client.controller.activity.AffirmOrderActivity target) {
    target.mTabHost = null;
    target.mTitle = null;
    target.mNoUseCoupons = null;
    target.mTitleRL = null;
  }
}
