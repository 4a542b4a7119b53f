/*
 * Binds the settings screen's eight widget fields to views found under a source object by resource
 * id, and clears them again. inject asks the finder for each required view, passing a field
 * description for its error message, and casts the view to the field's type. reset sets the same
 * eight fields to null, so the target stops holding the views.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.view.itemview.AffirmOrderMoneyInfoItem;
import cn.bravonix.client.view.itemview.SetPushItem;

public class SetFragment$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.controller.fragment.SetFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362418, "field 'mCurrentCity'");
    target.mCurrentCity = (AffirmOrderMoneyInfoItem) view;
    view = finder.findRequiredView(source, 2131362419, "field 'mFeeExplain'");
    target.mFeeExplain = (AffirmOrderMoneyInfoItem) view;
    view = finder.findRequiredView(source, 2131362420, "field 'mCartypeExplain'");
    target.mCartypeExplain = (AffirmOrderMoneyInfoItem) view;
    view = finder.findRequiredView(source, 2131362421, "field 'mUserAgreement'");
    target.mUserAgreement = (AffirmOrderMoneyInfoItem) view;
    view = finder.findRequiredView(source, 2131362422, "field 'mProblem'");
    target.mProblem = (AffirmOrderMoneyInfoItem) view;
    view = finder.findRequiredView(source, 2131362424, "field 'mVersion'");
    target.mVersion = (AffirmOrderMoneyInfoItem) view;
    view = finder.findRequiredView(source, 2131362423, "field 'mPush'");
    // The cast must match the widget class placed at that id in the layout; any other view class
    // throws ClassCastException during injection.
    target.mPush = (SetPushItem) view;
    view = finder.findRequiredView(source, 2131362425, "field 'mOut'");
    target.mOut = (TextView) view;
  }

  /**
   * Only the eight injected fields are cleared; the target's other state, such as preferences and
   * activity, is left as it is.
   */
  public static void reset(cn.bravonix.client.controller.fragment.SetFragment target) {
    target.mCurrentCity = null;
    target.mFeeExplain = null;
    target.mCartypeExplain = null;
    target.mUserAgreement = null;
    target.mProblem = null;
    target.mVersion = null;
    target.mPush = null;
    target.mOut = null;
  }
}
