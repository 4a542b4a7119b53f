/*
 * Binds AccountSaveMoneyActivity's title bar through ButterKnife's Finder. inject finds each
 * required view, casts it into the activity's fields, and attaches debounced click listeners:
 * openSaveMoneyDown for the title and jumpToMainActivity for the back view. reset clears the three
 * fields.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AccountSaveMoneyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.controller.activity.AccountSaveMoneyActivity target, Object source) {
    target.mTabHost = (TabHost) finder.findRequiredView(source, 16908306, "field 'mTabHost'");
    View view;
    // One lookup serves both the mTitle field and its click handler.
    view = finder.findRequiredView(source, 2131361884, "field 'mTitle' and method 'openSaveMoneyDown'");
    target.mTitle = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.openSaveMoneyDown();
        }
      });
    // This id matches the raw id on the mTitleRL annotation in the activity.
    target.mTitleRL = (RelativeLayout) finder.findRequiredView(source, 2131361882, "field 'mTitleRL'");
    // The back view is only wired to a handler and never stored, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, 2131361883, "method 'jumpToMainActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.jumpToMainActivity();
        }
      });
  }

  public static void reset(cn.bravonix.client.controller.activity.AccountSaveMoneyActivity target) {
    target.mTabHost = null;
    target.mTitle = null;
    target.mTitleRL = null;
  }
}
