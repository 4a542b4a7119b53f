/*
 * Shows the fare rules for one city and order type as a table that scrolls sideways: a header row
 * of column names and a ListView with one row per title. The city comes from the stored location
 * or from a city picked in SelectCurrentCityActivity, and each choice sends a request. A
 * successful response is parsed with Gson and rebuilt into header cells, a footer note and a new
 * ListAdapter; a failed or unparsable one shows the failure layout. Touches on the header and the
 * list are forwarded to one horizontal scroll view, and each row's scroll view follows the
 * header's, keeping the columns aligned.
 */
package cn.bravonix.client.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.PriceDescription;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.ui.view.itemview.AffirmOrderMoneyInfoItem;
import cn.bravonix.client.ui.view.pricescrollview.MyHScrollView;
import cn.bravonix.client.ui.view.pricescrollview.PriceDescriptionView;
import cn.bravonix.client.utils.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

/**
 * 计价规则页面
 *
 */
public class PriceDescriptionActivity extends FastActivity {

    /**
     * TAG also labels network requests, so it is the key used for cancelling them.
     */
    static final String TAG = PriceDescriptionActivity.class.getSimpleName();
    private static final String ORDER_TYPE_TAG_KEY = "orderTypeTAG";
    private static final int DEFAULT_ORDER_TYPE = 1;
    /**
     * Cell height and number text size, in dp, converted to px with dip2px wherever a view is
     * sized.
     */
    static final Float ITEM_HEIGHT = 60f;
    static final Float TEXT_SIZE = 20f;
    @InjectView(R.id.common_title_view)
    TextView mCommonTitleView;
    @InjectView(R.id.common_right_view)
    Button mCommonRightView;
    @InjectView(R.id.cost_item)
    AffirmOrderMoneyInfoItem mSelectCityView;
    @InjectView(R.id.head_view)
    LinearLayout mHeadView;
    @InjectView(R.id.content_view)
    LinearLayout mContentView;
    @InjectView(R.id.head_list_rl)
    LinearLayout mHeadListRlView;
    @InjectView(R.id.no_data_failure)
    LinearLayout mDataFailLLView;
    @InjectView(R.id.title)
    PriceDescriptionView mTitleView;
    @InjectView(R.id.listView)
    ListView mListView;
    @InjectView(R.id.line)
    View mLine;
    @InjectView(R.id.horizontal_scroll_view)
    MyHScrollView mHorizontalScrollView;
    private BroadcastReceiver receiver;
    PriceDescriptionView footerView;
    /**
     * A third of the width from getScreenSize, shared with the adapter as the width of every
     * column.
     */
    int columnWidth;
    PriceDescriptionActivity$ListAdapter adapter;
    /**
     * Set to the number of content columns from the latest successful response.
     */
    int itemCount = 1;


    /**
     * @param context   上下文
     * @param orderType 订单类型
     */
    public static void start(Context context, int orderType) {
        Intent intent = new Intent(context, PriceDescriptionActivity.class);
        // The order type travels as an intent extra and is read back when the request is built,
        // falling back to DEFAULT_ORDER_TYPE.
        intent.putExtra(ORDER_TYPE_TAG_KEY, orderType);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_description);
        // Injection must follow setContentView so the ids resolve, and initViews must follow
        // injection because it uses the injected fields.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        mCommonTitleView.setText("计价规则");
        mCommonRightView.setVisibility(View.VISIBLE);
        mCommonRightView.setText(getResources().getString(R.string.car_type_money_explain));

        mSelectCityView.setItemTextDefault("选择用车城市");
        mSelectCityView.setItemTextRightColor(getResources().getColor(R.color.C4));
        mSelectCityView.setItemRightTextIcon(R.drawable.address_default);
        // Without a stored location, the city label is formatted from an empty name and no data is
        // requested, so the table stays empty until the user picks a city.
        if (getCurrentLocation() == null) {
            mSelectCityView.setItemTextRight(CommonUtils.formatCityName(""));
        } else {
            mSelectCityView.setItemTextRight(CommonUtils.formatCityName(getCurrentLocation().getCity()));
        }
        columnWidth = CommonUtils.getScreenSize(this)[0];
        // This is integer division: with 1080 from getScreenSize each column is 360 px, and 1081
        // also gives 360.
        columnWidth = columnWidth/3;
        mTitleView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, CommonUtils.dip2px(getApplicationContext(), ITEM_HEIGHT)));

        mLine.setLayoutParams(new LinearLayout.LayoutParams(1, CommonUtils.dip2px(getApplicationContext(), ITEM_HEIGHT)));

        mHeadView.setFocusable(true);
        mHeadView.setClickable(true);
        mHeadView.setBackgroundResource(R.color.C5);
        // The same forwarding listener on both the header and the list means a swipe on either one
        // moves the shared horizontal scroll view.
        mHeadView.setOnTouchListener(new PriceDescriptionActivity$ListViewAndHeadViewTouchLinstener(this));
        mListView.setOnTouchListener(new PriceDescriptionActivity$ListViewAndHeadViewTouchLinstener(this));
        Log.i(TAG, "onCreate 屏幕宽="+columnWidth);

        if (getCurrentLocation() != null) {
            loadPriceDescription(CommonUtils.formatCityName(getCurrentLocation().getCity()));
        }
    }

    @OnClick(R.id.common_load_reload_view)
    void dataReload() {
        // Uses the stored location's city; with no stored location, a reload does nothing.
        if (getCurrentLocation() != null) {
            loadPriceDescription(CommonUtils.formatCityName(getCurrentLocation().getCity()));
        }
    }

    @OnClick(R.id.common_left_view)
    void finishSelf() {
        finish();
    }

    /**
     * 选择用车城市
     */
    @OnClick(R.id.cost_item)
    void selectCity() {
        SelectCurrentCityActivity.startForResult(PriceDescriptionActivity.this, false, false, 1);
        MobclickAgent.b(this, "tariffdescription_Slectcity");
    }

    /**
     * 车型计价说明
     */
    @OnClick(R.id.common_right_view)
    void carTypeMoneyExplain() {
        // Opens the car-type explanation page in WebViewActivity, passing the page address, a
        // title string and a false isChangeStory flag as extras.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Url", "http://www.freight.example/wap/carType");
        intent.putExtra("Title", getResources().getString(2131230814));
        intent.putExtra("isChangeStory", false);
        startActivity(intent);
        MobclickAgent.b(this, "tariffdescription_mmodeldescription");


    }

    /**
     * Reads the location from the Storage singleton on every call, so initViews and dataReload see
     * whatever was stored last.
     */
    private BRLocation getCurrentLocation() {
        return Storage.getInstance().getLocation();
    }

    /**
     * 加载计价文档数据
     *
     * @param mCity 当前城市
     */

    private void loadPriceDescription(String mCity) {

        // The controller is asked to cancel requests under TAG before this one is sent under the
        // same tag, which onDestroy also relies on.
        RequestController.getInstance().cancelAll(TAG);
        RequestParams params = new RequestParams(Storage.getInstance().getToken());
        params.put("city", mCity);
        params.putInt("orderType", getIntent().getIntExtra(ORDER_TYPE_TAG_KEY, DEFAULT_ORDER_TYPE));
        RequestController.getInstance().requestPriceDescription(new RequestController.OnResponseSuccess() {
            @Override
            public void onResponse(final String response) {
                // The response is handled in runOnUiThread because everything after parsing
                // changes views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The failure layout is hidden before parsing and shown again if the body
                        // does not parse or has no content list.
                        showLoadFailure(false);
                        Gson gson = new Gson();
                        PriceDescription jsonResponse;
                        try {
                            jsonResponse = gson.fromJson(response.toString(), new TypeToken<PriceDescription>() {
                            }.getType());
                        } catch (JsonParseException e) {
                            jsonResponse = null;
                        }
                        if (jsonResponse == null || jsonResponse.getContent() == null) {
                            showLoadFailure(true);
                            return;
                        }
                        // Header cells are rebuilt from scratch: one title cell per content
                        // column, each followed by a 1 px divider, in the same order the adapter
                        // draws the columns.
                        itemCount = jsonResponse.getContent().size();
                        mContentView.removeAllViews();
                        for (int i = 0; i < jsonResponse.getContent().size(); i++) {
                            PriceDescriptionView view_title = new PriceDescriptionView(getApplicationContext());
                            view_title.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, CommonUtils.dip2px(getApplicationContext(), ITEM_HEIGHT)));
                            view_title.hideDownText();
                            view_title.setItemUpText(jsonResponse.getContent().get(i).getName());
                            mContentView.addView(view_title);

                            //分割线
                            View line_linear = new View(getApplicationContext());
                            line_linear.setLayoutParams(new LinearLayout.LayoutParams(1, CommonUtils.dip2px(getApplicationContext(), ITEM_HEIGHT)));
                            line_linear.setBackgroundResource(R.color.C10);
                            mContentView.addView(line_linear);
                        }

                        // A footer is added on every response. The previous one is removed
                        // first, since two city changes can both be answered after one removal.
                        mListView.removeFooterView(footerView);
                        footerView = new PriceDescriptionView(getApplicationContext());
                        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        footerView.setLayoutParams(layoutParams);
                        footerView.setPadding(
                                CommonUtils.dip2px(getApplicationContext(), 15),
                                CommonUtils.dip2px(getApplicationContext(), 15),
                                CommonUtils.dip2px(getApplicationContext(), 15),
                                CommonUtils.dip2px(getApplicationContext(), 15));
                        footerView.hideDownText();
                        if (!TextUtils.isEmpty(jsonResponse.getPs())) {
                            footerView.setItemUpText("Ps:" + jsonResponse.getPs());
                        }
                        footerView.getUpTextView().setGravity(Gravity.LEFT);
                        footerView.getUpTextView().setTextColor(getResources().getColor(R.color.C16));
                        mListView.addFooterView(footerView);
                        //概论文档数据及界面
                        adapter = new PriceDescriptionActivity$ListAdapter(PriceDescriptionActivity.this, getApplicationContext(), jsonResponse);
                        mListView.setAdapter(adapter);
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                // Shows the failure layout and a toast carrying the server's message.
                showLoadFailure(true);
                CommonUtils.showToast(message);
            }
        }, params, TAG);
    }


    /**
     * 失败界面显示
     *
     * @param isSuccessFailure 是否显示加载失败页面
     */
    private void showLoadFailure(boolean isSuccessFailure) {
        // Exactly one of the table and the failure layout is visible after each call.
        if (isSuccessFailure) {
            mHeadListRlView.setVisibility(View.GONE);
            mDataFailLLView.setVisibility(View.VISIBLE);
        } else {
            mHeadListRlView.setVisibility(View.VISIBLE);
            mDataFailLLView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 1, the value that selectCity passes, is handled;
        // other results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 设置城市改变界面
                    BRLocation location = data.getParcelableExtra("location");
                    if (location != null) {
                        String newCity = CommonUtils.formatCityName(location.getCity());
                        mSelectCityView.setItemTextRight(newCity);
                        // The old rows are cleared and the footer is removed right after the
                        // request is sent. Until the answer arrives, the list is empty while the
                        // header still shows the previous columns.
                        loadPriceDescription(newCity);
                        if (null != adapter) {
                            adapter.clearTitles();
                        }
                        mListView.removeFooterView(footerView);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still pending under TAG before the activity goes away.
        RequestController.getInstance().cancelAll(TAG);
        super.onDestroy();
    }


}
