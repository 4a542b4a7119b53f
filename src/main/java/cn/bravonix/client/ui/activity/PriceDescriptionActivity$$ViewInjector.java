/*
 * Binds PriceDescriptionActivity's view fields and click handlers to the views in an inflated
 * layout, looking each one up from source by numeric id through the finder. inject casts each
 * found view to the field's type and stores it. Four views also get a DebouncingOnClickListener
 * that calls back into an activity method. reset undoes only the field half, by nulling every
 * field that inject set. inject must run after the layout is in place, since every lookup is
 * required.
 */
package cn.bravonix.client.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.ui.view.itemview.AffirmOrderMoneyInfoItem;
import cn.bravonix.client.ui.view.pricescrollview.MyHScrollView;
import cn.bravonix.client.ui.view.pricescrollview.PriceDescriptionView;

public class PriceDescriptionActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails when its id is not found, and the failure message carries the
   * description string, so a layout missing any of these ids stops injection at that view. A cast
   * fails the same way if a view has a different type.
   */
  public static void inject(ButterKnife.Finder finder, final PriceDescriptionActivity target, Object source) {
    target.mCommonTitleView = (TextView) finder.findRequiredView(source, 2131689885, "field 'mCommonTitleView'");
    View view;
    // One lookup serves both the field and the click handler. The description names both, so an
    // error shows which binding needed the view.
    view = finder.findRequiredView(source, 2131689886, "field 'mCommonRightView' and method 'carTypeMoneyExplain'");
    target.mCommonRightView = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.carTypeMoneyExplain();
        }
      });
    view = finder.findRequiredView(source, 2131690249, "field 'mSelectCityView' and method 'selectCity'");
    target.mSelectCityView = (AffirmOrderMoneyInfoItem) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.selectCity();
        }
      });
    target.mHeadView = (LinearLayout) finder.findRequiredView(source, 2131690251, "field 'mHeadView'");
    target.mContentView = (LinearLayout) finder.findRequiredView(source, 2131689790, "field 'mContentView'");
    target.mHeadListRlView = (LinearLayout) finder.findRequiredView(source, 2131690250, "field 'mHeadListRlView'");
    target.mDataFailLLView = (LinearLayout) finder.findRequiredView(source, 2131690252, "field 'mDataFailLLView'");
    target.mTitleView = (PriceDescriptionView) finder.findRequiredView(source, 2131689525, "field 'mTitleView'");
    target.mListView = (ListView) finder.findRequiredView(source, 2131689677, "field 'mListView'");
    target.mLine = (View) finder.findRequiredView(source, 2131689587, "field 'mLine'");
    target.mHorizontalScrollView = (MyHScrollView) finder.findRequiredView(source, 2131690255, "field 'mHorizontalScrollView'");
    // The reload and back views are only wired for clicks and are not kept in fields, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, 2131690253, "method 'dataReload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.dataReload();
        }
      });
    view = finder.findRequiredView(source, 2131689881, "method 'finishSelf'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.finishSelf();
        }
      });
  }

  /**
   * Nulls the eleven fields that inject assigned; the click listeners stay attached to their
   * views.
   */
  public static void reset(PriceDescriptionActivity target) {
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
