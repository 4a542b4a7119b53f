/*
 * Connects the row's view fields to the views in its inflated layout and later releases them. The
 * constructor looks up each id in the source view, checks its widget type, and assigns it to the
 * matching field on the target. unbind sets the same fields to null and drops the target, so it
 * can run only once for each binding.
 */
package cn.bravonix.client.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

public class WaitServiceDriverItem_ViewBinding<T extends WaitServiceDriverItem> implements Unbinder {
  /**
   * Set by the constructor; null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public WaitServiceDriverItem_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all sixteen ids with these widget classes.
    target.mWaitServiceDriverImg = Utils.findRequiredViewAsType(source, R.id.evaluation_driver_img, "field 'mWaitServiceDriverImg'", ImageView.class);
    target.mWaitServiceDriverName = Utils.findRequiredViewAsType(source, R.id.wait_service_driver_name, "field 'mWaitServiceDriverName'", TextView.class);
    target.mWaitServiceDriverCollectionIcon = Utils.findRequiredViewAsType(source, R.id.wait_service_driver_collect_icon, "field 'mWaitServiceDriverCollectionIcon'", ImageView.class);
    target.mWaitServiceDriverCarType = Utils.findRequiredViewAsType(source, R.id.wait_service_driver_car_type, "field 'mWaitServiceDriverCarType'", TextView.class);
    target.mWaitServiceDriverHeartOne = Utils.findRequiredViewAsType(source, R.id.wait_service_driver_heart_1, "field 'mWaitServiceDriverHeartOne'", ImageView.class);
    target.mWaitServiceDriverHeartTwo = Utils.findRequiredViewAsType(source, R.id.wait_service_driver_heart_2, "field 'mWaitServiceDriverHeartTwo'", ImageView.class);
    target.mWaitServiceDriverHeartThree = Utils.findRequiredViewAsType(source, R.id.wait_service_driver_heart_3, "field 'mWaitServiceDriverHeartThree'", ImageView.class);
    target.mWaitServiceDriverHeartFour = Utils.findRequiredViewAsType(source, R.id.wait_service_driver_heart_4, "field 'mWaitServiceDriverHeartFour'", ImageView.class);
    target.mWaitServiceDriverHeartFive = Utils.findRequiredViewAsType(source, R.id.wait_service_driver_heart_5, "field 'mWaitServiceDriverHeartFive'", ImageView.class);
    target.mWaitServiceAlreadyServiceTimes = Utils.findRequiredViewAsType(source, R.id.wait_service_already_service_times, "field 'mWaitServiceAlreadyServiceTimes'", TextView.class);
    target.mWaitServiceDistanceToClient = Utils.findRequiredViewAsType(source, R.id.wait_service_distance_to_client, "field 'mWaitServiceDistanceToClient'", TextView.class);
    target.mWaitServicePredictArriveTime = Utils.findRequiredViewAsType(source, R.id.wait_service_predict_arrive_time, "field 'mWaitServicePredictArriveTime'", TextView.class);
    target.mWaitServiceItemLine = Utils.findRequiredViewAsType(source, R.id.wait_service_driver_item_line, "field 'mWaitServiceItemLine'", ImageView.class);
    target.mWaitServiceRelativeLayout = Utils.findRequiredViewAsType(source, R.id.wait_service_dirver_item_distance_and_time_relativelayout, "field 'mWaitServiceRelativeLayout'", RelativeLayout.class);
    target.mWaitServiceDriverHeartRelativeLayout = Utils.findRequiredViewAsType(source, R.id.wait_service_driver_heart, "field 'mWaitServiceDriverHeartRelativeLayout'", LinearLayout.class);
    target.mWaitServiceNoHeart = Utils.findRequiredViewAsType(source, R.id.wait_service_no_heart, "field 'mWaitServiceNoHeart'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same sixteen fields the constructor set, so the row's views stay null until it is
    // bound again.
    target.mWaitServiceDriverImg = null;
    target.mWaitServiceDriverName = null;
    target.mWaitServiceDriverCollectionIcon = null;
    target.mWaitServiceDriverCarType = null;
    target.mWaitServiceDriverHeartOne = null;
    target.mWaitServiceDriverHeartTwo = null;
    target.mWaitServiceDriverHeartThree = null;
    target.mWaitServiceDriverHeartFour = null;
    target.mWaitServiceDriverHeartFive = null;
    target.mWaitServiceAlreadyServiceTimes = null;
    target.mWaitServiceDistanceToClient = null;
    target.mWaitServicePredictArriveTime = null;
    target.mWaitServiceItemLine = null;
    target.mWaitServiceRelativeLayout = null;
    target.mWaitServiceDriverHeartRelativeLayout = null;
    target.mWaitServiceNoHeart = null;

    // Setting target to null last makes any later unbind fail fast with the exception above.
    this.target = null;
  }
}
