/*
 * Shows the signed-in user's saved routes as a paged list, with pull-to-refresh and load-more. It
 * can also be opened in a mode for picking a route. onViewCreated reads the arguments, wires the
 * list view and adapter, then fetches page 1. Each response either replaces or extends the
 * adapter's data, depending on pageIndex at that moment, then recomputes pageCount and toggles
 * between the list and empty layouts. EventBus events posted from other screens make the list
 * reload or drop a route, and the registration is tied to the view's lifetime.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.base.TerminalActivity;
import cn.bravonix.client.controller.datasource.CommonRouteAdapter;
import cn.bravonix.client.controller.event.CommonRouteEvent;
import cn.bravonix.client.mode.BRModelPageList;
import cn.bravonix.client.mode.CommonRoute;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.CommonRoutesPageListRequest;
import cn.bravonix.client.network.CommonRoutesPageListRequest$CommonRoutesPageListResponse;
import cn.bravonix.client.network.CommonRoutesPageListRequest$CommonRoutesPageListBuilder;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.utils.CommonUtils;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class CommonRouteFragment extends FastFragment {

    private final static String TAG = CommonRouteFragment.class.getSimpleName();


    @InjectView(R.id.iv_back_detail)
    ImageButton mBackBarbutton;
    @InjectView(R.id.common_left_text)
    TextView mCommonLeftText;
    @InjectView(R.id.title)
    TextView mCommonTitle;
    @InjectView(R.id.right_btn)
    Button mCommonRightButton;
    @InjectView(R.id.common_address_zlv)
    ZrcListView mAddressZlv;
    @InjectView(R.id.add_common_address_btn)
    TextView mAddCommonAddressBtnTv;
    @InjectView(R.id.common_address_ll)
    LinearLayout mListLl;
    @InjectView(R.id.common_address_add_empty)
    TextView mEmptyAddCommonAddressBtnTv;
    @InjectView(R.id.common_address_empty_ll)
    LinearLayout mEmptyViewLl;
    CommonRouteAdapter mAdapter;
    /**
     * Paging state shared by the listeners and the response callback: pageIndex is the 1-based
     * page the next request asks for, pageCount is derived from the server's total, and totalCount
     * is the last total received.
     */
    int pageIndex = 1;
    int pageCount = 0;
    int pageSize = 10; // 分页请求，每页请求10条数据
    int totalCount;
    /**
     * Set only from the "to_select" argument and handed to the adapter when it is created.
     */
    private boolean selectMode;

    public CommonRouteFragment() {

    }

    /**
     * Sets "to_select" to true so the new screen starts in select mode and its result returns
     * under requestCode.
     */
    public static void startForResult(Activity activity, int requestCode) {

        Bundle arg = new Bundle();
        arg.putBoolean("to_select", true);
        TerminalActivity.startForResult(activity,
                CommonRouteFragment.class, arg, requestCode);
    }

    public static void start(Context context) {
        // Passes no arguments, so readArguments leaves selectMode false.
        TerminalActivity.start(context, CommonRouteFragment.class, null);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            selectMode = args.getBoolean("to_select", false);
        }
    }

    private void initView() {
        mCommonTitle.setText("常用路线");
        mCommonRightButton.setText("编辑");
        mCommonRightButton.setVisibility(View.VISIBLE);
        initHeaderFooter();
        // The adapter is built here, after readArguments has run, so it receives the final
        // selectMode value.
        mAdapter = new CommonRouteAdapter(getActivity(), selectMode);
        mAddressZlv.setAdapter(mAdapter);
        mAddressZlv.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void a() {
                // Resetting to page 1 makes the next response replace the adapter contents instead
                // of appending to them.
                pageIndex = 1;
                requestRoutes();
            }
        });
        mAddressZlv.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void a() {
                // Another page is requested only while pages remain; with pageCount 0 (no routes,
                // or no response yet) the else branch runs instead.
                if (pageIndex < pageCount) {
                    pageIndex++;
                    requestRoutes();
                } else {
                    mAddressZlv.q();
                }
            }
        });
    }

    private void initHeaderFooter() {
        Context fcontext = getActivity();
        SimpleHeader header = new SimpleHeader(fcontext);
        header.a(Color.parseColor("#4cc1d3"));
        header.b(Color.parseColor("#4cc1d3"));
        mAddressZlv.setHeadable(header);

        SimpleFooter footer = new SimpleFooter(fcontext);
        footer.a(Color.parseColor("#4cc1d3"));
        mAddressZlv.setFootable(footer);
        mAddressZlv.setDividerHeight(CommonUtils.dip2px(getAppContext(), 10.0F));
        mAddressZlv.setItemAnimForTopIn(R.anim.anim_topitem_in);
        mAddressZlv.setItemAnimForBottomIn(R.anim.anim_downitem_in);
    }

    private void loadData() {
        requestRoutes();
    }

    /**
     * Builds a paged request with the current token, pageIndex and pageSize, then enqueues it on
     * the shared request queue. Handling the result is left to the anonymous response listener;
     * failures go to BRErrorListener.
     */
    final void requestRoutes() {
        CommonRoutesPageListRequest$CommonRoutesPageListResponse respone =
                new CommonRoutesPageListRequest$CommonRoutesPageListResponse() {
                    @Override
                    public void onResponse(final BRModelPageList<CommonRoute> list) {
                        // The response may arrive after the fragment has gone away, so view work
                        // runs only while CommonUtils.isFragmentAlive holds, and it is posted to
                        // the UI thread.
                        if (CommonUtils.isFragmentAlive(CommonRouteFragment.this)) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //重新刷新地列表
                                    if (pageIndex == 1) {
                                        mAddressZlv.s();
                                        mAddressZlv.o();
                                        mAdapter.setRoutes(list.getOrderList());
                                    } else {
                                        mAddressZlv.p();
                                        mAdapter.addRoutes(list.getOrderList());
                                    }
                                    //计算页数
                                    totalCount = list.getTotal();
                                    // Ceiling division: a total of 23 gives 23 % 10 = 3 > 0, so 23
                                    // / 10 + 1 = 3 pages; a total of 20 gives exactly 2; a total
                                    // of 0 gives 0.
                                    pageCount = totalCount % pageSize > 0 ? totalCount / pageSize + 1 :
                                            totalCount / pageSize;
                                    updateViewState();
                                }
                            });
                        }
                    }
                };

        CommonRoutesPageListRequest$CommonRoutesPageListBuilder builder = (CommonRoutesPageListRequest$CommonRoutesPageListBuilder) new
                CommonRoutesPageListRequest$CommonRoutesPageListBuilder()
                .setResponseListener(respone)
                .setErrorListener(new BRErrorListener(getActivity()));
        RequestParams params = new RequestParams(ApplicationController.getInstance().getToken
                ());
        params.putInt("pageIndex", pageIndex);
        params.putInt("pageSize", pageSize);
        builder.setParams(params);
        CommonRoutesPageListRequest request = (CommonRoutesPageListRequest) builder.build();
        request.enqueue(RequestManager.getInstance().getRequestQueue());
    }

    /**
     * Called after each load and removal, so the empty layout and the hidden edit button follow
     * the adapter's current contents.
     */
    final void updateViewState() {
        if (mAdapter.isEmpty()) {
            mListLl.setVisibility(View.GONE);
            mEmptyViewLl.setVisibility(View.VISIBLE);
            mCommonRightButton.setVisibility(View.GONE);
        } else {
            mListLl.setVisibility(View.VISIBLE);
            mEmptyViewLl.setVisibility(View.GONE);
            mCommonRightButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * The add button in the list layout and the one in the empty layout both open the same
     * add-route screen.
     */
    @OnClick({R.id.common_address_add_empty, R.id.add_common_address_btn})
    void clickAddCommonRoute() {
        AddModCommonRouteFragment.start(getActivity(), null, "新增路线");
        MobclickAgent.b(getActivity(), "commonroute_newroute");
    }

    @OnClick(R.id.iv_back_detail)
    void clickBack() {
        getActivity().finish();
    }

    /**
     * Flips the adapter's edit mode, and the label switches to the action the next tap will
     * perform.
     */
    @OnClick(R.id.right_btn)
    void clickRightBtn() {
        if (mAdapter.isEditMode()) {
            mAdapter.setEditMode(false);
            mCommonRightButton.setText("编辑");
        } else {
            mAdapter.setEditMode(true);
            mCommonRightButton.setText("完成");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_route_address, null);
        ButterKnife.inject(this, view);
        // Registered here and unregistered in onDestroyView, so events are delivered only while
        // the injected views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event types 1 and 2 jump to the first row when the list has items, then trigger the list
     * view's r() call. Type 3 removes the given route locally without a new request and refreshes
     * the empty state. Any other type is ignored.
     */
    public void onEventMainThread(CommonRouteEvent event) {
        switch (event.type) {
            case 1:
            case 2:
                if (mAddressZlv.getCount() != 0) {
                    mAddressZlv.setSelection(0);
                }
                mAddressZlv.r();
                break;
            case 3:
                mAdapter.removeRoute(event.route);
                updateViewState();
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: arguments must be read before initView creates the adapter, and views must be
     * wired before loadData starts a request whose callback touches them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        initView();
        loadData();
    }
}
