/*
 * Shows a row of five heart images as a level from 0 to 5. Both constructors inflate the row and
 * set every heart to the empty image. setHeart first clears all five and then fills the first i,
 * so any value outside 1 to 5, including 0 or a negative number, leaves every heart empty.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bravonix.client.R;

public class InRealTimeDriverHeartView extends LinearLayout {

    /**
     * Kept only so initView can inflate the layout after either constructor.
     */
    private Context mContext;
    private ImageView mHeart_1;
    private ImageView mHeart_2;
    private ImageView mHeart_3;
    private ImageView mHeart_4;
    private ImageView mHeart_5;

    public InRealTimeDriverHeartView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public InRealTimeDriverHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Attaches the layout to this view and finds the five hearts by id. Each starts with the empty
     * image, so a view never given a value shows none filled.
     */
    private void initView(){
        View inflate = View.inflate(mContext, R.layout.driver_heart, this);
        mHeart_1 = (ImageView)inflate.findViewById(R.id.wait_service_driver_heart_1);
        mHeart_1.setBackgroundResource(R.drawable.in_real_time_driver_heart_no);
        mHeart_2 = (ImageView)inflate.findViewById(R.id.wait_service_driver_heart_2);
        mHeart_2.setBackgroundResource(R.drawable.in_real_time_driver_heart_no);
        mHeart_3 = (ImageView)inflate.findViewById(R.id.wait_service_driver_heart_3);
        mHeart_3.setBackgroundResource(R.drawable.in_real_time_driver_heart_no);
        mHeart_4 = (ImageView)inflate.findViewById(R.id.wait_service_driver_heart_4);
        mHeart_4.setBackgroundResource(R.drawable.in_real_time_driver_heart_no);
        mHeart_5 = (ImageView)inflate.findViewById(R.id.wait_service_driver_heart_5);
        mHeart_5.setBackgroundResource(R.drawable.in_real_time_driver_heart_no);
    }

    /**
     * The reset comes first because the cases only ever set hearts to filled; without it,
     * setHeart(4) followed by setHeart(2) would leave hearts 3 and 4 filled. For setHeart(3),
     * hearts one to three show the filled image and four and five the empty one.
     */
    public void setHeart(int i){
        mHeart_1.setBackgroundResource(R.drawable.in_real_time_driver_heart_no);
        mHeart_2.setBackgroundResource(R.drawable.in_real_time_driver_heart_no);
        mHeart_3.setBackgroundResource(R.drawable.in_real_time_driver_heart_no);
        mHeart_4.setBackgroundResource(R.drawable.in_real_time_driver_heart_no);
        mHeart_5.setBackgroundResource(R.drawable.in_real_time_driver_heart_no);
        switch (i){
            case 1:
                mHeart_1.setBackgroundResource(R.drawable.in_real_time_driver_heart_yes);
                break;
            case 2:
                mHeart_1.setBackgroundResource(R.drawable.in_real_time_driver_heart_yes);
                mHeart_2.setBackgroundResource(R.drawable.in_real_time_driver_heart_yes);
                break;
            case 3:
                mHeart_1.setBackgroundResource(R.drawable.in_real_time_driver_heart_yes);
                mHeart_2.setBackgroundResource(R.drawable.in_real_time_driver_heart_yes);
                mHeart_3.setBackgroundResource(R.drawable.in_real_time_driver_heart_yes);
                break;
            case 4:
                mHeart_1.setBackgroundResource(R.drawable.in_real_time_driver_heart_yes);
                mHeart_2.setBackgroundResource(R.drawable.in_real_time_driver_heart_yes);
                mHeart_3.setBackgroundResource(R.drawable.in_real_time_driver_heart_yes);
                mHeart_4.setBackgroundResource(R.drawable.in_real_time_driver_heart_yes);
                break;
            case 5:
                mHeart_1.setBackgroundResource(R.drawable.in_real_time_driver_heart_yes);
                mHeart_2.setBackgroundResource(R.drawable.in_real_time_driver_heart_yes);
                mHeart_3.setBackgroundResource(R.drawable.in_real_time_driver_heart_yes);
                mHeart_4.setBackgroundResource(R.drawable.in_real_time_driver_heart_yes);
                mHeart_5.setBackgroundResource(R.drawable.in_real_time_driver_heart_yes);
                break;
            // Any other value keeps the all-empty state set above.
            default:
                break;
        }
    }
}
