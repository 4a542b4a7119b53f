/*
 * Shows the order list screen. onCreate inflates the layout, injects views and sets the title. It
 * then points the shared static URL of the order-list fragment base class at the all-orders
 * endpoint and swaps an all-orders fragment into the container. Last, it may open one driver
 * dialog, chosen from the launching Intent's extras, and keeps it in a field so onDestroy can
 * dismiss it. Both the system back key and the title-bar back button leave through handBackPress,
 * which starts MainActivity with restore extras and finishes this activity.
 */
package cn.bravonix.client.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.OrderListFragmentABS;
import cn.bravonix.client.controller.fragment.OrderListFragmentAll;
import cn.bravonix.client.dialog.DialogAutoDistributeDriver;
import cn.bravonix.client.dialog.DialogSerivceDriver;
import cn.bravonix.client.mode.WaitServiceDriverInfo;

public class OrderListActivity extends FastActivity {

    private static final String TAG = OrderListActivity.class.getSimpleName();

    @InjectView(R.id.common_title)
    TextView mCommonTitle;

    private DialogAutoDistributeDriver mDialogAutoDistributeDriver;
    private DialogSerivceDriver mDialogSerivceDriver;

    private WaitServiceDriverInfo mWaitServiceDriverInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_order);
        ButterKnife.inject(this);

        initTitle();

        // The URL is a static field on the base fragment class, so it has to be set before the
        // fragment is added. Every user of that static shares the value until something overwrites
        // it.
        OrderListFragmentABS.mURL  = "http://www.shipper.example/OrderApi/getAllOrder";
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction openTransaction = mFragmentManager.beginTransaction();
        openTransaction.replace(R.id.fl_orderlist, new OrderListFragmentAll());
        openTransaction.commit();

        showWaitServiceDriverDialog();
    }

    private void initTitle() {
        mCommonTitle.setText(getResources().getString(R.string.order_list_title));
    }

    private void showWaitServiceDriverDialog() {

        // A missing extra yields -1, so only an explicit 0 opens the auto-distribute dialog. Any
        // other value, including -1, tries the service-driver dialog instead.
        int time = getIntent().getIntExtra("WaitServiceTimeOver", -1);
        if (time == 0) { //自动分配

            mDialogAutoDistributeDriver = new DialogAutoDistributeDriver(this);
            mDialogAutoDistributeDriver.show();
        } else {

            mWaitServiceDriverInfo = (WaitServiceDriverInfo) getIntent().getParcelableExtra("WaitServiceDriverInfo");
            // No dialog is shown when the driver info extra is absent or lacks a distance or an
            // arrival time. For example, a plain launch with no extras returns here.
            if(mWaitServiceDriverInfo == null
                    || TextUtils.isEmpty(mWaitServiceDriverInfo.getDistance())
                    || TextUtils.isEmpty(mWaitServiceDriverInfo.getArrive_time())) {
                return;
            }
            mDialogSerivceDriver = new DialogSerivceDriver(this, mWaitServiceDriverInfo);
            mDialogSerivceDriver.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Either dialog stays null when it was never created, so each is checked before
        // dismissing. Dismissing before super.onDestroy keeps a shown dialog from staying attached
        // to a finishing activity.
        if (mDialogAutoDistributeDriver != null) {
            mDialogAutoDistributeDriver.dismiss();
        }
        if (mDialogSerivceDriver != null) {
            mDialogSerivceDriver.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        handBackPress();
    }

    @OnClick(R.id.back_barbutton)
    void handBackPress() {

        // Returns to MainActivity by starting it explicitly, passing isRestore true and
        // MainPageMemento 0. finish then removes this screen.
        Intent intent=new Intent(getBaseContext(), MainActivity.class);
        intent.putExtra("isRestore", true);
        intent.putExtra("MainPageMemento", 0);
        startActivity(intent);
        finish();
    }
}
