/*
 * Screen showing a city's price table: a title column with one row per price title, and
 * horizontally scrolling price columns under a header of column names. initViews sizes the cells
 * to a third of the screen width, routes header and list touches to the header scroll view,
 * requests data for the current location's city and registers for location events. Responses go to
 * PriceDescriptionFragment$1, which rebuilds the header, footer and adapter. A LocationEvent
 * updates the city label, hides the table, clears the rows and sends the request again, and
 * onDestroyView releases the injected views and the event registration.
 */
package cn.bravonix.client.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.eventbusmode.LocationEvent;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.ui.activity.SelectCurrentCityActivity;
import cn.bravonix.client.ui.activity.WebViewActivity;
import cn.bravonix.client.ui.base.FastFragment;
import cn.bravonix.client.base.TerminalActivity;
import cn.bravonix.client.ui.view.itemview.AffirmOrderMoneyInfoItem;
import cn.bravonix.client.ui.view.pricescrollview.MyHScrollView;
import cn.bravonix.client.ui.view.pricescrollview.PriceDescriptionView;
import cn.bravonix.client.utils.CommonUtils;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class PriceDescriptionFragment extends FastFragment {
    final static String TAG = PriceDescriptionFragment.class.getSimpleName();
    /** Row height in dp. */
    final static Float rowHeight = 60f;
    /** Text size of the price number in dp. */
    final static Float numberTextSize = 20f;
    /** ListView footer showing the Ps text. */
    PriceDescriptionView footerView;
    private BroadcastReceiver receiver;

    public static void start(FragmentActivity activity) {
        TerminalActivity.start(activity, PriceDescriptionFragment.class, new Bundle());
    }

    @OnClick(R.id.go_custom_service)
    void dataReload() {
        requestData();
    }

    @OnClick(R.id.common_back_ll)
    void finishSelf() {
        getActivity().finish();
    }

    @OnClick(R.id.select_city)
    void selectCity() {
        SelectCurrentCityActivity.start(getActivity(), false, false);
        MobclickAgent.onEvent(getActivity(), "tariffdescription_Slectcity");
    }

    @OnClick(R.id.common_right_btn)
    void carTypeMoneyExplain() {
        Intent intentCarTypeMoneyExplain = new Intent(getActivity(), WebViewActivity.class);
        // Opens the web view screen with the car type page address and the localized title passed
        // as extras.
        intentCarTypeMoneyExplain.putExtra("Url", "http://www.freight.example/wap/carType");
        intentCarTypeMoneyExplain.putExtra("Title", getResources().getString(R.string.car_model_cost));
        startActivity(intentCarTypeMoneyExplain);
        MobclickAgent.onEvent(getActivity(), "tariffdescription_mmodeldescription");
    }

    @InjectView(R.id.common_title)
    TextView mCommonTitleView;

    @InjectView(R.id.common_right_btn)
    Button mCommonRightView;

    @InjectView(R.id.select_city)
    AffirmOrderMoneyInfoItem mSelectCityView;

    @InjectView(R.id.address_layout)
    LinearLayout mHeadView;

    @InjectView(R.id.content_layout)
    LinearLayout mContentView;

    @InjectView(R.id.head_listview_rl)
    LinearLayout mHeadListRlView;

    @InjectView(R.id.data_fail_ll)
    LinearLayout mDataFailLLView;

    @InjectView(R.id.tv_content_title)
    PriceDescriptionView mTitleView;

    @InjectView(R.id.lv_content_view)
    ListView mListView;

    @InjectView(R.id.view_format)
    View mLine;

    @InjectView(R.id.head_horizontalScrollView)
    MyHScrollView mHorizontalScrollView;

    /** 每列宽度 */
    int columnWidth;
    /**
     * Set to the number of content columns on each successful load; it stays 1 until then.
     */
    int columnCount = 1;

    /** ListView adapter. */
    PriceDescriptionFragment$ListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_price_description, container, false);
        // The fields are usable only after this call; ButterKnife.reset in onDestroyView sets them
        // back to null.
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs after the view exists, so every injected field it touches is already
        // bound.
        initViews();
    }

    private void initViews() {
        mCommonTitleView.setText(getResources().getString(R.string.taxi_price_title));
        // 车型说明
        mCommonRightView.setVisibility(View.VISIBLE);
        mCommonRightView.setText(getResources().getString(R.string.taxi_car_model_explain));
        // 用车城市
        mSelectCityView.setItemTextDefault("选择用车城市");

        mSelectCityView.setItemTextRightColor(getResources().getColor(R.color.price_description));

        mSelectCityView.setItemRightTextIcon(R.drawable.ic_arrow_right_gray);
        // getCurrentLocation can return null before a location is known; requestData and the event
        // handler check for the same case.
        if (getCurrentLocation() == null) {
            mSelectCityView.setItemTextRight(CommonUtils.formatCity(""));
        } else {
            mSelectCityView.setItemTextRight(CommonUtils.formatCity(getCurrentLocation().getCity()));
        }

        // 动态设置布局宽高
        int width = CommonUtils.getScreenSize(getActivity())[0] / 3;
        // Example: a 1080px-wide screen gives columnWidth 360px, which the title cells and all
        // header and row price cells use.
        columnWidth = width;

        // The title cell and its divider start one base row high; list rows later size their own
        // to their tallest column.
        mTitleView.setLayoutParams(new LinearLayout.LayoutParams(width, CommonUtils.dip2px(getHostContext(), rowHeight)));
        mLine.setLayoutParams(new LinearLayout.LayoutParams(1, CommonUtils.dip2px(getHostContext(), rowHeight)));

        // Making the header clickable lets it consume the down event, so its touch listener goes
        // on to receive the drag that follows.
        mHeadView.setFocusable(true);
        mHeadView.setClickable(true);
        mHeadView.setBackgroundResource(R.color.r_bg_price_description);
        mHeadView.setOnTouchListener(new PriceDescriptionFragment$ListViewAndHeadViewTouchLinstener(this));
        // The header and the list each get their own listener instance, and both forward to
        // mHorizontalScrollView.
        mListView.setOnTouchListener(new PriceDescriptionFragment$ListViewAndHeadViewTouchLinstener(this));
        Log.i(TAG, "onCreate 屏幕宽=" + width);

        // Request Data
        requestData();
        // Register Event Bus
        registerEventBus();
    }

    private void requestData() {
        // Each request carries the stored token; the city parameter is added only when a location
        // is known.
        RequestParams params = new RequestParams(Storage.getInstance().getToken());

        if (getCurrentLocation() != null) {
            params.put("city", CommonUtils.formatCity(getCurrentLocation().getCity()));
        }
        RequestController.getInstance().requestPriceDescription(new PriceDescriptionFragment$1(this), params, TAG);
    }

    /**
     * EventBus calls this on the main thread for each LocationEvent while the fragment is
     * registered, which is from initViews until onDestroyView.
     */
    public void onEventMainThread(LocationEvent event) {
        if (!CommonUtils.isFragmentActive(PriceDescriptionFragment.this)) {
            return;
        }
        // 数据显示
        mHeadListRlView.setVisibility(View.GONE);
        if (getCurrentLocation() == null) {
            mSelectCityView.setItemTextRight(CommonUtils.formatCity(""));
        } else {
            mSelectCityView.setItemTextRight(CommonUtils.formatCity(getCurrentLocation().getCity()));
        }
        // Renquest the network for data about current point.
        requestData();
        // adapter stays null until the first successful response, so there may be no rows to
        // clear.
        if (adapter != null) {
            adapter.clearTitles();
        }
        // Each load adds a new footer and removes the one before it; the old footer is also
        // removed here so the previous city's note goes at once.
        mListView.removeFooterView(footerView);
    }

    /**
     * EventBus Register
     */
    private void registerEventBus() {
        // EventBus throws when an already registered object registers again, so the unregister in
        // onDestroyView must run before initViews runs on a recreated view.
        EventBus.getDefault().register(this);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields; the response and event handlers check isFragmentActive before
        // they touch them.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The table and the failure panel are never visible together: true shows only the failure
     * panel, and false shows only the table.
     */
    void showFailure(boolean isFailure) {
        if (isFailure) {
            mHeadListRlView.setVisibility(View.GONE);
            mDataFailLLView.setVisibility(View.VISIBLE);
        } else {
            mHeadListRlView.setVisibility(View.VISIBLE);
            mDataFailLLView.setVisibility(View.GONE);
        }
    }

}
