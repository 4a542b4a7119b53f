/*
 * Binds an EvaluationDriverActivity to its layout: inject stores the tab host and title views in
 * its fields and attaches the back control's click listener, while reset clears the two view
 * fields.
 */
package cn.bravonix.client.ui.activity;

import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

public class EvaluationDriverActivity$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.ui.activity.EvaluationDriverActivity target, Object source) {
    // findRequiredView fails with the quoted description when an id is absent, so the layout must
    // contain all three ids.
    target.mTabHost = (TabHost) finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.text_view_title, "field 'mTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.left_back, "method 'jumpToMainActivity'");
    view.setOnClickListener(new EvaluationDriverActivity$$ViewInjector$1(target));
  }

  public static void reset(cn.bravonix.client.ui.activity.EvaluationDriverActivity target) {
    target.mTabHost = null;
    target.mTitle = null;
  }
}
