/*
 * Binds the list, prompt text, bottom layout and phone-number text of SelectSearchAddressFragment
 * by id, and wires a click on the bottom layout to callCustomerService; reset sets the four fields
 * back to null.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

public class SelectSearchAddressFragment$$ViewInjector {
  public static void inject(Finder finder, SelectSearchAddressFragment target, Object source) {
    target.mListView = (ListView) finder.findRequiredView(source, R.id.select_address_lv, "field 'mListView'");
    target.mPromptMessage = (TextView) finder.findRequiredView(source, R.id.search_prompt_tv, "field 'mPromptMessage'");
    View view;
    // The bottom layout is looked up once and used for both the field and the click listener, so
    // its description names both.
    view = finder.findRequiredView(source, R.id.big_bottom_layout, "field 'mPromptRL' and method 'callCustomerService'");
    target.mPromptRL = (RelativeLayout) view;
    view.setOnClickListener(new SelectSearchAddressFragment$$ViewInjector$1(target));
    target.mPromptPhoneNum = (TextView) finder.findRequiredView(source, R.id.message, "field 'mPromptPhoneNum'");
  }

  public static void reset(SelectSearchAddressFragment target) {
    target.mListView = null;
    target.mPromptMessage = null;
    target.mPromptRL = null;
    target.mPromptPhoneNum = null;
  }
}
