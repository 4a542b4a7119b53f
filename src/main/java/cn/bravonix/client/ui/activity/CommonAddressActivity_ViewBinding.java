/*
 * Wires the favourite-address screen's views and clicks onto CommonAddressActivity at
 * construction, and takes them off again in unbind. The list, title, right and add buttons fill
 * the activity's fields. The right button calls click, the add button calls addAddress, and the
 * back button calls back. The three clickable views are kept so unbind can detach their listeners.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

public class CommonAddressActivity_ViewBinding<T extends CommonAddressActivity> implements Unbinder {
  protected T target;

  /**
   * This view and the two after it are kept only so unbind can clear their listeners.
   */
  private View viewCommonRightButton;

  private View viewAddButton;

  private View viewBackBarbutton;

  @UiThread
  public CommonAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The list and title must exist in the inflated layout with these ids and types, or
    // construction throws, and the quoted text names the field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.common_right_button, "field 'mButtonRight' and method 'click'");
    target.mButtonRight = Utils.castView(view, R.id.common_right_button, "field 'mButtonRight'", Button.class);
    viewCommonRightButton = view;
    // Debounced so a quick double tap does not toggle edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_address_btnAdd, "field 'mButtonAdd' and method 'addAddress'");
    target.mButtonAdd = Utils.castView(view, R.id.common_address_btnAdd, "field 'mButtonAdd'", Button.class);
    viewAddButton = view;
    // Debounced so a double tap does not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAddress();
      }
    });
    // Back is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'back'");
    viewBackBarbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mTitleText = null;
    target.mButtonRight = null;
    target.mButtonAdd = null;

    // Removing the listeners drops the anonymous handlers that hold the activity.
    viewCommonRightButton.setOnClickListener(null);
    viewCommonRightButton = null;
    viewAddButton.setOnClickListener(null);
    viewAddButton = null;
    viewBackBarbutton.setOnClickListener(null);
    viewBackBarbutton = null;

    this.target = null;
  }
}
