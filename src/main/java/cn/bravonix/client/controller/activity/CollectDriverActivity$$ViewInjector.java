/*
 * Looks up CollectDriverActivity's tab host, title and right button in the given source, stores
 * them in its fields and attaches the click handlers for both title-bar buttons. reset clears the
 * stored references again.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

public class CollectDriverActivity$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.controller.activity.CollectDriverActivity target, Object source) {
    View view;
    target.mTabHost = (TabHost) finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // Required lookup; the quoted text names both the field and the click method in the error
    // ButterKnife raises if the id is missing.
    view = finder.findRequiredView(source, R.id.title_right_button, "field 'mTitleRightButton' and method 'editCollectionDriver'");
    target.mTitleRightButton = (Button) view;
    view.setOnClickListener(new CollectDriverActivity$$ViewInjector$1(target));
    // The left button gets only a click handler, with no field to hold it.
    view = finder.findRequiredView(source, R.id.title_left_button, "method 'jumpToMainActivity'");
    view.setOnClickListener(new CollectDriverActivity$$ViewInjector$2(target));
  }

  /**
   * Clears only the fields; the listeners remain on the views.
   */
  public static void reset(cn.bravonix.client.controller.activity.CollectDriverActivity target) {
    target.mTabHost = null;
    target.mTitle = null;
    target.mTitleRightButton = null;
  }
}
