/*
 * Shows the confirmation screen after a cost objection has been submitted. It only sets its title,
 * and both the back button and the OK button finish it, which returns to whatever screen launched
 * it.
 */
package cn.bravonix.client.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastActivity;

/**
 * 费用异议提交结果: 提示异议已受理, 客服会尽快处理
 */
public class CostDiscrepancyResultActivity extends FastActivity {

    @BindView(R.id.common_title)
    TextView mTvTitle;

    /**
     * Launches with no extras, so there is nothing to read back in onCreate and no result goes
     * back to the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CostDiscrepancyResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_discrepancy_result);
        mTvTitle.setText("费用异议");
    }

    @OnClick({R.id.back_barbutton, R.id.btn_cost_discrepancy_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_barbutton:
            case R.id.btn_cost_discrepancy_ok:
                finish();
                break;
        }
    }
}
