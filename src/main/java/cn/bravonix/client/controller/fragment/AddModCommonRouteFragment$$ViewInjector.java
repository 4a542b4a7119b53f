/*
 * Binds AddModCommonRouteFragment's fields to views in its inflated layout, wires three of those
 * views to its click methods, and later drops the references again. inject looks up each required
 * view by resource id in the source through the Finder, casts it to the field's type and stores it
 * on the target. reset nulls the same eight fields so the fragment keeps no views after its layout
 * is gone. inject must run once the layout exists and before any field is used, and reset only
 * after the view is torn down.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.ui.view.ForScrollViewList;

public class AddModCommonRouteFragment$$ViewInjector {
  /**
   * The quoted text passed with each lookup names the field, and the method where there is one,
   * that the lookup serves. Lookups and listener setup run in one pass, so every field is set
   * before this returns.
   */
  public static void inject(Finder finder, final cn.bravonix.client.controller.fragment.AddModCommonRouteFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361883, "field 'mBackBarbutton' and method 'clickBack'");
    target.mBackBarbutton = (ImageButton) view;
    // A DebouncingOnClickListener forwards the tap to the fragment's method, so the fragment needs
    // no listener code of its own.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickBack();
        }
      });
    target.mCommonLeftText = (TextView) finder.findRequiredView(source, 2131362064, "field 'mCommonLeftText'");
    target.mCommonTitleTv = (TextView) finder.findRequiredView(source, 2131361884, "field 'mCommonTitleTv'");
    target.mCommonRightButton = (Button) finder.findRequiredView(source, 2131362065, "field 'mCommonRightButton'");
    target.mRouteNameEt = (EditText) finder.findRequiredView(source, 2131361985, "field 'mRouteNameEt'");
    target.mListView = (ForScrollViewList) finder.findRequiredView(source, 2131361986, "field 'mListView'");
    view = finder.findRequiredView(source, 2131361987, "field 'mAddNewPoiTv' and method 'clickAddPoi'");
    target.mAddNewPoiTv = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickAddPoi();
        }
      });
    view = finder.findRequiredView(source, 2131361988, "field 'mSaveBtnTv' and method 'clickSave'");
    target.mSaveBtnTv = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickSave();
        }
      });
  }

  /**
   * Leaves the click listeners on the views themselves and clears only the fragment's references.
   */
  public static void reset(cn.bravonix.client.controller.fragment.AddModCommonRouteFragment target) {
    target.mBackBarbutton = null;
    target.mCommonLeftText = null;
    target.mCommonTitleTv = null;
    target.mCommonRightButton = null;
    target.mRouteNameEt = null;
    target.mListView = null;
    target.mAddNewPoiTv = null;
    target.mSaveBtnTv = null;
  }
}
