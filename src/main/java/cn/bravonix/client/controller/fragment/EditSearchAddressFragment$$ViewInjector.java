/*
 * Binds the four views of EditSearchAddressFragment from the source by resource id and casts each
 * to its widget type. It also routes clicks on the prompt row to callCustomerService. reset nulls
 * the same four fields.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.R;

public class EditSearchAddressFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditSearchAddressFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prompt_phone_num, "field 'mPromptPhoneNum'");
    target.mPromptPhoneNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (ListView) view;
    // The prompt row is both stored as a field and used as a click target, so its description
    // string names both for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.prompt_rl, "field 'mPromptRL' and method 'callCustomerService'");
    target.mPromptRL = (RelativeLayout) view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has finished being handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.callCustomerService();
        }
      });
    view = finder.findRequiredView(source, R.id.prompt_message, "field 'mPromptMessage'");
    target.mPromptMessage = (TextView) view;
  }

  /**
   * Clears only the view fields. The click listener set on the prompt row stays on that view.
   */
  public static void reset(EditSearchAddressFragment target) {
    target.mPromptPhoneNum = null;
    target.mListView = null;
    target.mPromptRL = null;
    target.mPromptMessage = null;
  }
}
