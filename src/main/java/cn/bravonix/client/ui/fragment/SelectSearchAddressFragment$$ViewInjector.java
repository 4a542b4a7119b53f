/*
 * Binds the address fragment's list, prompt text, prompt layout and phone-number views from the
 * inflated layout, and makes the prompt layout clickable. findRequiredView fails with the given
 * description when an id is absent, so the layout must contain all four.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectSearchAddressFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.ui.fragment.SelectSearchAddressFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689677, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, 2131689571, "field 'mPromptMessage'");
    target.mPromptMessage = (TextView) view;
    view = finder.findRequiredView(source, 2131689572, "field 'mPromptRL' and method 'callCustomerService'");
    target.mPromptRL = (RelativeLayout) view;
    // The whole prompt layout is the click target, not just the phone text.
    view.setOnClickListener(new SelectSearchAddressFragment$$ViewInjector$1(target));
    view = finder.findRequiredView(source, 2131689574, "field 'mPromptPhoneNum'");
    target.mPromptPhoneNum = (TextView) view;
  }

  /**
   * After reset the prompt and list fields are null until the next inject.
   */
  public static void reset(cn.bravonix.client.ui.fragment.SelectSearchAddressFragment target) {
    target.mListView = null;
    target.mPromptMessage = null;
    target.mPromptRL = null;
    target.mPromptPhoneNum = null;
  }
}
