/*
 * Renders one driver's details as a single item: photo, name, favourite star, car type, a
 * zero-to-five heart rating, served-order count, distance and predicted arrival time. The
 * constructors inflate the layout into this view and let ButterKnife fill the view fields. Each
 * public setter stores one value in a private field and then calls refreshViews, which redraws
 * every part from all fields at once. Because of that, setters can be called in any order, and
 * every call also passes the photo URL to the image view again.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;
import cn.bravonix.client.network.image.ImageCacheManager;
import cn.bravonix.client.utils.MTextUtils;

/**
 * Description:显示等待服务页面的司机信息条目
 */
public class WaitServiceDriverItem extends LinearLayout {

    /**
     * Display state read by refreshViews. The String fields stay null until their setter runs, and
     * for most text parts a null or empty value keeps the text already shown rather than clearing
     * it.
     */
    private String driverImageUrl;
    private String driverName;
    private boolean isCollect = false;
    private String driverCarType;
    private int driverHeart;
    private String serviceOrderCount;
    private String distanceToClient;
    private String predictArriveTime;


    /**
     * Used only to inflate the layout in initView.
     */
    private Context context;

    @InjectView(R.id.waitservice_driver_img)
    CircleNetImage mWaitServiceDriverImg;
    @InjectView(R.id.waitservice_driver_name)
    TextView mWaitServiceDriverName;
    @InjectView(R.id.waitservice_driver_collection_icon)
    ImageView mWaitServiceDriverCollectionIcon;
    @InjectView(R.id.waitservice_driver_car_type)
    TextView mWaitServiceDriverCarType;
    @InjectView(R.id.waitservice_driver_heart_one)
    ImageView mWaitServiceDriverHeartOne;
    @InjectView(R.id.waitservice_driver_heart_two)
    ImageView mWaitServiceDriverHeartTwo;
    @InjectView(R.id.waitservice_driver_heart_three)
    ImageView mWaitServiceDriverHeartThree;
    @InjectView(R.id.waitservice_driver_heart_four)
    ImageView mWaitServiceDriverHeartFour;
    @InjectView(R.id.waitservice_driver_heart_five)
    ImageView mWaitServiceDriverHeartFive;

    @InjectView(R.id.waitservice_already_service_times)
    TextView mWaitServiceAlreadyServiceTimes;
    @InjectView(R.id.waitservice_distance_to_client)
    TextView mWaitServiceDistanceToClient;
    @InjectView(R.id.waitservice_predict_arrive_time)
    TextView mWaitServicePredictArriveTime;
    @InjectView(R.id.waitservice_item_line)
    ImageView mWaitServiceItemLine;
    @InjectView(R.id.relativeLayout)
    RelativeLayout mWaitServiceRelativeLayout;
    @InjectView(R.id.waitservice_driver_heart_relativeLayout)
    LinearLayout mWaitServiceDriverHeartRelativeLayout;
    @InjectView(R.id.waitservice_driver_noheart)
    TextView mWaitServiceNoHeart;

    public WaitServiceDriverItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public WaitServiceDriverItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as root attaches the inflated layout to this view and returns this view.
        // ButterKnife.inject(view) below therefore binds the fields of this item through
        // WaitServiceDriverItem$$ViewInjector.
        View view = View.inflate(context, R.layout.item_wait_service_detail, this);
        ButterKnife.inject(view);
    }


    /**
     * Every setter calls this, so one new value redraws all parts. Values set earlier are drawn
     * again each time, and the driver image URL goes to the image view on each call, even when
     * only another field changed.
     */
    private void refreshViews() {
        updateLineVisibility();
        updateDriverName();
        updateCollectIcon();
        updateCarType();
        updateHearts();
        updateServiceCount();
        updateDistance();
        updatePredictArriveTime();
        updateDriverImage();

    }

    private void updateLineVisibility() {
        // The divider and the distance/arrival block appear only when both distance and arrival
        // time are non-empty. For example, distance "1.2km" with no arrival time hides both.
        if (!TextUtils.isEmpty(distanceToClient) && !TextUtils.isEmpty(predictArriveTime)) {
            mWaitServiceItemLine.setVisibility(View.VISIBLE);
            mWaitServiceRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            mWaitServiceItemLine.setVisibility(View.GONE);
            mWaitServiceRelativeLayout.setVisibility(View.GONE);
        }
    }


    private void updateDriverName() {
        // A null or empty name keeps whatever text the view already has.
        if (!TextUtils.isEmpty(driverName)) {
            mWaitServiceDriverName.setText(driverName);
        }
    }

    private void updateCollectIcon() {
        if (isCollect) {
            mWaitServiceDriverCollectionIcon.setImageResource(R.drawable.ic_stars_pressed);
        } else {
            mWaitServiceDriverCollectionIcon.setImageResource(R.drawable.ic_stars_unpressed);
        }
    }

    private void updateCarType() {
        if (!TextUtils.isEmpty(driverCarType)) {
            mWaitServiceDriverCarType.setText(driverCarType);
        }
    }

    private void updateHearts() {
        // Resetting all five hearts to the background image first lets a lower rating replace a
        // higher one. The two visibility lines undo an earlier zero rating before the switch runs.
        resetHearts();
        mWaitServiceNoHeart.setVisibility(View.GONE);
        mWaitServiceDriverHeartRelativeLayout.setVisibility(View.VISIBLE);
        // Rating 3 fills hearts one to three and leaves four and five on the background. Rating 0
        // swaps the heart row for the no-heart text. A value outside 0 to 5, such as 7 or -1,
        // matches no case and shows the row with all five empty.
        switch (driverHeart) {
            case 0:
                mWaitServiceNoHeart.setVisibility(View.VISIBLE);
                mWaitServiceDriverHeartRelativeLayout.setVisibility(View.GONE);
                break;
            case 1:
                mWaitServiceDriverHeartOne.setImageResource(R.drawable.ic_heart);
                break;
            case 2:
                mWaitServiceDriverHeartOne.setImageResource(R.drawable.ic_heart);
                mWaitServiceDriverHeartTwo.setImageResource(R.drawable.ic_heart);
                break;
            case 3:
                mWaitServiceDriverHeartOne.setImageResource(R.drawable.ic_heart);
                mWaitServiceDriverHeartTwo.setImageResource(R.drawable.ic_heart);
                mWaitServiceDriverHeartThree.setImageResource(R.drawable.ic_heart);
                break;
            case 4:
                mWaitServiceDriverHeartOne.setImageResource(R.drawable.ic_heart);
                mWaitServiceDriverHeartTwo.setImageResource(R.drawable.ic_heart);
                mWaitServiceDriverHeartThree.setImageResource(R.drawable.ic_heart);
                mWaitServiceDriverHeartFour.setImageResource(R.drawable.ic_heart);
                break;
            case 5:
                mWaitServiceDriverHeartOne.setImageResource(R.drawable.ic_heart);
                mWaitServiceDriverHeartTwo.setImageResource(R.drawable.ic_heart);
                mWaitServiceDriverHeartThree.setImageResource(R.drawable.ic_heart);
                mWaitServiceDriverHeartFour.setImageResource(R.drawable.ic_heart);
                mWaitServiceDriverHeartFive.setImageResource(R.drawable.ic_heart);
                break;
        }
    }

    private void resetHearts() {
        mWaitServiceDriverHeartOne.setImageResource(R.drawable.ic_heart_bg);
        mWaitServiceDriverHeartTwo.setImageResource(R.drawable.ic_heart_bg);
        mWaitServiceDriverHeartThree.setImageResource(R.drawable.ic_heart_bg);
        mWaitServiceDriverHeartFour.setImageResource(R.drawable.ic_heart_bg);
        mWaitServiceDriverHeartFive.setImageResource(R.drawable.ic_heart_bg);
    }

    private void updateServiceCount() {
        // This runs on every refresh; the count text is left as it is until a count is set.
        if (serviceOrderCount == null) {
            return;
        }
        // String.format places the count into the string resource template.
        String alreadyServiceTimes = String.format(getResources().getString(R.string.wait_service_already_service_times), serviceOrderCount);

        // The coloured range starts at character 8 and spans the count's length, so it covers the
        // count only when the template puts it at index 8. For count "12", the range is 8 to 10 in
        // #fd6138.
        Spannable value = MTextUtils.getColorSpan(alreadyServiceTimes, "#fd6138", 8, (String.valueOf(serviceOrderCount)).toCharArray().length + 8);
        mWaitServiceAlreadyServiceTimes.setText(value);
    }

    private void updateDistance() {
        if (!TextUtils.isEmpty(distanceToClient)) {
            String distance = getResources().getString(R.string.wait_service_distance) + distanceToClient;
            // Everything from index 2 to the end of label plus distance is coloured. For a
            // combined 9-character string, the range is 2 to 9.
            Spannable value = MTextUtils.getColorSpan(distance, "#000000", 2, distance.toCharArray().length);
            mWaitServiceDistanceToClient.setText(value);
        }
    }

    private void updatePredictArriveTime() {
        if (!TextUtils.isEmpty(predictArriveTime)) {

            // The black range runs from index 2 over the time's own length, e.g. 2 to 6 for a
            // four-character time. It lines up with the time only when the template places the
            // time right after its first two characters.
            String arriveTime = String.format(getResources().getString(R.string.wait_service_arrive_time), predictArriveTime);
            Spannable value = MTextUtils.getColorSpan(arriveTime, "#000000", 2, predictArriveTime.toCharArray().length + 2);

            mWaitServicePredictArriveTime.setText(value);
        }
    }

    private void updateDriverImage() {
        // The URL and the image loader from ImageCacheManager are passed on every refresh,
        // including while driverImageUrl is still null.
        mWaitServiceDriverImg.setImageUrl(driverImageUrl, ImageCacheManager.getInstance().getImageLoader());
    }

    /**
     * Returns the tag stored on the photo view by setImageTAG. This class never reads the tag
     * itself.
     */
    public Object getImageTAG() {
        return mWaitServiceDriverImg.getTag();
    }

    public void setDistanceToClient(String distanceToClient) {
        this.distanceToClient = distanceToClient;
        refreshViews();
    }

    /**
     * The count is kept as a String. null leaves the count text untouched, while an empty string
     * is still formatted into the template.
     */
    public void setDriverAreadyServiceOrders(String serviceOrders) {
        this.serviceOrderCount = serviceOrders;
        refreshViews();
    }

    public void setDriverCarType(String carType) {
        this.driverCarType = carType;
        refreshViews();
    }

    public void setDriverHeart(int driverHeart) {
        this.driverHeart = driverHeart;
        refreshViews();
    }

    public void setDriverImageURL(String driverImageURL) {
        this.driverImageUrl = driverImageURL;
        refreshViews();
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
        refreshViews();
    }

    public void setImageTAG(Object imageUrl) {
        mWaitServiceDriverImg.setTag(imageUrl);
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
        refreshViews();
    }

    public void setPredictArriveTime(String predictArriveTime) {
        this.predictArriveTime = predictArriveTime;
        refreshViews();
    }

}
