/*
 * Shows a popup with one timing row for the loading point and one per unloading point, each with
 * its start-end clock range and duration, plus an optional payment note. onCreate widens the
 * window to 90% of the screen width, for example 972 px on a 1080 px display. initViews then
 * inflates a row for each time point through addTimePoint into the install or load container.
 */
package cn.bravonix.client.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.OrderCoast;
import cn.bravonix.client.ui.base.FastDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ExtraDetailDialog extends FastDialog {

    private OrderCoast.ExtraDetail extraDetail;
    public ExtraDetailDialog(Context context,OrderCoast.ExtraDetail extraDetail) {
        super(context, R.layout.layout_extra_detail_dialog, R.style.fast_transparent_dialog_theme, true);
        this.extraDetail = extraDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (display.getWidth() * 0.9);
        window.setAttributes(layoutParams);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout install = (LinearLayout) findViewById(R.id.install_layout);
        LinearLayout load = (LinearLayout) findViewById(R.id.load_layout);
        if (extraDetail != null) {
            if (extraDetail.install != null) {
                // Type -1 marks the origin row. Destination rows pass their index, so only the
                // first destination gets a visible marker.
                addTimePoint(install, "发货地装货时间: ", extraDetail.install, -1);
            }
            if (extraDetail.load != null && extraDetail.load.size() > 0) {
                int size = extraDetail.load.size();
                for (int i = 0; i < size; i++) {
                    OrderCoast.ExtraDetail.TimePoint point = extraDetail.load.get(i);
                    addTimePoint(load, "收货地" + (i + 1) + "卸货时间: ", point, i);
                }
            }
            // Without a message, the text view keeps its layout text.
            if (!TextUtils.isEmpty(extraDetail.extraPaymentModeMsg)) {
                ((TextView)findViewById(R.id.text)).setText(extraDetail.extraPaymentModeMsg);
            }
        }
    }

    /**
     * Inflates one row, fills it from timePoint and appends it to root. start and end are epoch
     * seconds, converted to milliseconds and shown as HH:mm in GMT+8. total is a duration in
     * seconds, shown in minutes, or in hours and minutes once it reaches an hour.
     */
    private void addTimePoint(LinearLayout root, String text, OrderCoast.ExtraDetail.TimePoint timePoint, int type) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_extra_detail_dialog, null);
        TextView time = (TextView) layout.findViewById(R.id.time_text);
        TextView spaceText = (TextView) layout.findViewById(R.id.time_text_space);
        ImageView pointImage = (ImageView) layout.findViewById(R.id.point);
        long start = timePoint.start * 1000L;
        long end = timePoint.end * 1000L;
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        sf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        spaceText.setText(sf.format(new Date(start)) + "-" + sf.format(new Date(end)));
        int hour;
        // For example, total 5400 gives minnutes 90 and hour 1, so the text is 1小时30分钟. Total 1800
        // gives hour 0 and just 30分钟. Seconds under a full minute are dropped by integer division.
        int minnutes = timePoint.total / 60;
        hour = minnutes / 60;
        String str = minnutes + "分钟";
        if (hour != 0) {
            str = hour + "小时" + minnutes % 60 + "分钟";
        }
        sf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        time.setText(text + str);
        // -1 draws a blue dot and 0 a red one. Higher indexes keep the red image but make it
        // INVISIBLE, so the dot is hidden while it still takes up its space.
        if (type == -1) {
            pointImage.setVisibility(View.VISIBLE);
            pointImage.setImageResource(R.drawable.shape_cirle_point_blue);
        } else if (type == 0) {
            pointImage.setVisibility(View.VISIBLE);
            pointImage.setImageResource(R.drawable.shape_cirle_point_red);
        } else {
            pointImage.setVisibility(View.INVISIBLE);
            pointImage.setImageResource(R.drawable.shape_cirle_point_red);
        }
        root.addView(layout);
    }
}
