/*
 * Binds the fragment's money text, pay button and order list from the inflated layout, and
 * attaches the click listener to the pay button. findRequiredView fails with the given description
 * when an id is absent, so the layout passed in must contain all three views.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import zrc.widget.BrListView;

public class OweFeeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.ui.fragment.OweFeeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689566, "field 'mMoneyView'");
    target.mMoneyView = (TextView) view;
    view = finder.findRequiredView(source, 2131689912, "field 'mPayOweFeeView' and method 'oweFee'");
    target.mPayOweFeeView = (Button) view;
    // The listener goes on the same button stored in mPayOweFeeView, so clicking it reaches
    // oweFee.
    view.setOnClickListener(new OweFeeFragment$$ViewInjector$1(target));
    view = finder.findRequiredView(source, 2131689647, "field 'mListView'");
    target.mListView = (BrListView) view;
  }

  /**
   * Nulls the three fields set by inject, so nothing may use these views again until inject runs
   * on a new layout.
   */
  public static void reset(cn.bravonix.client.ui.fragment.OweFeeFragment target) {
    target.mMoneyView = null;
    target.mPayOweFeeView = null;
    target.mListView = null;
  }
}
