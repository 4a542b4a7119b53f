/*
 * Binds the cost detail fragment's fields and click handlers to views found in an inflated layout
 * or other source, and unbinds them later. inject looks up each view by id as a required view,
 * casts it to the field's type and assigns it to the target. Two views also get debouncing click
 * listeners, which call back into the target's moneyExplain and finishSelf. reset runs after
 * inject and clears the same six fields, so the target stops holding onto the views.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.R;

import com.baidu.mapapi.map.MapView;

public class CostDetailFragment$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.controller.fragment.CostDetailFragment target, Object source) {
    View view;
    target.mTitleLeftView = (TextView) finder.findRequiredView(source, R.id.title_left_view, "field 'mTitleLeftView'");
    target.mTitleView = (TextView) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // One lookup serves both the field and the click binding, so its description names both uses.
    view = finder.findRequiredView(source, R.id.title_right_view, "field 'mTitleRightView' and method 'moneyExplain'");
    target.mTitleRightView = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.moneyExplain();
        }
      });
    target.mCostDetailLliView = (LinearLayout) finder.findRequiredView(source, R.id.lli_cost_detail, "field 'mCostDetailLliView'");
    target.mCostKmView = (TextView) finder.findRequiredView(source, R.id.tv_km, "field 'mCostKmView'");
    target.mMapView = (MapView) finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    // title_back gets no field, so only its listener keeps a reference to the target.
    view = finder.findRequiredView(source, R.id.title_back, "method 'finishSelf'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.finishSelf();
        }
      });
  }

  /**
   * Only fields are cleared; listeners set in inject remain on the views.
   */
  public static void reset(cn.bravonix.client.controller.fragment.CostDetailFragment target) {
    target.mTitleLeftView = null;
    target.mTitleView = null;
    target.mTitleRightView = null;
    target.mCostDetailLliView = null;
    target.mCostKmView = null;
    target.mMapView = null;
  }
}
