/*
 * Binds the views of CancelOrderFragment's layout to the fragment. inject finds each view in the
 * source by numeric id, casts it and stores it in the fragment's package-visible fields. It also
 * attaches click listeners that call CancelOrder and cancel. reset nulls those fields again.
 * inject must run after the layout is inflated and before the fragment reads any bound field.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.ui.view.itemview.SetPushItem;

public class CancelOrderFragment$$ViewInjector {
  /**
   * Each findRequiredView call gets a description string as its third argument, naming the field
   * or method bound to that id. Each cast must match the real widget type in the layout, or it
   * throws ClassCastException.
   */
  public static void inject(Finder finder, final cn.bravonix.client.ui.fragment.CancelOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689963, "field 'mCanNotWaitView'");
    target.mCanNotWaitView = (SetPushItem) view;
    view = finder.findRequiredView(source, 2131689964, "field 'mHaveThingView'");
    target.mHaveThingView = (SetPushItem) view;
    view = finder.findRequiredView(source, 2131689965, "field 'mDriverCanNotServiceView'");
    target.mDriverCanNotServiceView = (SetPushItem) view;
    view = finder.findRequiredView(source, 2131689966, "field 'mOtherView'");
    target.mOtherView = (SetPushItem) view;
    view = finder.findRequiredView(source, 2131689962, "field 'mCanelWhyView'");
    target.mCanelWhyView = (TextView) view;
    view = finder.findRequiredView(source, 2131689961, "field 'mCanelMsgView'");
    target.mCanelMsgView = (TextView) view;
    view = finder.findRequiredView(source, 2131689967, "field 'mCancelContentView'");
    target.mCancelContentView = (EditText) view;
    // This view both fills mOk and receives the click binding for CancelOrder.
    view = finder.findRequiredView(source, 2131689924, "field 'mOk' and method 'CancelOrder'");
    target.mOk = (Button) view;
    // The debouncing listener lets a fast double tap reach CancelOrder only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.CancelOrder();
        }
      });
    // This view is bound only for its click. No field keeps it, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, 2131689968, "method 'cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.cancel();
        }
      });
  }

  /**
   * Clears exactly the eight fields that inject filled. The click listeners stay on their views.
   */
  public static void reset(cn.bravonix.client.ui.fragment.CancelOrderFragment target) {
    target.mCanNotWaitView = null;
    target.mHaveThingView = null;
    target.mDriverCanNotServiceView = null;
    target.mOtherView = null;
    target.mCanelWhyView = null;
    target.mCanelMsgView = null;
    target.mCancelContentView = null;
    target.mOk = null;
  }
}
