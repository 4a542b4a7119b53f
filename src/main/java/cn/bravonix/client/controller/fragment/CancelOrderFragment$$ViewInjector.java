/*
 * Binds the cancel-order layout to CancelOrderFragment. inject looks up each required view by its
 * integer id inside source, casts it into the matching field and attaches the two click listeners.
 * reset clears the view fields again. inject must run before the fragment touches any of these
 * fields.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.view.itemview.SetPushItem;

public class CancelOrderFragment$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.controller.fragment.CancelOrderFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is absent instead of returning null; the quoted text
    // only names the target in that failure message.
    view = finder.findRequiredView(source, 2131362190, "field 'mCanNotWaitView'");
    target.mCanNotWaitView = (SetPushItem) view;
    view = finder.findRequiredView(source, 2131362191, "field 'mHaveThingView'");
    target.mHaveThingView = (SetPushItem) view;
    view = finder.findRequiredView(source, 2131362192, "field 'mDriverCanNotServiceView'");
    target.mDriverCanNotServiceView = (SetPushItem) view;
    view = finder.findRequiredView(source, 2131362193, "field 'mOtherView'");
    target.mOtherView = (SetPushItem) view;
    view = finder.findRequiredView(source, 2131362189, "field 'mCanelWhyView'");
    target.mCanelWhyView = (TextView) view;
    view = finder.findRequiredView(source, 2131362188, "field 'mCanelMsgView'");
    target.mCanelMsgView = (TextView) view;
    view = finder.findRequiredView(source, 2131362194, "field 'mCancelContentView'");
    target.mCancelContentView = (EditText) view;
    // One lookup supplies both the mOk field and the CancelOrder click listener, so the confirm
    // button is stored and wired together.
    view = finder.findRequiredView(source, 2131362113, "field 'mOk' and method 'CancelOrder'");
    target.mOk = (Button) view;
    view.setOnClickListener(new CancelOrderFragment$$ViewInjector$1(target));
    // This button gets a click listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, 2131362112, "method 'cancel'");
    view.setOnClickListener(new CancelOrderFragment$$ViewInjector$2(target));
  }

  /**
   * Nulls every injected field so the fragment no longer holds these views; the click listeners
   * stay attached to the views themselves.
   */
  public static void reset(cn.bravonix.client.controller.fragment.CancelOrderFragment target) {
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
