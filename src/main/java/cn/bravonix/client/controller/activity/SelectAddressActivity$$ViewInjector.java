/*
 * Binds the views of a SelectAddressActivity. inject looks up each required view in source and
 * casts it into the matching field. It also attaches debounced click handlers that call
 * clearAddress and jumpToMainActivity, and reset nulls the six view fields again. inject must run
 * before the activity reads any of these fields.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import butterknife.ButterKnife.Finder;

public class SelectAddressActivity$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.controller.activity.SelectAddressActivity target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the view is absent, so a layout
    // lacking it stops injection instead of leaving a null field.
    view = finder.findRequiredView(source, 16908306, "field 'mTabHost'");
    target.mTabHost = (TabHost) view;
    view = finder.findRequiredView(source, 2131361891, "field 'mTitleView'");
    target.mTitleView = (RelativeLayout) view;
    view = finder.findRequiredView(source, 2131361881, "field 'mScreenView'");
    target.mScreenView = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131361892, "field 'mLeftIcon'");
    target.mLeftIcon = (ImageView) view;
    view = finder.findRequiredView(source, 2131361894, "field 'mEditAddressView'");
    target.mEditAddressView = (EditText) view;
    // One lookup serves both the mDelete field and the clearAddress click handler.
    view = finder.findRequiredView(source, 2131361893, "field 'mDelete' and method 'clearAddress'");
    target.mDelete = (ImageView) view;
    // DebouncingOnClickListener ignores a click that follows too closely after one already
    // handled, so a rapid double tap runs clearAddress once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.clearAddress();
        }
      });
    // This view is bound only for its click, and no field keeps it.
    view = finder.findRequiredView(source, 2131361883, "method 'jumpToMainActivity'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.jumpToMainActivity();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set by inject stay on their views.
   */
  public static void reset(cn.bravonix.client.controller.activity.SelectAddressActivity target) {
    target.mTabHost = null;
    target.mTitleView = null;
    target.mScreenView = null;
    target.mLeftIcon = null;
    target.mEditAddressView = null;
    target.mDelete = null;
  }
}
