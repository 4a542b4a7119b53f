/*
 * Fills the four view fields of an AffirmMoneyView from source: the amount and discount TextViews,
 * the order-detail LinearLayout and the next-step TextView. Each view is required, and each cast
 * must match the view's real type. reset nulls all four fields so the target no longer holds the
 * views.
 */
package cn.bravonix.client.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class AffirmMoneyView$$ViewInjector {
  public static void inject(Finder finder, final AffirmMoneyView target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361997, "field 'mMoneyView'");
    target.mMoneyView = (TextView) view;
    view = finder.findRequiredView(source, 2131361998, "field 'mDicountView'");
    target.mDicountView = (TextView) view;
    view = finder.findRequiredView(source, 2131361996, "field 'mOrderDetailView'");
    target.mOrderDetailView = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131361999, "field 'mNextStepView'");
    target.mNextStepView = (TextView) view;
  }

  public static void reset(AffirmMoneyView target) {
    target.mMoneyView = null;
    target.mDicountView = null;
    target.mOrderDetailView = null;
    target.mNextStepView = null;
  }
}
