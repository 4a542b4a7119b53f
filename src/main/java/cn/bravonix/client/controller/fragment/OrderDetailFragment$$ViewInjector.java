/*
 * Binds the sixteen views of OrderDetailFragment from the source by resource id: the label/value
 * rows, the five remark icons and the two LinearLayout containers that the fragment fills at
 * runtime. No click listeners are set. reset nulls the same sixteen fields.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.bravonix.client.R;
import cn.bravonix.client.view.itemview.OrderDetailPoiItem;

public class OrderDetailFragment$$ViewInjector {
  /**
   * Each findRequiredView fails with its description string when the id is missing from the
   * source. Each view is then cast to the field's type, so a layout with a different widget type
   * under the same id throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, OrderDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_detail_pay_money, "field 'mPayMoney'");
    target.mPayMoney = (OrderDetailPoiItem) view;
    view = finder.findRequiredView(source, R.id.order_detail_car_type, "field 'mCarType'");
    target.mCarType = (OrderDetailPoiItem) view;
    view = finder.findRequiredView(source, R.id.order_detail_forecast_km, "field 'mForecastKM'");
    target.mForecastKM = (OrderDetailPoiItem) view;
    view = finder.findRequiredView(source, R.id.remark_take, "field 'mRemarkTake'");
    target.mRemarkTake = (ImageView) view;
    view = finder.findRequiredView(source, R.id.remark_follow_car, "field 'mRemarkFollowCar'");
    target.mRemarkFollowCar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_detail_time, "field 'mTime'");
    target.mTime = (OrderDetailPoiItem) view;
    view = finder.findRequiredView(source, R.id.remark_collection, "field 'mRemarkCollection'");
    target.mRemarkCollection = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_detail_no_pay_money, "field 'mNoPayMoney'");
    target.mNoPayMoney = (OrderDetailPoiItem) view;
    view = finder.findRequiredView(source, R.id.order_detail_total_money, "field 'mTotalMoney'");
    target.mTotalMoney = (OrderDetailPoiItem) view;
    // mPois and mBills are only containers here. Their child rows are created and added by the
    // fragment, not bound.
    view = finder.findRequiredView(source, R.id.order_detail_pois, "field 'mPois'");
    target.mPois = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.order_detail_bills, "field 'mBills'");
    target.mBills = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.remark_backorder, "field 'mRemarkBackOrder'");
    target.mRemarkBackOrder = (ImageView) view;
    view = finder.findRequiredView(source, R.id.remark_cart, "field 'mRemarkCart'");
    target.mRemarkCart = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_detail_pay_way, "field 'mPayWay'");
    target.mPayWay = (OrderDetailPoiItem) view;
    view = finder.findRequiredView(source, R.id.order_detail_real_km, "field 'mRealKM'");
    target.mRealKM = (OrderDetailPoiItem) view;
    view = finder.findRequiredView(source, R.id.order_detail_order_number, "field 'mOrderNumber'");
    target.mOrderNumber = (OrderDetailPoiItem) view;
  }

  /**
   * Nulls exactly the fields that inject assigns. Child views added to mPois and mBills are not
   * touched here.
   */
  public static void reset(OrderDetailFragment target) {
    target.mPayMoney = null;
    target.mCarType = null;
    target.mForecastKM = null;
    target.mRemarkTake = null;
    target.mRemarkFollowCar = null;
    target.mTime = null;
    target.mRemarkCollection = null;
    target.mNoPayMoney = null;
    target.mTotalMoney = null;
    target.mPois = null;
    target.mBills = null;
    target.mRemarkBackOrder = null;
    target.mRemarkCart = null;
    target.mPayWay = null;
    target.mRealKM = null;
    target.mOrderNumber = null;
  }
}
