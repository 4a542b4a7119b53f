/*
 * Looks up each required view of EditAddressActivity by id in the given source and stores it in
 * the matching field of the target, cast to its widget type; reset sets those same fields back to
 * null. The back bar button is not kept in a field; it only gets a click listener that calls the
 * activity's pressBackButton.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.R;

public class EditAddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.controller.activity.EditAddressActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found in the source,
    // so every one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = (TabHost) view;
    view = finder.findRequiredView(source, R.id.edit_address_left_icon, "field 'mLeftIcon'");
    target.mLeftIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.edit_address, "field 'mScreenView'");
    target.mScreenView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.edit_address_edit_address, "field 'mEditAddress'");
    target.mEditAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_address_title, "field 'mTitleView'");
    target.mTitleView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.edit_address_delete, "field 'mDelete'");
    target.mDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.back_barbutton, "method 'pressBackButton'");
    // DebouncingOnClickListener drops a click that arrives right after an earlier one, so a quick
    // double tap calls pressBackButton once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.pressBackButton();
        }
      });
  }
  /**
   * Clears only the six view fields; the listener set on the back button stays attached to that
   * view.
   */
  public static void reset(cn.bravonix.client.controller.activity.EditAddressActivity target) {
    target.mTabHost = null;
    target.mLeftIcon = null;
    target.mScreenView = null;
    target.mEditAddress = null;
    target.mTitleView = null;
    target.mDelete = null;
  }
}
