/*
 * Fills an AccountDetailItem's three TextView fields from its inflated layout and clears them
 * again; inject runs through ButterKnife.inject in AccountDetailItem.initView, and reset nulls the
 * same fields.
 */
package cn.bravonix.client.ui.view.itemview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AccountDetailItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.ui.view.itemview.AccountDetailItem target, Object source) {
    View view;
    // Each lookup passes a numeric view id and a field description, which ButterKnife puts into
    // the error it raises when a required view is absent.
    view = finder.findRequiredView(source, 2131689566, "field 'mLeftTextView'");
    target.mLeftTextView = (TextView) view;
    view = finder.findRequiredView(source, 2131689565, "field 'mMiddleTextView'");
    target.mMiddleTextView = (TextView) view;
    view = finder.findRequiredView(source, 2131689564, "field 'mRightTextView'");
    target.mRightTextView = (TextView) view;
  }

  public static void reset(cn.bravonix.client.ui.view.itemview.AccountDetailItem target) {
    target.mLeftTextView = null;
    target.mMiddleTextView = null;
    target.mRightTextView = null;
  }
}
