/*
 * Binds the settings fragment's views. inject looks up each required view by id in the source and
 * casts it into the matching SetFragment field, and reset nulls the same eight fields. The
 * description strings name the field in the failure raised when a required id is missing, so a
 * missing view stops injection with that name instead of leaving a null field.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.itemview.AffirmOrderMoneyInfoItem;

public class SetFragment$$ViewInjector {
  /**
   * The casts follow the layout's view types: a view under one of these ids that is not an
   * AffirmOrderMoneyInfoItem, or not a Button for set_out, throws ClassCastException here.
   */
  public static void inject(Finder finder, final SetFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_more_city, "field 'mCurrentCity'");
    target.mCurrentCity = (AffirmOrderMoneyInfoItem) view;
    view = finder.findRequiredView(source, R.id.set_more_money, "field 'mFeeExplain'");
    target.mFeeExplain = (AffirmOrderMoneyInfoItem) view;
    view = finder.findRequiredView(source, R.id.set_more_push, "field 'mPushSetting'");
    target.mPushSetting = (AffirmOrderMoneyInfoItem) view;
    view = finder.findRequiredView(source, R.id.set_more_tariff, "field 'mTariff'");
    target.mTariff = (AffirmOrderMoneyInfoItem) view;
    view = finder.findRequiredView(source, R.id.set_more_user_agreement, "field 'mUserAgreement'");
    target.mUserAgreement = (AffirmOrderMoneyInfoItem) view;
    view = finder.findRequiredView(source, R.id.set_more_use_guide, "field 'mUseGuide'");
    target.mUseGuide = (AffirmOrderMoneyInfoItem) view;
    view = finder.findRequiredView(source, R.id.set_more_update, "field 'mVersion'");
    target.mVersion = (AffirmOrderMoneyInfoItem) view;
    view = finder.findRequiredView(source, R.id.set_out, "field 'mOut'");
    target.mOut = (Button) view;
  }

  /**
   * Clears every field that inject set, so the fragment keeps no references to a discarded view
   * hierarchy.
   */
  public static void reset(SetFragment target) {
    target.mCurrentCity = null;
    target.mFeeExplain = null;
    target.mPushSetting = null;
    target.mTariff = null;
    target.mUserAgreement = null;
    target.mUseGuide = null;
    target.mVersion = null;
    target.mOut = null;
  }
}
