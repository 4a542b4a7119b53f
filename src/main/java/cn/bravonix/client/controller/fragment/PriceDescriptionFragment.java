/*
 * Shows a server-supplied price table for the user's city: a fixed title column beside content
 * columns that scroll sideways, with one header row of column names and one list row per title.
 * onViewCreated runs initViews, which sizes every column to a third of the screen width, forwards
 * header and list touches to the fragment's horizontal scroll view, starts loadPriceDescription
 * and registers the city-change receiver. The Volley response is handled on the UI thread: it
 * rebuilds the header cells and the footer holding the Ps note, then installs a new ListAdapter.
 * Each row's scroll view is moved by a listener added to the head view's scroll view, so header
 * and rows scroll together. The SelectCurrentCity broadcast refreshes the city label, empties the
 * list and reloads; onDestroyView unregisters it.
 */
package cn.bravonix.client.controller.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.base.TerminalActivity;
import cn.bravonix.client.ui.activity.SelectCurrentCityActivity;
import cn.bravonix.client.controller.activity.WebViewActivity;
import cn.bravonix.client.mode.PriceDescription;
import cn.bravonix.client.mode.PriceDescription$ContentEntity;
import cn.bravonix.client.mode.PriceDescription$ContentEntity$PriceEntity;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.LocalBroadCastUtils;
import cn.bravonix.client.utils.LogUtils;
import cn.bravonix.client.view.itemview.AffirmOrderMoneyInfoItem;
import cn.bravonix.client.ui.view.pricescrollview.MyHScrollView;
import cn.bravonix.client.ui.view.pricescrollview.MyHScrollView$OnScrollChangedListener;
import cn.bravonix.client.ui.view.pricescrollview.PriceDescriptionView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.List;

/**
 * 费用说明
 */
public class PriceDescriptionFragment extends FastFragment {

    /**
     * Used as the log tag, the Volley request tag and the value returned by getPageName.
     */
    static final String TAG = PriceDescriptionFragment.class.getSimpleName();

    /**
     * Base cell height in dp, turned into pixels with dip2px; a row grows to a multiple of it when
     * a column stacks several price entries.
     */
    static final Float ITEM_HEIGHT = 60f;

    /**
     * Size in dp of the numeric part of a price, converted to pixels for the AbsoluteSizeSpan in
     * getView.
     */
    static final Float TEXT_SIZE = 20f;

    @InjectView(R.id.common_title)
    TextView mCommonTitleView;

    @InjectView(R.id.common_right_text)
    Button mCommonRightView;

    /**
     * Shows the formatted current city; clicking it runs selectCity.
     */
    @InjectView(R.id.select_city)
    AffirmOrderMoneyInfoItem mSelectCityView;

    /**
     * Header row of the table; made clickable so it receives touches, which are forwarded to the
     * horizontal scroll view, and it contains the scroll view whose scroll listeners move every
     * list row.
     */
    @InjectView(R.id.lv_price_description_head)
    LinearLayout mHeadView;

    /**
     * Holds the header cells built from the response; emptied and rebuilt on every successful
     * load.
     */
    @InjectView(R.id.content_pdv)
    LinearLayout mContentView;

    /**
     * Shown when data loaded; swapped with mDataFailLLView by setLoadFailed.
     */
    @InjectView(R.id.ll_list_head_price_description)
    LinearLayout mHeadListRlView;

    @InjectView(R.id.ll_datafail)
    LinearLayout mDataFailLLView;

    @InjectView(R.id.title_pdv)
    PriceDescriptionView mTitleView;

    @InjectView(R.id.lv_price_description)
    ListView mListView;

    @InjectView(R.id.view_line)
    View mLine;

    /**
     * Receives the touch events forwarded from the header and the list.
     */
    @InjectView(R.id.horizontalScrollView)
    MyHScrollView mHorizontalScrollView;


    /**
     * Null until the first successful response, which is why the receiver checks it before
     * clearing data.
     */
    ListAdapter adapter;


    /**
     * Pixel width of one column, a third of the screen width: a 1080 px wide screen gives 360.
     * Shared by the title cell, header cells and every content column so they line up.
     */
    int columnWidth;

    /**
     * Current list footer; kept so the next response or a city change can remove it before another
     * is added.
     */
    PriceDescriptionView footerView;

    /**
     * Number of content columns in the latest response, updated by the response handler.
     */
    int contentCount = 1;

    public static void start(FragmentActivity activity){
        // Hosts this fragment inside TerminalActivity with an empty argument bundle.
        TerminalActivity.start(activity, PriceDescriptionFragment.class, new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_price_description,container,false);
        // Binds the @InjectView fields; initViews, called from onViewCreated, depends on them
        // being set.
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings and unregisters the receiver added in initViews, so a later
        // broadcast does not reach this destroyed view.
        ButterKnife.reset(this);
        LocalBroadCastUtils.getInstance().unregisterReceiver(receiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
    /**
     * 加载失败，界面显示变换
     */
    private void setLoadFailed(boolean isLoadFailed) {
        // True hides the table area and shows the failure panel; false does the reverse.
        if (isLoadFailed) {
            mHeadListRlView.setVisibility(View.GONE);
            mDataFailLLView.setVisibility(View.VISIBLE);
        } else {
            mHeadListRlView.setVisibility(View.VISIBLE);
            mDataFailLLView.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        mCommonTitleView.setText(getResources().getString(R.string.price_description));
        mCommonRightView.setVisibility(View.VISIBLE);
        mCommonRightView.setText(getResources().getString(R.string.price_descriptioin_car_money));
        mSelectCityView.setItemTextDefault("选择用车城市");
        mSelectCityView.setItemTextRightColor(getResources().getColor(R.color.light_black));
        mSelectCityView.setItemRightTextIcon(R.drawable.ic_route_next);
        // With no location the label falls back to CommonUtils.formatCity of an empty string.
        if (getLocation() == null) {
            mSelectCityView.setItemTextRight(CommonUtils.formatCity(""));
        } else {
            mSelectCityView.setItemTextRight(CommonUtils.formatCity(getLocation().getCity()));
        }

        // Screen width in pixels divided by three gives the shared column width.
        columnWidth = CommonUtils.getScreenSize(getActivity())[0];
        columnWidth /= 3;

        // The fixed title header cell is one column wide and one item tall; the divider beside it
        // is 1 px wide.
        mTitleView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, CommonUtils.dip2px(getAppContext(), ITEM_HEIGHT)));
        mLine.setLayoutParams(new LinearLayout.LayoutParams(1, CommonUtils.dip2px(getAppContext(), ITEM_HEIGHT)));

        mHeadView.setFocusable(true);
        mHeadView.setClickable(true);
        mHeadView.setBackgroundResource(R.color.white);
        // Header and list get separate listener instances, but both forward to the same scroll
        // view.
        mHeadView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        mListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

        Log.i(TAG, "onCreate 屏幕宽=" + columnWidth);

        // The first load starts before the receiver is registered; both run once per created view.
        loadPriceDescription();
        registerReceiver();
    }

    final void loadPriceDescription(){
        // The request always carries the token; the city is added only when a location is known.
        RequestParams params = new RequestParams(ApplicationController.getInstance().getToken());
        if(getLocation() != null)
            params.put("city", CommonUtils.formatCity(getLocation().getCity()));
        // The builder chains the success listener, error listener, params, URL and tag before
        // build.
        BRJsonRequest request = (BRJsonRequest) new BRJsonRequest$JsonBuilder().setListener(new
                                                                                BRJsonRequest$BRJsonObjectResponse() {
            @Override
            public void handleResponse(final JSONObject response) {
                Log.i(TAG, response.toString());
                Gson gson = new Gson();
                // UI work happens only while CommonUtils reports the fragment active, and it is
                // posted to the UI thread through runOnUiThread.
                if (CommonUtils.isFragmentActive(PriceDescriptionFragment.this)) {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Failure state is cleared first and set again if the parsed object or
                            // its content list is null.
                            setLoadFailed(false);
                            PriceDescription description = new Gson().fromJson(response.toString(), new TypeToken<PriceDescription>() {
                            }.getType());
                            if (description == null || description.getContent() == null) {
                                setLoadFailed(true);
                                return;
                            }

                            // Each content entry adds a header cell and a 1 px divider, so three
                            // entries put six children into mContentView, matching the columns and
                            // dividers getView builds per row.
                            contentCount = description.getContent().size();
                            mContentView.removeAllViews();
                            for (int i = 0; i < description.getContent().size(); i++) {
                                PriceDescriptionView itemView = new PriceDescriptionView(getAppContext());
                                itemView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, CommonUtils.dip2px(getAppContext(), ITEM_HEIGHT)));
                                itemView.hideDownText();
                                itemView.setItemUpText(description.getContent().get(i).getName());
                                mContentView.addView(itemView);
                                View view = new View(getAppContext());
                                view.setLayoutParams(new LinearLayout.LayoutParams(1, CommonUtils.dip2px(getAppContext(), ITEM_HEIGHT)));
                                view.setBackgroundResource(R.color.divider);
                                mContentView.addView(view);
                            }
                            // Removing the previous footer keeps repeated loads, from reload or a
                            // city change, from stacking footers.
                            if (footerView != null) {
                                mListView.removeFooterView(footerView);
                            }
                            footerView = new PriceDescriptionView(getAppContext());
                            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            footerView.setLayoutParams(params);
                            footerView.setPadding(CommonUtils.dip2px(getAppContext(), 15),
                                    CommonUtils.dip2px(getAppContext(), 15),
                                    CommonUtils.dip2px(getAppContext(), 15),
                                    CommonUtils.dip2px(getAppContext(), 15));
                            footerView.hideDownText();
                            // The Ps text is set only when non-empty; the footer is still added
                            // without it.
                            if(!TextUtils.isEmpty(description.getPs())) {
                                footerView.setItemUpText("Ps:" + description.getPs());
                            }
                            footerView.getUpTextView().setGravity(Gravity.LEFT);
                            footerView.getUpTextView().setTextColor(getResources().getColor(R.color.light_black));
                            mListView.addFooterView(footerView);

                            // A fresh adapter per response; it keeps this parsed object, which
                            // clearData later empties.
                            adapter = new ListAdapter(getActivity(), description);
                            mListView.setAdapter(adapter);
                        }
                    });

                }
            }
        }).setErrorListener(new BRErrorListener(PriceDescriptionFragment.this.getActivity()) {
            @Override
            public void onErrorResponse(VolleyError e) {
                // BRErrorListener handles the error first, then the failure panel is shown if the
                // fragment is still active.
                super.onErrorResponse(e);
                if (CommonUtils.isFragmentActive(PriceDescriptionFragment.this)) {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setLoadFailed(true);
                        }
                    });
                }
            }
        }).setParams(params).setUrl("https://www.freight-app.example/BaseApi/getPriceDescription").setTag(TAG).build();



        // Requests are asynchronous, so several loads can be in flight; each response rebuilds the
        // header, footer and adapter on its own.
        RequestManager.getInstance().getRequestQueue().add(request);
    }

    @OnClick(R.id.common_left)
    void finishSelf(){
        // Closes the hosting activity.
        getActivity().finish();
    }

    @OnClick(R.id.common_right_text)
    void carTypeMoneyExplain(){
        // Opens the car-type price page in WebViewActivity through the Url and Title extras, then
        // records an analytics event.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("Url", "http://www.freight-app.example/wap/carType");
        intent.putExtra("Title", getResources().getString(R.string.explain_car_money));
        startActivity(intent);
        MobclickAgent.b(getActivity(), "tariffdescription_mmodeldescription");
    }

    @OnClick(R.id.select_city)
    void selectCity(){
        // Opens the city picker; this fragment reacts only through the SelectCurrentCity broadcast
        // handled by the receiver.
        Intent intent = new Intent();
        intent.setClass(getActivity(), SelectCurrentCityActivity.class);
        startActivity(intent);
        MobclickAgent.b(getActivity(), "tariffdescription_Slectcity");
    }

    @OnClick(R.id.data_reload)
    void dataReload(){
        // Reissues the same request with the current location.
        loadPriceDescription();
    }


    private void registerReceiver() {
        // Created in initViews and unregistered in onDestroyView.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The IntentFilter already limits delivery to this action; the check repeats it.
                if ("SelectCurrentCity".equals(intent.getAction())){
                    if (CommonUtils.isFragmentActive(PriceDescriptionFragment.this)){
                        // Runs on the main thread, like the response handler posted by
                        // runOnUiThread. A response still in flight may add its footer after the
                        // removal below, so the handler also removes the previous footer first.
                        mHeadListRlView.setVisibility(View.GONE);
                        if (getLocation() == null) {
                            mSelectCityView.setItemTextRight(CommonUtils.formatCity(""));
                        } else {
                            mSelectCityView.setItemTextRight(CommonUtils.formatCity(getLocation().getCity()));
                        }
                        // The reload is queued, then the old rows are cleared so getCount returns
                        // zero until the new response installs a fresh adapter.
                        loadPriceDescription();
                        if(adapter != null){
                            adapter.clearData();
                        }
                        mListView.removeFooterView(footerView);

                    }
                }

            }
        };
        // Registered through LocalBroadCastUtils with the application context.
        LocalBroadCastUtils.getInstance().registerReceiver(getAppContext(), receiver, new IntentFilter("SelectCurrentCity"));
    }

    private BroadcastReceiver receiver;

    @Override
    public String getPageName() {
        return TAG;
    }

    class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // 当在列头 和 列表上touch时,让ScrollView 知道
            mHorizontalScrollView.onTouchEvent(event);
            // Returning false leaves the event for the header or list itself, so list scrolling
            // and clicks still work.
            return false;
        }
    }


    /**
     * Row i shows title i and, for each content column j, the entries at content[j].price[i], so
     * every price list needs at least as many entries as there are titles.
     */
    public class ListAdapter extends BaseAdapter {

        LayoutInflater inflater;
        private PriceDescription description;

        public ListAdapter(Context context, PriceDescription description){

            inflater = LayoutInflater.from(context);
            this.description = description;
        }

        public void clearData(){
            // Empties the title list of the parsed response, so getCount becomes 0 and the list
            // shows no rows.
            description.getTitle().clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // One row per title.
            return description.getTitle().size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            ViewHolder viewHolder = null;

            // A new row is inflated, its views cached in a ViewHolder, and its scroll view
            // registered as a listener on the header's scroll view; recycled rows keep the
            // listener they already have.
            if(convertView == null){
                synchronized (getActivity()){
                    convertView = inflater.inflate(R.layout.list_item_price_description,null);
                    viewHolder = new ViewHolder();
                    viewHolder.scrollView = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView);
                    viewHolder.titleView = (PriceDescriptionView)convertView.findViewById(R.id.title_pdv);
                    viewHolder.contentLayout = (LinearLayout)convertView.findViewById(R.id.content_pdv);
                    viewHolder.divider = convertView.findViewById(R.id.view_line);


                    OnScrollChangedListenerImp imp = new OnScrollChangedListenerImp(viewHolder.scrollView);

                    MyHScrollView headScrollView = (MyHScrollView)mHeadView.findViewById(R.id.horizontalScrollView);

                    headScrollView.AddOnScrollChangedListener(imp);
                    convertView.setTag(viewHolder);
                }

            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Starts at one item height and grows to the tallest stacked column.
            float height = ITEM_HEIGHT;


            // A recycled row still holds the previous row's columns, so they are removed before
            // rebuilding.
            viewHolder.contentLayout.removeAllViews();
            for (int j = 0; j < description.getContent().size(); j++) {
                // Price entries for this row in column j; they are stacked vertically in
                // mainLayout.
                List<PriceDescription$ContentEntity$PriceEntity> priceEntities = description.getContent().get(j).getPrice().get(i);
                LinearLayout mainLayout = new LinearLayout(getAppContext());
                mainLayout.setOrientation(LinearLayout.VERTICAL);
                // The row grows to fit stacked entries: a column with 3 entries gives 60 × 3 = 180
                // dp. The title, right divider and row divider are resized on every pass, so they
                // end up with the tallest column's height.
                height = Math.max(height, ITEM_HEIGHT * priceEntities.size());

                for (int k = 0; k < priceEntities.size(); k++) {
                    // A null number becomes empty, so the bold, enlarged span covers zero
                    // characters.
                    String number = priceEntities.get(k).getNumber() == null ? "" : priceEntities.get(k).getNumber();
                    String unit = priceEntities.get(k).getUnit();
                    String desc = priceEntities.get(k).getDesc();
                    String text = priceEntities.get(k).getText();
                    SpannableString spannableString;
                    LinearLayout itemLayout = new LinearLayout(getAppContext());
                    itemLayout.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, CommonUtils.dip2px(getAppContext(), ITEM_HEIGHT)));
                    itemLayout.setOrientation(LinearLayout.VERTICAL);
                    itemLayout.setGravity(Gravity.CENTER);

                    PriceDescriptionView itemView = new PriceDescriptionView(getAppContext());
                    itemView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Three layouts: text alone; number plus unit with desc below when the number
                    // is empty or desc exists; number plus unit alone otherwise. For number "12",
                    // the first two characters are enlarged and bold.
                    if(!TextUtils.isEmpty(text)) {
                        itemView.setItemUpText(text);
                        itemView.hideDownText();
                    }else{
                        if(TextUtils.isEmpty(number) || !TextUtils.isEmpty(desc)) {
                            spannableString = new SpannableString(number + unit);
                            spannableString.setSpan(new AbsoluteSizeSpan(CommonUtils.dip2px(getAppContext(), TEXT_SIZE)), 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            itemView.setItemUpText(spannableString);
                            itemView.setItemDownText(desc);
                        }else{
                            spannableString = new SpannableString(number + unit);
                            spannableString.setSpan(new AbsoluteSizeSpan(CommonUtils.dip2px(getAppContext(), TEXT_SIZE)), 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            itemView.setItemUpText(spannableString);
                            itemView.hideDownText();
                        }
                    }

                    itemLayout.addView(itemView);

                    // separator between stacked price entries
                    if(priceEntities.size() > 1 && k > 0 && k < priceEntities.size()){
                        // A 1 px horizontal line goes before every entry after the first, so three
                        // stacked entries get two lines.
                        View lineView = new View(getAppContext());
                        lineView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth,1));
                        lineView.setBackgroundResource(R.color.divider);
                        mainLayout.addView(lineView);
                    }


                    // Each entry sits in a centred cell one column wide and one item tall.
                    mainLayout.addView(itemLayout);
                }

                viewHolder.contentLayout.addView(mainLayout);

                View line = new View(getAppContext());
                // A vertical divider after each column, as tall as the tallest column so far.
                line.setLayoutParams(new LinearLayout.LayoutParams(1, CommonUtils.dip2px(getAppContext(), height)));
                line.setBackgroundResource(R.color.divider);
                viewHolder.contentLayout.addView(line);

                // The row divider beside the title takes the current tallest height.
                viewHolder.divider.setLayoutParams(new LinearLayout.LayoutParams(1, CommonUtils.dip2px(getAppContext(), height)));

                // The title text gets a 15 dp left margin, sits vertically centred, and its height
                // follows the tallest column.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(columnWidth, CommonUtils.dip2px(getAppContext(), height));
                layoutParams.setMargins(CommonUtils.dip2px(getAppContext(),15),0,0,0);
                layoutParams.gravity = Gravity.LEFT;
                viewHolder.titleView.getUpTextView().setLayoutParams(layoutParams);
                viewHolder.titleView.getUpTextView().setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                viewHolder.titleView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, CommonUtils.dip2px(getAppContext(), height)));
                viewHolder.titleView.setBackgroundResource(R.color.pd_title_bg);
                viewHolder.titleView.hideDownText();
            }
            // Set after the column loop so the title shows even with no content entries.
            viewHolder.titleView.setItemUpText(description.getTitle().get(i));



            return convertView;
        }

        /**
         * Caches the views found once per inflated row so recycled rows skip findViewById.
         */
        class ViewHolder{
            MyHScrollView scrollView;
            PriceDescriptionView titleView;
            LinearLayout contentLayout;
            View divider;
        }

        /**
         * 两个ScrollView :将一个ScrollView变换的x和y赋值给另一个！！
         */
        class OnScrollChangedListenerImp implements MyHScrollView$OnScrollChangedListener{
            /**
             * The row's scroll view that mirrors the header's position.
             */
            MyHScrollView scrollView;

            public OnScrollChangedListenerImp(MyHScrollView scrollView){

                this.scrollView = scrollView;
            }

            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {

                // Moves the row to the header's new x and y, keeping the header and every
                // registered row aligned.
                scrollView.smoothScrollTo(x,y);

                LogUtils.log(TAG,x+" "+y+" "+oldX+" "+oldY);

            }
        }

    }




}
