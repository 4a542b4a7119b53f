/*
 * Builds one driver row in a list of drivers waiting to serve. It inflates its layout into itself,
 * binds the child views, and keeps the driver's data in plain fields. Each public setter stores
 * one value and then calls updataView, which redraws every part of the row from all the stored
 * fields. Binding is tied to the window: detaching unbinds the views and sets every bound field to
 * null, and attaching binds again only if the views were unbound. Callers can also store an object
 * under a key on the driver image through getImageTAG and setImageTAG.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.client.R;
import cn.bravonix.client.utils.MTextUtils;

public class WaitServiceDriverItem extends LinearLayout{

  @BindView(R.id.wait_service_already_service_times)
  TextView mWaitServiceAlreadyServiceTimes;
  @BindView(R.id.wait_service_distance_to_client)
  TextView mWaitServiceDistanceToClient;
  @BindView(R.id.wait_service_predict_arrive_time)
  TextView mWaitServicePredictArriveTime;
  @BindView(R.id.wait_service_driver_car_type)
  TextView mWaitServiceDriverCarType;
  @BindView(R.id.wait_service_driver_name)
  TextView mWaitServiceDriverName;
  /**
   * Five heart slots, filled from the left by updataDriverHeartView; all five are reset to the
   * empty drawable before each fill.
   */
  @BindView(R.id.wait_service_driver_heart_1)
  ImageView mWaitServiceDriverHeartOne;
  @BindView(R.id.wait_service_driver_heart_2)
  ImageView mWaitServiceDriverHeartTwo;
  @BindView(R.id.wait_service_driver_heart_3)
  ImageView mWaitServiceDriverHeartThree;
  @BindView(R.id.wait_service_driver_heart_4)
  ImageView mWaitServiceDriverHeartFour;
  @BindView(R.id.wait_service_driver_heart_5)
  ImageView mWaitServiceDriverHeartFive;
  @BindView(R.id.evaluation_driver_img)
  ImageView mWaitServiceDriverImg;

  @BindView(R.id.wait_service_driver_collect_icon)
  ImageView mWaitServiceDriverCollectionIcon;
  @BindView(R.id.wait_service_driver_item_line)
  ImageView mWaitServiceItemLine;
  /**
   * Holds the distance and arrival-time texts; it and the divider line are shown only while both
   * strings are non-empty.
   */
  @BindView(R.id.wait_service_dirver_item_distance_and_time_relativelayout)
  RelativeLayout mWaitServiceRelativeLayout;
  /**
   * The heart row and the no-heart text never show together: a rating of 0 shows the text, and any
   * other value shows the row.
   */
  @BindView(R.id.wait_service_driver_heart)
  LinearLayout mWaitServiceDriverHeartRelativeLayout;
  @BindView(R.id.wait_service_no_heart)
  TextView mWaitServiceNoHeart;
  private String mDriverName;
  private boolean isDriverCollect = false;
  private String mDriverCarType;
  /**
   * A rating of 1 to 5 fills that many hearts, and 0 shows the no-heart text; any other value
   * leaves all five hearts empty with the row visible.
   */
  private int mDriverHeart;
  private String mDriverAreadyServiceOrders;
  private String mDistanceToClient;
  private String mPredictArriveTime;
  private String mDriverImageURL;

  private Context mContext;

  /**
   * Null between a detach and the next attach; the bound view fields are also null during that
   * time.
   */
  private Unbinder unbinder;

  public WaitServiceDriverItem(Context context) {
    super(context);
    this.mContext = context;
    initView();
  }
  public WaitServiceDriverItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mContext = context;
    initView();
  }

  private void initView() {
    // Inflating with this as the root attaches the layout's children to this item and returns
    // this, so binding the result binds this item's own fields.
    View rootView = View.inflate(mContext, R.layout.wait_service_dirver_item, this);
    unbinder = ButterKnife.bind(rootView);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Binds again only after a detach has cleared the binder, so the first attach after
    // construction keeps the binding made in initView.
    if (null == unbinder) unbinder = ButterKnife.bind(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Unbinding sets every bound view field to null; the binder is then set to null, so a second
    // detach does not call unbind again, since a second unbind throws.
    if (null != unbinder) { unbinder.unbind(); unbinder = null; }
  }

  /**
   * Each setter stores its value and then redraws the whole row, image load included, so setting
   * several fields repeats the full redraw once per call.
   */
  public void setDriverName(String driverName) {
    this.mDriverName = driverName;
    updataView();
  }

  public void setIsCollect(boolean isCollect) {
    this.isDriverCollect = isCollect;
    updataView();
  }

  public void setDriverCarType(String driverCarType) {
    this.mDriverCarType = driverCarType;
    updataView();
  }

  public void setDriverHeart(int driverHeart) {
    this.mDriverHeart = driverHeart;
    updataView();
  }

  public void setDriverAreadyServiceOrders(String driverAreadyServiceOrders) {
    this.mDriverAreadyServiceOrders = driverAreadyServiceOrders;
    updataView();
  }

  public void setDistanceToClient(String distanceToClient) {
    this.mDistanceToClient = distanceToClient;
    updataView();
  }

  public void setPredictArriveTime(String predictArriveTime) {
    this.mPredictArriveTime = predictArriveTime;
    updataView();
  }

  public void setDriverImageURL(String image_url) {
    this.mDriverImageURL = image_url;
    updataView();
  }

  /**
   * The object is stored under the image view's own id, which is a resource id as keyed tags
   * require; getImageTAG reads the same slot back.
   */
  public Object getImageTAG() {
    return mWaitServiceDriverImg.getTag(mWaitServiceDriverImg.getId());
  }

  public void setImageTAG(Object TAG) {
    mWaitServiceDriverImg.setTag(mWaitServiceDriverImg.getId(), TAG);
  }

  /**
   * Rebuilds the row from the stored fields alone; steps that skip empty values keep whatever
   * their view already shows.
   */
  private void updataView() {
    updataShowHideView();
    updataDriverNameView();
    updataDriverIsCollectView();
    updataDriverCarTypeView();
    updataDriverHeartView();
    updataDriverAreadyServiceOrdersView();
    updataDistanceToClientView();
    updataPredictArriveTime();
    updataDriverImage();
  }

  private void updataShowHideView() {
    if (!TextUtils.isEmpty(mDistanceToClient) && !TextUtils.isEmpty(mPredictArriveTime)) {
      mWaitServiceItemLine.setVisibility(View.VISIBLE);
      mWaitServiceRelativeLayout.setVisibility(View.VISIBLE);
    } else {
      mWaitServiceItemLine.setVisibility(View.GONE);
      mWaitServiceRelativeLayout.setVisibility(View.GONE);
    }
  }

  private void updataDriverNameView() {
    // A null or empty name leaves the last text shown instead of clearing it; car type works the
    // same way.
    if (!TextUtils.isEmpty(mDriverName)) {
      mWaitServiceDriverName.setText(mDriverName);
    }
  }

  private void updataDriverIsCollectView() {
    if (isDriverCollect) {
      mWaitServiceDriverCollectionIcon.setImageResource(R.drawable.serivice_driver_heart);
    } else {
      mWaitServiceDriverCollectionIcon.setImageResource(R.drawable.serivice_driver_null_heart);
    }
  }

  private void updataDriverCarTypeView() {
    if (!TextUtils.isEmpty(mDriverCarType)) {
      mWaitServiceDriverCarType.setText(mDriverCarType);
    }
  }

  private void updataDriverHeartView() {
    // Resetting all hearts and both visibilities first means a lower rating after a higher one
    // leaves no stale hearts; for example 4 then 2 fills only the first two.
    clearDriverHeart();
    mWaitServiceNoHeart.setVisibility(View.GONE);
    mWaitServiceDriverHeartRelativeLayout.setVisibility(View.VISIBLE);
    switch (mDriverHeart) {
      case 0:
        mWaitServiceNoHeart.setVisibility(View.VISIBLE);
        mWaitServiceDriverHeartRelativeLayout.setVisibility(View.GONE);
        break;
      case 1:
        mWaitServiceDriverHeartOne.setImageResource(R.drawable.collect_service_driver);
        break;
      case 2:
        mWaitServiceDriverHeartOne.setImageResource(R.drawable.collect_service_driver);
        mWaitServiceDriverHeartTwo.setImageResource(R.drawable.collect_service_driver);
        break;
      case 3:
        mWaitServiceDriverHeartOne.setImageResource(R.drawable.collect_service_driver);
        mWaitServiceDriverHeartTwo.setImageResource(R.drawable.collect_service_driver);
        mWaitServiceDriverHeartThree.setImageResource(R.drawable.collect_service_driver);
        break;
      case 4:
        mWaitServiceDriverHeartOne.setImageResource(R.drawable.collect_service_driver);
        mWaitServiceDriverHeartTwo.setImageResource(R.drawable.collect_service_driver);
        mWaitServiceDriverHeartThree.setImageResource(R.drawable.collect_service_driver);
        mWaitServiceDriverHeartFour.setImageResource(R.drawable.collect_service_driver);
        break;
      case 5:
        mWaitServiceDriverHeartOne.setImageResource(R.drawable.collect_service_driver);
        mWaitServiceDriverHeartTwo.setImageResource(R.drawable.collect_service_driver);
        mWaitServiceDriverHeartThree.setImageResource(R.drawable.collect_service_driver);
        mWaitServiceDriverHeartFour.setImageResource(R.drawable.collect_service_driver);
        mWaitServiceDriverHeartFive.setImageResource(R.drawable.collect_service_driver);
        break;
      default:
        break;
    }
  }

  private void clearDriverHeart() {
    mWaitServiceDriverHeartOne.setImageResource(R.drawable.no_collect_service_driver);
    mWaitServiceDriverHeartTwo.setImageResource(R.drawable.no_collect_service_driver);
    mWaitServiceDriverHeartThree.setImageResource(R.drawable.no_collect_service_driver);
    mWaitServiceDriverHeartFour.setImageResource(R.drawable.no_collect_service_driver);
    mWaitServiceDriverHeartFive.setImageResource(R.drawable.no_collect_service_driver);
  }

  private void updataDriverAreadyServiceOrdersView() {
    if (TextUtils.isEmpty(mDriverAreadyServiceOrders)) {
      return;
    }
    // The count is placed into the resource format string, then the span runs from index 8 to 8
    // plus the count's length; for "12" that is 8 to 10, so the count is expected at index 8 of
    // the formatted text.
    String appointment_times = String.format(getResources().getString(R.string.wait_service_item_already_service_times), mDriverAreadyServiceOrders);
    SpannableString AppointmentService_display = MTextUtils.applySpans(appointment_times, R.color.remind, 8, String.valueOf(mDriverAreadyServiceOrders).toCharArray().length + 8);
    mWaitServiceAlreadyServiceTimes.setText(AppointmentService_display);
  }

  private void updataDistanceToClientView() {
    if (!TextUtils.isEmpty(mDistanceToClient)) {
      // The label and distance are joined, and the span runs from index 2 to the end of the joined
      // string; a 6-character label plus "3km" gives 2 to 9.
      String distance_to_client = getResources().getString(R.string.wait_service_item_distance_to_client) + mDistanceToClient;
      SpannableString distance_to_client_display = MTextUtils.applySpans(distance_to_client, R.color.text_important, 2, distance_to_client.toCharArray().length);
      mWaitServiceDistanceToClient.setText(distance_to_client_display);
    }
  }

  private void updataPredictArriveTime() {
    if (!TextUtils.isEmpty(mPredictArriveTime)) {
      // The span runs from index 2 to 2 plus the value's length; "5min" gives 2 to 6, so the value
      // is expected right after a two-character prefix.
      String predict_arrive_time = String.format(getResources().getString(R.string.wait_service_item_already_predict_arrive_times), mPredictArriveTime);
      SpannableString predict_arrive_timeDisplay = MTextUtils.applySpans(predict_arrive_time, R.color.text_important, 2, mPredictArriveTime.toCharArray().length + 2);
      mWaitServicePredictArriveTime.setText(predict_arrive_timeDisplay);
    }
  }

  private void updataDriverImage() {
    // Called on every setter call, so loadCircle runs again even when only text changed; the
    // stored URL, possibly null, is passed as it is.
    ImageLoad.loadCircle(mContext, mWaitServiceDriverImg, mDriverImageURL);
  }
}
