/*
 * Hosts two invoice tabs, apply and record, each with an inflated indicator showing its title
 * string, plus a back button and a fixed title. It extends FragmentActivity directly, so
 * FastActivity's keyboard, analytics and broadcast handling do not apply. Tab switches reported by
 * FragmentTabManager are passed on to one OnTabChange listener, which can be set from outside and
 * is skipped while unset.
 */
package cn.bravonix.client.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.fragment.InvoiceApplyFragment;
import cn.bravonix.client.ui.fragment.InvoiceRecordFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;
import cn.bravonix.client.ui.view.ViewBuilder;

/**
 * 管理发票的Activity宿主
 *
 */
public class InvoiceManagerActivity extends FragmentActivity {

    public static final String TAG_APPLY_INVOICE = "apply_invoice";
    public static final String TAG_INVOICE_RECORD = "invoice_record";
    /**
     * Package-visible; null until a setter runs.
     */
    OnTabChange tabChangeListener;
    private FragmentTabManager tabManager;
    private TabHost tabHost;
    private TabWidget tabWidget;
    private ImageButton backButton;
    private TextView titleView;
    /**
     * Both entries pass false as keepFragment, which setupViews hands to addTab; the order here is
     * the tab order.
     */
    private FragmentTabInfo[] tabInfos = new FragmentTabInfo[] {
            new FragmentTabInfo(TAG_APPLY_INVOICE,
                    R.string.tab_apply_invoice, 0, InvoiceApplyFragment.class,
                    false),
            new FragmentTabInfo(TAG_INVOICE_RECORD,
                    R.string.tab_invoice_record, 0, InvoiceRecordFragment.class,
                    false), };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoice);

        setupViews();
    }

    private View createTabIndicator(FragmentTabInfo info) {
        // Inflated without a parent, so each tab gets its own indicator view; the text comes from
        // the entry's titleResId.
        View rltTabIndicator = getLayoutInflater().inflate(
                R.layout.layout_order_tab_indicator, null);
        TextView txtTag = (TextView) rltTabIndicator.findViewById(R.id.txtTag);
        txtTag.setText(info.titleResId);
        return rltTabIndicator;
    }

    private void setupViews() {
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup is required before tabs are added to a TabHost found by id.
        tabHost.setup();
        tabWidget = tabHost.getTabWidget();

        // The callback reads tabChangeListener at each switch, so a listener set after setup still
        // receives changes.
        tabManager = new FragmentTabManager(this, tabHost,
                R.id.realtabcontent,
                new FragmentTabManager.IActivityTabChanged() {

                    @Override
                    public void onTabChanged(String sTabId) {
                        if (tabChangeListener != null) {
                            tabChangeListener.onTabChanged(sTabId);
                        }
                    }

                });

        for (FragmentTabInfo info : tabInfos) {
            TabHost.TabSpec tabSpecApply = tabHost.newTabSpec(info.tag).setIndicator(
                    createTabIndicator(info));
            // No arguments Bundle is given to either fragment.
            tabManager.addTab(tabSpecApply, info.fragmentClass, null, info.keepFragment);
        }

        backButton = (ImageButton) ViewBuilder.findView(this, R.id.title_activity_backbtn);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView = (TextView) ViewBuilder.findView(this, R.id.title_text);
        updateTitle();
    }

    private void updateTitle() {
        titleView.setText(getResources().getString(R.string.tab_my_invoice));
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, InvoiceManagerActivity.class));
    }

    /**
     * Alias of setOnTabChangeListener; either one replaces the single stored listener.
     */
    public void setOnTabChange(OnTabChange tabChangeListener) {
        setOnTabChangeListener(tabChangeListener);
    }

    public void setOnTabChangeListener(OnTabChange tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    /**
     * 标签切换回调
     */
    public interface OnTabChange {
        void onTabChanged(String sTabId);
    }

}
