/*
 * Screen fragment listing the user's favourite drivers in a pull-to-refresh list, fetched page by
 * page. onViewCreated wires the refresh, load-more and edit listeners, creates the shared
 * driverList and adapter, and loads page 1. loadDrivers sends pageIndex and pageSize, and the
 * reply handler fills driverList and computes pageCount. The paging fields are shared state that
 * the listeners and the reply handler read and write. onStop cancels the pending list and delete
 * requests.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.CollectDriverActivity;
import cn.bravonix.client.mode.CollectDriverInfo;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.RequestManager;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/**
 * 收藏司机页面
 *
 */
public class CollectDriverFragment extends FastFragment {

    @InjectView(R.id.collected_driver_listview)
    ZrcListView mListView;

    @InjectView(R.id.no_collected_drivers)
    TextView mNoCollectionDrivers;

    CollectDriverFragment$CollectDriverAdapter adapter;
    /**
     * The same List object the adapter holds; replies and deletions change it in place.
     */
    List<CollectDriverInfo> driverList;

    /**
     * Set in onAttach; the cast requires the host to be a CollectDriverActivity.
     */
    CollectDriverActivity activity;

    /**
     * Only the most recent list request, which onStop cancels.
     */
    private BRJsonRequest request;

    int pageIndex = 1;// 页码，初始化为1
    int pageSize = 10;// 每页数量
    int totalCount = 0;// 总数量
    /**
     * Derived from total by the reply handler; stays 0 until the first reply.
     */
    int pageCount = 0;// 页面总数量

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (CollectDriverActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_driver, container, false);
        // Must come before setupListView, which uses the injected mListView.
        ButterKnife.inject(this, view);
        setupListView();
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.cancelRequest();
        request.cancel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupAdapter runs after the listeners. It creates driverList and the adapter before
        // calling loadDrivers, since the reply handler writes into driverList.
        setupListeners();
        setupEditListener();
        setupAdapter();
        setupDivider();
    }

    private void setupListView() {
        final FragmentActivity context = getActivity();

        SimpleHeader header = new SimpleHeader(context);
        header.a(Color.parseColor("#4cc1d3"));
        header.b(Color.parseColor("#4cc1d3"));
        // 设置下拉刷新的view
        mListView.setHeadable(header);

        SimpleFooter footer = new SimpleFooter(context);
        footer.a(Color.parseColor("#4cc1d3"));
        mListView.setFootable(footer);
        // Overridden later by setupDivider, which sets 30 in onViewCreated after this runs in
        // onCreateView.
        mListView.setDividerHeight(0);

        // 设置列表项出现动画
        mListView.setItemAnimForTopIn(R.anim.topitem_in);
        mListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
    }

    private void setupListeners() {
        mListView.setOnRefreshStartListener(new CollectDriverFragment$2(this));

        // 加载更多
        mListView.setOnLoadMoreStartListener(new CollectDriverFragment$3(this));
    }

    private void setupEditListener() {
        activity.setEditListener(new CollectDriverFragment$4(this));
    }

    private void setupAdapter() {
        driverList = new ArrayList<>();
        adapter = new CollectDriverFragment$CollectDriverAdapter(activity, driverList);
        mListView.setAdapter(adapter);
        loadDrivers();
    }

    private void setupDivider() {
        int dividerHeight = 30;
        mListView.setDividerHeight(dividerHeight);
    }

    /**
     * The reply handler reads pageIndex when the reply arrives. Each call replaces request, so
     * only the newest load can be cancelled.
     */
    final void loadDrivers() {
        // 响应回调
        CollectDriverFragment$1 cb = new CollectDriverFragment$1(this);
        // 请求参数
        RequestParams params = new RequestParams(ApplicationController.getInstance().getToken());
        params.putInt("pageIndex", pageIndex);
        params.putInt("pageSize", pageSize);
        request = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                .setListener(cb)
                .setErrorListener(new BRErrorListener(activity))
                .setUrl("http://www.delivery.example/userInterface/getFavouriteDriverList")
                .setParams(params)
                .build();
        RequestQueue queue = RequestManager.getInstance().getRequestQueue();
        request.enqueue(queue);
    }
}
