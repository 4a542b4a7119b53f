/*
 * Binds the message-notification settings screen: inject looks up five SetPushItem views by id
 * inside the inflated source and stores them in the fragment's fields, and reset clears those
 * fields again. Each lookup goes through findRequiredView, so the layout must contain every one of
 * the five ids. The quoted field name is used only to describe a missing view.
 */
package cn.bravonix.client.controller.fragment;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;
import cn.bravonix.client.view.itemview.SetPushItem;

public class MsgSetFragment$$ViewInjector {
  /**
   * The target order mirrors the field order; the id set_msg_push_order feeds mMsgCarView, not an
   * order-named field.
   */
  public static void inject(Finder finder, final cn.bravonix.client.controller.fragment.MsgSetFragment target, Object source) {
    target.mMsgAppView = (SetPushItem) finder.findRequiredView(source, R.id.set_msg_push_app, "field 'mMsgAppView'");
    target.mMsgCapitalView = (SetPushItem) finder.findRequiredView(source, R.id.set_msg_push_capital, "field 'mMsgCapitalView'");
    target.mMsgCarView = (SetPushItem) finder.findRequiredView(source, R.id.set_msg_push_order, "field 'mMsgCarView'");
    target.mMsgPromotionView = (SetPushItem) finder.findRequiredView(source, R.id.set_msg_push_prom, "field 'mMsgPromotionView'");
    target.mMsgSmsView = (SetPushItem) finder.findRequiredView(source, R.id.set_msg_push_sms, "field 'mMsgSmsView'");
  }

  /**
   * Nulling the fields drops the fragment's references to the old view tree.
   */
  public static void reset(cn.bravonix.client.controller.fragment.MsgSetFragment target) {
    target.mMsgAppView = null;
    target.mMsgCapitalView = null;
    target.mMsgCarView = null;
    target.mMsgPromotionView = null;
    target.mMsgSmsView = null;
  }
}
