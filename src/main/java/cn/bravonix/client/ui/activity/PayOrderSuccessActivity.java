/*
 * Shows the order-placed screen that follows a paid move order. The order number arrives as an int
 * extra. Confirm opens that order's details and closes this screen, while back just closes it.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastActivity;

/**
 * 下单成功
 */
public class PayOrderSuccessActivity extends FastActivity {

    private static final String ORDER_NUM_TAG = "orderNumTag";


    @BindView(R.id.common_title)
    TextView mTitle;

    public static void start(Activity activity, int orderNum) {
        Intent intent = new Intent();
        intent.setClass(activity, PayOrderSuccessActivity.class);
        intent.putExtra(ORDER_NUM_TAG, orderNum);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payordersuccess);
        mTitle.setText("下单成功");
        // Defaults to 0 when the extra is missing.
        final int orderNum = getIntent().getIntExtra(ORDER_NUM_TAG, 0);
        // Confirm is wired here by hand. Only the title and the back button go through the
        // binding.
        Button button = (Button) findViewById(R.id.btn_confirm);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.start(PayOrderSuccessActivity.this, orderNum);
                finish();
            }
        });
    }

    @OnClick(R.id.back_barbutton)
    public void onClick(View v) {
        finish();
    }
}
