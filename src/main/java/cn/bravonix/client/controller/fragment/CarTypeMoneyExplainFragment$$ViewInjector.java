/*
 * Finds the three fee-page views in a root by resource id and stores them in the fragment's
 * fields, and reset clears them again. findRequiredView receives each field name for use in its
 * error message when an id is missing.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bravonix.client.R;

public class CarTypeMoneyExplainFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarTypeMoneyExplainFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.explain_cartype, "field 'mExplainCartypeView'");
    target.mExplainCartypeView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.wait_money, "field 'mWaitMoneyView'");
    target.mWaitMoneyView = (TextView) view;
    view = finder.findRequiredView(source, R.id.explain_night_money, "field 'mExplainNightMoneyView'");
    target.mExplainNightMoneyView = (TextView) view;
  }

  /**
   * After reset the fields are null, so the fragment must not touch them until inject runs again.
   */
  public static void reset(CarTypeMoneyExplainFragment target) {
    target.mExplainCartypeView = null;
    target.mWaitMoneyView = null;
    target.mExplainNightMoneyView = null;
  }
}
