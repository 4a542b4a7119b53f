/*
 * Binds the fragment's view fields to views found in the inflated layout and attaches the four
 * click listeners, and later clears those fields in reset. inject must run before any field is
 * used. The fragment reaches inject through ButterKnife.inject in onCreateView and reset through
 * ButterKnife.reset in onDestroyView.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;

public class PriceDescriptionFragment$$ViewInjector {
  /**
   * findRequiredView fails instead of returning null when an id is absent, so every field set here
   * is non-null after inject; each description string names the field or method for that failure
   * message.
   */
  public static void inject(butterknife.ButterKnife.Finder finder, final cn.bravonix.client.ui.fragment.PriceDescriptionFragment target, Object source) {
    target.mCommonTitleView = (android.widget.TextView) finder.findRequiredView(source, 2131689885, "field 'mCommonTitleView'");
    // Views that carry both a field and a click method go through this local, so the listener is
    // set on the same view that was cast into the field.
    View view;
    view = finder.findRequiredView(source, 2131689886, "field 'mCommonRightView' and method 'carTypeMoneyExplain'");
    target.mCommonRightView = (android.widget.Button) view;
    view.setOnClickListener(new PriceDescriptionFragment$$ViewInjector$1(target));
    view = finder.findRequiredView(source, 2131690249, "field 'mSelectCityView' and method 'selectCity'");
    target.mSelectCityView = (cn.bravonix.client.ui.view.itemview.AffirmOrderMoneyInfoItem) view;
    view.setOnClickListener(new PriceDescriptionFragment$$ViewInjector$2(target));
    target.mHeadView = (android.widget.LinearLayout) finder.findRequiredView(source, 2131690251, "field 'mHeadView'");
    target.mContentView = (android.widget.LinearLayout) finder.findRequiredView(source, 2131689790, "field 'mContentView'");
    target.mHeadListRlView = (android.widget.LinearLayout) finder.findRequiredView(source, 2131690250, "field 'mHeadListRlView'");
    target.mDataFailLLView = (android.widget.LinearLayout) finder.findRequiredView(source, 2131690252, "field 'mDataFailLLView'");
    target.mTitleView = (cn.bravonix.client.ui.view.pricescrollview.PriceDescriptionView) finder.findRequiredView(source, 2131689525, "field 'mTitleView'");
    target.mListView = (android.widget.ListView) finder.findRequiredView(source, 2131689677, "field 'mListView'");
    target.mLine = finder.findRequiredView(source, 2131689587, "field 'mLine'");
    target.mHorizontalScrollView = (cn.bravonix.client.ui.view.pricescrollview.MyHScrollView) finder.findRequiredView(source, 2131690255, "field 'mHorizontalScrollView'");
    // These two views are only clicked and never stored in a field, so reset has nothing to clear
    // for them.
    view = finder.findRequiredView(source, 2131690253, "method 'dataReload'");
    view.setOnClickListener(new PriceDescriptionFragment$$ViewInjector$3(target));
    view = finder.findRequiredView(source, 2131689881, "method 'finishSelf'");
    view.setOnClickListener(new PriceDescriptionFragment$$ViewInjector$4(target));
  }

  /**
   * After this, the fields read null until the next inject; the click listeners stay on the old
   * views.
   */
  public static void reset(cn.bravonix.client.ui.fragment.PriceDescriptionFragment target) {
    target.mCommonTitleView = null;
    target.mCommonRightView = null;
    target.mSelectCityView = null;
    target.mHeadView = null;
    target.mContentView = null;
    target.mHeadListRlView = null;
    target.mDataFailLLView = null;
    target.mTitleView = null;
    target.mListView = null;
    target.mLine = null;
    target.mHorizontalScrollView = null;
  }
}
