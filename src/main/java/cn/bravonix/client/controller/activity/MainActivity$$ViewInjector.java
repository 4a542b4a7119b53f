/*
 * Binds the views of MainActivity's layout to its annotated fields and clears them again. inject
 * looks up fifteen view ids through the ButterKnife finder and casts each view to its field's
 * declared type, and reset sets the same fifteen fields back to null. inject needs the layout to
 * be set on the source first, because every lookup is a required one. The description string
 * passed with each id names the field in the finder's error when that id is missing.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.bravonix.client.R;

public class MainActivity$$ViewInjector {
  /**
   * ButterKnife.inject(this) in MainActivity reaches this with the activity as both target and
   * source. Each cast assumes the layout holds that widget class under the id, so swapping a
   * widget in the layout for another class fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.controller.activity.MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_page_time, "field 'mTimeView'");
    target.mTimeView = (cn.bravonix.client.ui.view.homeview.MainPageTimeSelectView) view;
    view = finder.findRequiredView(source, R.id.journey, "field 'mJourney'");
    target.mJourney = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.main_page_remark, "field 'mRemark'");
    target.mRemark = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.remark_take, "field 'mRemarkTake'");
    target.mRemarkTake = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.operate, "field 'mOperateView'");
    target.mOperateView = (cn.bravonix.client.view.OperateActivityView) view;
    view = finder.findRequiredView(source, R.id.main_page_extra_need, "field 'mRemarkText'");
    target.mRemarkText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.remark_collection, "field 'mRemarkCollection'");
    target.mRemarkCollection = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.two_car_view, "field 'mTwoCarView'");
    target.mTwoCarView = (cn.bravonix.client.view.SelectTwoCarView) view;
    view = finder.findRequiredView(source, R.id.remark_backorder, "field 'mRemarkBackOrder'");
    target.mRemarkBackOrder = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.user_center, "field 'mUserCenter'");
    target.mUserCenter = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.main_page_money_distance, "field 'mMoneyAndDistanceView'");
    target.mMoneyAndDistanceView = (cn.bravonix.client.view.MainPageMoneyView) view;
    view = finder.findRequiredView(source, R.id.main_page_address, "field 'mAddressView'");
    target.mAddressView = (cn.bravonix.client.view.MainPageAddressView) view;
    view = finder.findRequiredView(source, R.id.remark_follow_car, "field 'mRemarkFollowCar'");
    target.mRemarkFollowCar = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.three_car_view, "field 'mThreeCarView'");
    target.mThreeCarView = (cn.bravonix.client.view.SelectThreeCarView) view;
    view = finder.findRequiredView(source, R.id.remark_cart, "field 'mRemarkCart'");
    target.mRemarkCart = (android.widget.ImageView) view;
  }

  /**
   * Needs no finder and does no lookups; it only drops every view reference that inject set, so
   * the activity stops holding them.
   */
  public static void reset(cn.bravonix.client.controller.activity.MainActivity target) {
    target.mTimeView = null;
    target.mJourney = null;
    target.mRemark = null;
    target.mRemarkTake = null;
    target.mOperateView = null;
    target.mRemarkText = null;
    target.mRemarkCollection = null;
    target.mTwoCarView = null;
    target.mRemarkBackOrder = null;
    target.mUserCenter = null;
    target.mMoneyAndDistanceView = null;
    target.mAddressView = null;
    target.mRemarkFollowCar = null;
    target.mThreeCarView = null;
    target.mRemarkCart = null;
  }
}
