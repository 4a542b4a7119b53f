/*
 * Shows a dialog with the assigned driver's photo, name, car number, distance, arrival time,
 * free-wait note and over-step fare, all taken from a WaitServiceDriverInfo given at construction.
 * FastDialog's onCreate sets the layout and calls initViews, which sizes the window and wires the
 * close and phone buttons. This class's onCreate then injects the annotated view fields and fills
 * them in bindDriverInfo. The dialog is built not cancelable, so the back key and outside taps
 * leave it open; the close button calls dismiss.
 */
package cn.bravonix.client.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.WaitServiceDriverInfo;
import cn.bravonix.client.network.image.ImageCacheManager;
import cn.bravonix.client.ui.base.FastDialog;
import cn.bravonix.client.utils.ContactUtils;
import cn.bravonix.client.utils.MTextUtils;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 等待服务界面司机信息对话框
 */
public class DialogSerivceDriver extends FastDialog {

    @InjectView(R.id.choose_order_car_info_driver_image)
    NetworkImageView mDriverImage;

    @InjectView(R.id.choose_order_car_info_driver_name)
    TextView mDriverName;

    @InjectView(R.id.choose_order_car_info_driver_number)
    TextView mDriverNumber;

    @InjectView(R.id.choose_order_car_info_driver_telephone)
    ImageView mDriverTelephone;

    @InjectView(R.id.choose_order_car_info_distance_sendlocation)
    TextView mDistanceSendLocation;

    @InjectView(R.id.choose_order_car_info_sendtime)
    TextView mSendTime;

    @InjectView(R.id.choose_order_car_info_free_wait_time_tips)
    TextView mFreeWaitTimeTips;

    @InjectView(R.id.choose_order_car_info_over_step)
    TextView mOverStep;

    private ImageView closeButton;
    /**
     * Read by bindDriverInfo and by the phone click handler, so it must be non-null by the time
     * onCreate runs.
     */
    WaitServiceDriverInfo driverInfo;

    public DialogSerivceDriver(Context context,WaitServiceDriverInfo driverInfo) {
        // Passes cancelable false, so FastDialog turns off both back-key cancel and cancel on
        // outside touch.
        super(context, R.layout.dialog_wait_order_car_info, false);
        this.driverInfo=driverInfo;
    }

    @Override
    protected void initViews() {
        Window win = getWindow();
        Display display = win.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = win.getAttributes();
        // The width is 85% of the display width, truncated: a 1080-pixel display gives 918. The
        // window's other attributes stay as they were.
        lp.width = (int) (display.getWidth() * 0.85); // 设置宽度
        win.setAttributes(lp);

        closeButton= (ImageView) findViewById(R.id.wait_order_car_info_close_dialog);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // initViews runs inside super.onCreate, before ButterKnife.inject, so the two fields it
        // needs are looked up by hand. The later inject assigns the same views again.
        mDriverImage= (NetworkImageView) findViewById(R.id.choose_order_car_info_driver_image);

        // The head_default drawable shows while no URL is loaded, and also when loading fails.
        mDriverImage.setDefaultImageResId(R.drawable.head_default);
        mDriverImage.setErrorImageResId(R.drawable.head_default);
        mDriverTelephone= (ImageView) findViewById(R.id.choose_order_car_info_driver_telephone);


        mDriverTelephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null phone does nothing. Any non-null value, even an empty string, goes to
                // callPhone.
                if (driverInfo.getPhone()!=null){
                    ContactUtils.getInstance().callPhone(getContext(),driverInfo.getPhone());
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, which has already set the content view that inject
        // searches, and before bindDriverInfo, which uses the injected text fields.
        ButterKnife.inject(this);
        //绑定司机信息
        bindDriverInfo();

    }

    private void bindDriverInfo() {

        String imgUrl = driverInfo.getImage();
        // A null or empty URL is skipped, so the image keeps its default drawable.
        if (!TextUtils.isEmpty(imgUrl)) {
            mDriverImage.setImageUrl(imgUrl, ImageCacheManager.getInstance().getImageLoader());

        }

        String name=driverInfo.getName();
        // Name and car number are set only when non-empty; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(name)){
            mDriverName.setText(name);
        }
        String number=driverInfo.getCarNum();

        if (!TextUtils.isEmpty(number)){
            mDriverNumber.setText(number);
        }

        Resources resources = context.getResources();

        String distancestr= resources.getString(R.string.wiat_choose_order_distance_tips_txt);
        String distanceTips = String.format(distancestr,driverInfo.getDistance());
        // Passes 5 and the full formatted length as the highlight range for the #fd6138 colour.
        mDistanceSendLocation.setText(MTextUtils.highlight(distanceTips,"#fd6138",5,distanceTips.length()));

        String TimeTips=resources.getString(R.string.wiat_choose_order_sendtime_tips_txt);
        // With no arrival time, the send-time view keeps whatever text the layout gave it.
        if (driverInfo.getArrive_time()!=null){
            String overTime = String.format(TimeTips,driverInfo.getArrive_time());
            // The range runs from 2 to the arrival-time length plus 2, so it covers as many
            // characters as the arrival time: "15" gives 2 to 4.
            mSendTime.setText(MTextUtils.highlight(overTime,"#fd6138",2,driverInfo.getArrive_time().toCharArray().length+2));
        }

        String freeTime=resources.getString(R.string.wiat_choose_order_free_wait_time_tips_txt);

        // The free-wait and over-step tips are always formatted and set, with no null check. Their
        // highlight ranges start at 4 and at 2 and run to the end of the text.
        String freeTimeTips=String.format(freeTime,driverInfo.getTime_memo());
        mFreeWaitTimeTips.setText(MTextUtils.highlight(freeTimeTips,"#fd6138",4,freeTimeTips.length()));


        String overStepStr=resources.getString(R.string.wiat_choose_order_over_step_tips_txt);
        String overStepTips=String.format(overStepStr,driverInfo.getFare());
        mOverStep.setText(MTextUtils.highlight(overStepTips, "#fd6138", 2, overStepTips.length()));
    }


}
