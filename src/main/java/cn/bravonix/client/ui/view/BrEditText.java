/*
 * Address search field built from the br_edittext layout: an EditText, a result list, a loading
 * view and a failure panel. Each text change not suppressed by noNeedRequest shows loading, clears
 * the list and posts mSearchPoiRunnable. That runnable searches the typed text in mCurrentCity,
 * the cached location's city, through BaiduSearchHelp. The search callback refills mList with
 * usable POIs, or shows the failure panel when the result is null. Tapping a row copies it into
 * mBRPoi, checks its city with compare and reports to OnSelectAddressListener; setBrPoi fills the
 * text without starting a search.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.mode.SimpleTextChangeListener;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.adapter.PoiListAdapter;
import cn.bravonix.client.ui.map.BaiduSearchHelp;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义输入框
 */
public class BrEditText extends LinearLayout {
    private EditText edtSearch;
    private ListView listView;//显示列表
    private ImageView imgDelete, imgBack, imgSearch;
    private LinearLayout rlSearchFailed, llLoading;
    /**
     * mPosition is set by setBrPoi and read in compare, where 0 means the sender address; resId is
     * the background from attributes, -1 when none is given.
     */
    private int mPosition, resId;
    private boolean noNeedRequest;//表示是否需要进行Poi信息请求，true代表不需要
    private BaiduSearchHelp mSearchHelp;
    private PoiListAdapter mPoiListAdapter;
    private List<CommonAddress> mList;
    private Handler mHandler;
    private String mCurrentCity;
    private BRPoi mBRPoi;//传递过来的
    private OnSelectAddressListener listener;//选择地址的回调

    public BrEditText(Context context) {
        this(context, null);
    }

    public BrEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BrEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrEditText);
        // Index 0 of the BrEditText styleable; the default -1 tells init to keep the layout's own
        // background.
        resId = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.br_edittext, this);
        edtSearch = (EditText) view.findViewById(R.id.edit_address_edit_address);
        listView = (ListView) view.findViewById(R.id.list_view);
        llLoading = (LinearLayout) view.findViewById(R.id.ll_loading);
        imgDelete = (ImageView) view.findViewById(R.id.edit_address_delete);
        imgBack = (ImageView) view.findViewById(R.id.back_barbutton);
        imgSearch = (ImageView) view.findViewById(R.id.imgSearch);
        rlSearchFailed = (LinearLayout) view.findViewById(R.id.prompt_rl);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl);
        // One list instance is shared with the adapter and cleared and refilled in place, so
        // notifyDataSetChanged is enough to refresh the rows.
        mList = new ArrayList();
        mPoiListAdapter = new PoiListAdapter(context, mList, R.drawable.search_unpress);
        listView.setAdapter(mPoiListAdapter);
        mHandler = new Handler();
        //使输入控件的背景资源可配置
        if (resId != -1) {
            relativeLayout.setBackgroundResource(resId);
        }
        // Without a cached location mCurrentCity stays null; searches then get a null city, and
        // compare's toast shows an empty city name.
        if (new StorageBRLocation().getCached() != null) {
            mCurrentCity = new StorageBRLocation().getCached().getCity();
        }

        initListener();
    }

    private void initListener() {
        imgDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                edtSearch.setText("");
            }
        });
        mSearchHelp = new BaiduSearchHelp(new BaiduSearchHelp.OnBaiduSearchListener() {
            @Override
            public void onSearch(PoiResult result) {
                llLoading.setVisibility(View.GONE);
                if (result != null) { // 正常搜索结果
                    mList.clear();
                    for (PoiInfo info : result.getAllPoi()) {
                        // Entries missing a location, an address or a name are dropped, so every
                        // row can fill the coordinates and address of a BRPoi.
                        if (info != null && info.location != null
                                && info.address != null
                                && !TextUtils.isEmpty(info.name)) {
                            CommonAddress address = new CommonAddress(info);
                            mList.add(address);
                        }
                    }
                    mPoiListAdapter.notifyDataSetChanged();

                    //列表高度不足时撑开
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
                    int[] commonValues = HomeActivity.freeMemory;
                    // The list is stretched to at least HomeActivity.freeMemory[1]; it is never
                    // shrunk here.
                    if (layoutParams.height < commonValues[1]) {
                        layoutParams.height = commonValues[1];
                        listView.setLayoutParams(layoutParams);
                    }
                } else { // 百度呼叫失败，展现网络出现问题的界面
                    // On a null result the failure panel gets the same height,
                    // HomeActivity.freeMemory[1], that the list is stretched to.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlSearchFailed.getLayoutParams();
                    layoutParams.height = HomeActivity.freeMemory[1];
                    rlSearchFailed.setLayoutParams(layoutParams);
                    rlSearchFailed.setVisibility(View.VISIBLE);

                }
            }
        });
        edtSearch.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // setBrPoi sets this flag just before setText, so that one change is consumed here
                // without a search; the next edit searches as usual.
                if (noNeedRequest) {
                    noNeedRequest = false;
                } else {
                    listView.setVisibility(View.VISIBLE);
                    rlSearchFailed.setVisibility(View.GONE);
                    // Text of only spaces counts as empty: the delete icon, list and loading view
                    // are hidden and no search is posted.
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        imgDelete.setVisibility(INVISIBLE);
                        listView.setVisibility(View.GONE);
                        llLoading.setVisibility(View.GONE);
                    } else {
                        imgDelete.setVisibility(VISIBLE);
                        llLoading.setVisibility(View.VISIBLE);
                        mList.clear();
                        mPoiListAdapter.notifyDataSetChanged();
                        // Removing before posting keeps at most one search queued; the runnable
                        // reads the field when it runs, so it searches the latest text.
                        mHandler.removeCallbacks(mSearchPoiRunnable);
                        mHandler.post(mSearchPoiRunnable);
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommonAddress selectedPoi = ((PoiListAdapter) listView.getAdapter()).getAddress(position);
                // mBRPoi is null after any search, so a tap then builds a new BRPoi; if no search
                // has run since setBrPoi, the caller's object is overwritten in place.
                if (mBRPoi == null) {
                    mBRPoi = new BRPoi();
                }
                mBRPoi.setDeliverAddress(selectedPoi.getAddress());
                mBRPoi.setDeliverCity(selectedPoi.getCity());
                mBRPoi.setDeliverLat(selectedPoi.getLat());
                mBRPoi.setDeliverLng(selectedPoi.getLng());
                mBRPoi.setDeliverRemark(selectedPoi.getAddressremark());
                // compare shows its own toast on failure; only a passing city hides the list, and
                // the listener gets the outcome as its state flag.
                if (compare(mBRPoi)) {
                    listView.setVisibility(GONE);
                    if (listener != null)
                        listener.onSelectAddress(mBRPoi, true);

                } else {
                    if (listener != null) {
                        listener.onSelectAddress(mBRPoi, false);
                    }
                }

            }
        });
    }

    /**
     * 发起百度Poi搜索的Runnable
     */
    private final Runnable mSearchPoiRunnable = new Runnable() {

        @Override
        public void run() {
            // Clearing here makes getBrPoi return null until a result is tapped, so typed text
            // that was never chosen is not a selection.
            mBRPoi = null;
            // 搜索 mCurrentCity 中的 key
            mSearchHelp.search(mCurrentCity, edtSearch.getText().toString());
        }
    };

    /**
     * 清除edittext的内容
     */
    public void clearEditText() {
        edtSearch.setText("");
    }

    /**
     * 设置BrPoi对象
     *
     * @param poi 地址
     * @param pos poi的位置，0代表发货地
     */
    public void setBrPoi(BRPoi poi, int pos) {
        mBRPoi = poi;
        mPosition = pos;
        // getDeliverAddress() must be non-null, since equals is called on it; an empty address
        // stores the poi but leaves the text and the flag unchanged.
        if (edtSearch != null && !poi.getDeliverAddress().equals("")) {
            noNeedRequest = true;
            edtSearch.setText(poi.getDeliverAddress());
        }
    }

    public BRPoi getBrPoi() {
        return mBRPoi;
    }

    /**
     * 销毁
     */
    public void destroy() {
        if (mSearchHelp != null) {
            mSearchHelp.destroy();
        }

    }

    public void setOnSelectAddressListener(OnSelectAddressListener listener) {
        this.listener = listener;
    }


    /**
     * 对选中的城市和mCurrentCity做比较，如果城市正确，那么地址就没有问题
     *
     * @param selectedPoi 选中的地址
     * @return 城市是否符合
     */
    public boolean compare(BRPoi selectedPoi) {
        // Accepted when both city codes match, or when isInCityScope allows the selected city for
        // mCurrentCity; otherwise a toast is shown and false returned. In the click path
        // selectedPoi is mBRPoi itself.
        if (CityDataUtils.getCityCode(mCurrentCity) != CityDataUtils.getCityCode(selectedPoi.getDeliverCity())) {
            if (!CityDataUtils.isInCityScope(selectedPoi.getDeliverCity(), mCurrentCity)) {// 地址所在城市错误
                // For the sender address (position 0), when isOutsideCity holds and a location is
                // cached, the toast names the cached city; every other failure names mCurrentCity,
                // or an empty string when it is null.
                if (mPosition == 0 && CityDataUtils.isOutsideCity(mBRPoi.getDeliverCity()) && new StorageBRLocation().getCached() != null) { // 发货地判断条件，只提示用户
                    CommonUtils.showToast("发货地必须为 " + new StorageBRLocation().getCached().getCity());
                } else {
                    CommonUtils.showToast("地址必须在 " + (mCurrentCity == null ? "" : mCurrentCity) + "或周围城市");
                }
                return false;
            }
        }
        return true;
    }

    public void setImgBackGone() {
        imgBack.setVisibility(GONE);
        // Padding is in pixels: 30 on the left, 8 on the right, none above or below.
        imgSearch.setPadding(30, 0, 8, 0);
    }

    /**
     * 放透出给外部的接口，判断地址是否选中
     */
    public interface OnSelectAddressListener {
        /**
         * state is true when the city check passed and the list was hidden, false when the address
         * was rejected.
         */
        public void onSelectAddress(BRPoi poi, boolean state);
    }
}
