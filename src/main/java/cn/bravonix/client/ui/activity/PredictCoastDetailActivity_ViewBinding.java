/*
 * Connects the activity's layout views to its fields and routes clicks on three views to
 * target.onClick. The constructor looks up each id in source and assigns the result to the
 * target's fields. Three clickable views are kept here so that unbind can detach their listeners
 * later. unbind nulls every bound field and listener and then clears target, so a second unbind
 * throws IllegalStateException.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

import com.baidu.mapapi.map.MapView;

public class PredictCoastDetailActivity_ViewBinding<T extends PredictCoastDetailActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; that null is what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Holds the clickable views only so that unbind can remove their listeners afterwards.
   */
  private View viewBackBarbutton;

  private View viewCommonRightButton;

  private View viewChangeDiscount;

  @UiThread
  public PredictCoastDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    // This view is both a field and a click source, so it is found once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.common_right_button, "field 'mBtnRightTitle' and method 'onClick'");
    target.mBtnRightTitle = Utils.castView(view, R.id.common_right_button, "field 'mBtnRightTitle'", TextView.class);
    viewCommonRightButton = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvStartMoneyLab = Utils.findRequiredViewAsType(source, R.id.tv_startMoneyLab, "field 'mTvStartMoneyLab'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_totalMoney, "field 'mTvTotalMoney'", TextView.class);
    target.mTvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_startMoney, "field 'mTvStartMoney'", TextView.class);
    target.mTvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discountMoney, "field 'mTvDiscountMoney'", TextView.class);
    target.mTvNightMoney = Utils.findRequiredViewAsType(source, R.id.tv_nightMoney, "field 'mTvNightMoney'", TextView.class);
    target.mTvStartSurpassing = Utils.findRequiredViewAsType(source, R.id.tv_startSurpassing, "field 'mTvStartSurpassing'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'mMapView'", MapView.class);
    target.MRlNoElevator = Utils.findRequiredViewAsType(source, R.id.rl_no_elevator, "field 'MRlNoElevator'", RelativeLayout.class);
    target.MRlStartSurpassing = Utils.findRequiredViewAsType(source, R.id.rl_startSurpassing, "field 'MRlStartSurpassing'", RelativeLayout.class);
    target.MRlNightFare = Utils.findRequiredViewAsType(source, R.id.rl_night_fare, "field 'MRlNightFare'", RelativeLayout.class);
    target.mTvNoElevatorFloorNum = Utils.findRequiredViewAsType(source, R.id.tv_no_elevator_floor_num, "field 'mTvNoElevatorFloorNum'", TextView.class);
    target.mTvNoElevatorCoast = Utils.findRequiredViewAsType(source, R.id.tv_no_elevator_coast, "field 'mTvNoElevatorCoast'", TextView.class);
    // The back button and the discount row are click sources only, with no field on the target.
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'onClick'");
    viewBackBarbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_changeDiscount, "method 'onClick'");
    viewChangeDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails rather than touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mBtnRightTitle = null;
    target.mTvStartMoneyLab = null;
    target.mTvTotalMoney = null;
    target.mTvStartMoney = null;
    target.mTvDiscountMoney = null;
    target.mTvNightMoney = null;
    target.mTvStartSurpassing = null;
    target.mMapView = null;
    target.MRlNoElevator = null;
    target.MRlStartSurpassing = null;
    target.MRlNightFare = null;
    target.mTvNoElevatorFloorNum = null;
    target.mTvNoElevatorCoast = null;

    // Removing the listeners drops the views' references to the target through the anonymous click
    // handlers.
    viewCommonRightButton.setOnClickListener(null);
    viewCommonRightButton = null;
    viewBackBarbutton.setOnClickListener(null);
    viewBackBarbutton = null;
    viewChangeDiscount.setOnClickListener(null);
    viewChangeDiscount = null;

    this.target = null;
  }
}
