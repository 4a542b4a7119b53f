/*
 * Binds the three TextViews of AccountDetailItem by numeric id from source, casting each to
 * TextView, and reset nulls them again. A missing id makes findRequiredView fail with the quoted
 * field name.
 */
package cn.bravonix.client.view.itemview;

import butterknife.ButterKnife.Finder;

public class AccountDetailItem$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.view.itemview.AccountDetailItem target, Object source) {
    target.mLeftTextView = (android.widget.TextView) finder.findRequiredView(source, 2131361863, "field 'mLeftTextView'");
    target.mMiddleTextView = (android.widget.TextView) finder.findRequiredView(source, 2131361864, "field 'mMiddleTextView'");
    target.mRightTextView = (android.widget.TextView) finder.findRequiredView(source, 2131361865, "field 'mRightTextView'");
  }

  public static void reset(cn.bravonix.client.view.itemview.AccountDetailItem target) {
    target.mLeftTextView = null;
    target.mMiddleTextView = null;
    target.mRightTextView = null;
  }
}
