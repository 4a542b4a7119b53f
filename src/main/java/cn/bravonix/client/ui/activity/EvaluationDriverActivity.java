/*
 * Screen for evaluating a driver on an order. onCreate sets the layout, binds the views, builds a
 * host with one tab showing EvaluationDriverFragment, and sets the title. It then reads the order
 * id from the launching intent's extras under the key orderID, and getOrderId exposes that id.
 */
package cn.bravonix.client.ui.activity;

import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.fragment.EvaluationDriverFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;

public class EvaluationDriverActivity extends FastActivity {

    public static final String TAB_TAG = "EvaluationDriver";

    /**
     * initTabs adds one tab per entry, so this single entry yields exactly one tab.
     */
    private FragmentTabInfo[] tabInfos = {
            new FragmentTabInfo(TAB_TAG, 0, 0, EvaluationDriverFragment.class, true),
    };

    @InjectView(android.R.id.tabhost)
    TabHost mTabHost;

    @InjectView(R.id.text_view_title)
    TextView mTitle;

    @OnClick(R.id.left_back)
    void jumpToMainActivity() {
        finish();
    }

    private FragmentTabManager tabManager;

    private String orderId;
    public String getOrderId() {
        return orderId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evalute_driver_activity);
        // Injection must follow setContentView so the views exist. It must also precede initTabs
        // and setText, which use mTabHost and mTitle.
        ButterKnife.inject(this);
        initTabs();
        mTitle.setText(R.string.evaluate_content);

        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString("orderID");

    }

    /**
     * 初始化选项卡管理器
     */
    private void initTabs() {
        // setup must run before tabs are added, because the host is found by id rather than being
        // hosted by a TabActivity.
        mTabHost.setup();

        tabManager = new FragmentTabManager(this, mTabHost,
                R.id.realtabcontent);

        // 初始化选项卡
        Bundle args = new Bundle();
        for (FragmentTabInfo info : tabInfos) {
            tabManager.addTab(
                    mTabHost.newTabSpec(info.tag)
                            .setIndicator(""),
                    info.fragmentClass, args, false);
        }
    }
}
