/*
 * Binds and unbinds the eight view fields of a DialogSerivceDriver: inject looks each one up by
 * its layout id in the given source and casts it to the field's type, and reset sets every one of
 * those fields back to null. The string passed with each lookup names the field for the error
 * raised when a required view is absent.
 */
package cn.bravonix.client.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

import com.android.volley.toolbox.NetworkImageView;

public class DialogSerivceDriver$$ViewInjector {
  /**
   * Every lookup is required, so the layout behind source must hold all eight ids. Each cast
   * assumes the view has the field's type; for example, the driver image id must be a
   * NetworkImageView.
   */
  public static void inject(Finder finder, final DialogSerivceDriver target, Object source) {
    target.mDriverImage = (NetworkImageView) finder.findRequiredView(source, R.id.choose_order_car_info_driver_image, "field 'mDriverImage'");
    target.mDriverName = (TextView) finder.findRequiredView(source, R.id.choose_order_car_info_driver_name, "field 'mDriverName'");
    target.mDriverNumber = (TextView) finder.findRequiredView(source, R.id.choose_order_car_info_driver_number, "field 'mDriverNumber'");
    target.mDriverTelephone = (ImageView) finder.findRequiredView(source, R.id.choose_order_car_info_driver_telephone, "field 'mDriverTelephone'");
    target.mDistanceSendLocation = (TextView) finder.findRequiredView(source, R.id.choose_order_car_info_distance_sendlocation, "field 'mDistanceSendLocation'");
    target.mSendTime = (TextView) finder.findRequiredView(source, R.id.choose_order_car_info_sendtime, "field 'mSendTime'");
    target.mFreeWaitTimeTips = (TextView) finder.findRequiredView(source, R.id.choose_order_car_info_free_wait_time_tips, "field 'mFreeWaitTimeTips'");
    target.mOverStep = (TextView) finder.findRequiredView(source, R.id.choose_order_car_info_over_step, "field 'mOverStep'");
  }

  /**
   * Clears the same eight fields that inject sets and leaves closeButton and driverInfo untouched.
   */
  public static void reset(DialogSerivceDriver target) {
    target.mDriverImage = null;
    target.mDriverName = null;
    target.mDriverNumber = null;
    target.mDriverTelephone = null;
    target.mDistanceSendLocation = null;
    target.mSendTime = null;
    target.mFreeWaitTimeTips = null;
    target.mOverStep = null;
  }
}
