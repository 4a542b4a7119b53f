/*
 * Lets the user pick and save one "my address". The text field starts with the stored address.
 * Typing filters the saved common addresses from the local database and, after a 500 ms pause,
 * searches Baidu POIs in the current city, appending the results to the same list. Picking a list
 * entry copies it into the field without starting a new search. Commit stores the picked entry
 * with type 1 in place of any earlier one, but only while the field still holds exactly that
 * entry's address.
 */
package cn.bravonix.client.controller.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.adapter.PoiListAdapter;
import cn.bravonix.client.db.CommonAddressHelper;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.view.LoadingDialog;
import cn.bravonix.client.view.callback.TextChangedListener;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class MyAddressSettingsActivity extends FastActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Delay in milliseconds between the last text change and the POI search.
     */
    private static final int DELAYMILLIS = 500;
    /**
     * Where clause that selects the stored "my address" rows. It is used both to load that address
     * and to remove the old one on commit.
     */
    private static final String WHERE_MYADDRESS = "type=1";
    @InjectView(R.id.back_barbutton)
    ImageView mBackBt;

    @InjectView(R.id.delete_icon)
    ImageView mClearInput;

    @InjectView(R.id.offen_used_address_list)
    ListView mListView;

    @InjectView(R.id.common_right_button)
    Button mCommitBt;

    @InjectView(R.id.common_title)
    TextView mTitle;

    @InjectView(R.id.my_address)
    EditText mShipperAddressEt;

    private PoiListAdapter mPoiListAdapter;
    private List<CommonAddress> mCommonAddressesList;
    private LoadingDialog mLoadingDialog;
    private PoiSearch mPoiSearch = null;
    /**
     * mCurrentKeyWord is the field text at its latest change, and it is what the delayed search
     * sends.
     */
    private String mCurrentKeyWord, mCurrentCity;
    private String mLastKeyWord;
    /**
     * Keyword of the request in flight. It becomes mLastKeyWord only when results arrive.
     */
    private String mSearchingKeyWord;
    private Handler mHandler;
    private CommonAddressHelper mCommonAddressHelper;

    /**
     * Set by a list click, so that the text change caused by copying the entry into the field
     * skips the local reload and the search.
     */
    private boolean isSelected = false;
    private CommonAddress mCommonAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaddress_settings);
        ButterKnife.inject(this);
        mHandler = new Handler();
        mLoadingDialog = new LoadingDialog(this);
        // If the located city is empty, searchPois never sends a request.
        mCurrentCity = getAppController().getLocationMemento().get().getCity();

        // Runs before createAddressView adds the watcher, so filling in the stored address here
        // starts no search. loadView then hides the clear icon only when nothing was stored.
        initCommonAddress();
        loadView();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending search first keeps it from calling searchInCity on the searcher
        // destroyed just below.
        mHandler.removeCallbacks(mSearchPoiRunnable);
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
            mPoiSearch = null;
        }
        super.onDestroy();
    }


    private void initCommonAddress() {
        mCommonAddressHelper = CommonAddressHelper.getInstance(this);
        List<CommonAddress> list = mCommonAddressHelper.query(WHERE_MYADDRESS);
        // Only the first row of the type=1 query is used.
        if (!list.isEmpty()) {
            mCommonAddress = list.get(0);
            updateAddress(mCommonAddress);
        }
    }


    private void loadView() {
        mClearInput.setOnClickListener(this);
        mBackBt.setOnClickListener(this);
        mCommitBt.setOnClickListener(this);
        createAddressList();
        createAddressView();
        buildPoiSearcher();

        if (mShipperAddressEt.getText().length() == 0)
            mClearInput.setVisibility(View.GONE);
        initTitle();
    }


    private void updateAddress(CommonAddress address) {
        mShipperAddressEt.setText(address.getAddress());
        mShipperAddressEt.setSelection(mShipperAddressEt.getText().length());
    }

    private void initTitle() {
        mTitle.setText(R.string.setting_my_address);
        mCommitBt.setVisibility(View.VISIBLE);
        mCommitBt.setText(R.string.commit);
    }

    /**
     * 创建地址列表
     */
    private void createAddressList() {
        mCommonAddressesList = new ArrayList<>();
        // The adapter is bound to this list object, so later code changes its contents in place
        // and calls notifyDataSetChanged instead of replacing it.
        mPoiListAdapter = new PoiListAdapter(this, mCommonAddressesList, R.drawable.edit_address_native_list_item_address);
        mListView.setAdapter(mPoiListAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        isSelected = true;
        // mCommonAddress is what commit saves. updateAddress then fires the watcher, which clears
        // isSelected and leaves the list as it is.
        mCommonAddress = mPoiListAdapter.getAddress(position);
        updateAddress(mCommonAddress);
    }


    private void createAddressView() {
        mShipperAddressEt.setSelection(mShipperAddressEt.getText().length());
        mShipperAddressEt.addTextChangedListener(new TextChangedListener() {

            @Override
            public void afterTextChanged(Editable s) {
                mCurrentKeyWord = s.toString();
                if (mCurrentKeyWord.length() == 0) {
                    mClearInput.setVisibility(View.GONE);
                } else {
                    mClearInput.setVisibility(View.VISIBLE);
                }
                // Example: typing a, b and c within 500 ms reloads the local matches three times
                // but sends one search, for "abc", because each change cancels the pending
                // runnable.
                if (isSelected) {
                    isSelected = false;
                } else {
                    loadLocalAddresses(mCurrentKeyWord);
                    mHandler.removeCallbacks(mSearchPoiRunnable);
                    mHandler.postDelayed(mSearchPoiRunnable, DELAYMILLIS);
                }
            }
        });
    }

    private void loadLocalAddresses(String keyWord) {
        List<CommonAddress> list;

        // Empty text lists every saved address.
        if (TextUtils.isEmpty(keyWord)) {
            list = mCommonAddressHelper.query();
        } else {
            // Escape single quotes so the keyword stays inside the SQL string literal
            String where = "address like '%" + keyWord.replace("'", "''") + "%'";
            list = mCommonAddressHelper.query(where);
        }
        // A null query result leaves the previous list on screen.
        if (list != null) {
            mCommonAddressesList.clear();
            mCommonAddressesList.addAll(list);
            mPoiListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 初始化百度搜索
     */
    private void buildPoiSearcher() {
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

            // A null result, a null or empty POI list, and RESULT_NOT_FOUND all count as no match.
            boolean checkResult(PoiResult result) {
                return null != result
                        && null != result.getAllPoi()
                        && !result.getAllPoi().isEmpty()
                        && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND;
            }

            @Override
            public void onGetPoiResult(PoiResult result) {
                if (!checkResult(result)) {
                    mLoadingDialog.dismiss();
                    Toast.makeText(getBaseContext(), "无匹配结果", Toast.LENGTH_LONG).show();
                } else {// 获取poi搜索结果
                    // Results are appended after the local matches loaded by loadLocalAddresses.
                    // mLastKeyWord is set only here, so a keyword that found nothing can be
                    // searched again.
                    addPoiResult(result);
                    mLastKeyWord = mSearchingKeyWord;
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }
        });
    }

    /**
     * 定时搜索地址
     */
    private final Runnable mSearchPoiRunnable = new Runnable() {

        @Override
        public void run() {
            // Reads mCurrentKeyWord when it runs, not when it was posted.
            searchPois(mCurrentCity, mCurrentKeyWord);
        }
    };

    /**
     * 搜索地址
     *
     * @param city
     * @param keyWord
     */
    private void searchPois(String city, String keyWord) {
        // Skips an empty keyword or city, and any keyword equal to the last one that returned
        // results. For example, once "abc" has returned results, a later search for "abc" is not
        // sent.
        if (TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(city)
                || TextUtils.equals(keyWord, mLastKeyWord)) {

        } else {
            mSearchingKeyWord = keyWord;
            // Requests the first page of at most 20 POIs; the answer arrives in onGetPoiResult.
            mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyWord).pageNum(0).pageCapacity(20));
        }
    }

    /**
     * 添加搜索结果
     *
     * @param result
     */
    private void addPoiResult(PoiResult result) {
        for (PoiInfo poiInfo : result.getAllPoi()) {
            if (filterPoiResult(poiInfo)) {
                CommonAddress address = new CommonAddress(poiInfo);
                mCommonAddressesList.add(address);
            }
        }
        mPoiListAdapter.notifyDataSetChanged();
    }

    /**
     * 剔除部分搜索内容
     * 地址或名称为空剔除
     *
     * @param poiInfo
     * @return
     */
    private boolean filterPoiResult(PoiInfo poiInfo) {
        // Only POIs that have both a name and an address become list entries.
        if (TextUtils.isEmpty(poiInfo.address) || TextUtils.isEmpty(poiInfo.name)) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_barbutton:
                finish();
                break;
            case R.id.delete_icon:
                // Clearing the text fires the watcher, which hides this icon and reloads every
                // saved address.
                mShipperAddressEt.setText("");
                break;
            case R.id.common_right_button:
                if (mCommonAddress == null) {
                    Toast.makeText(this, "请提交完整地址", Toast.LENGTH_SHORT).show();
                } else {
                    // An entry counts only while its address equals the field text exactly, so
                    // editing the text after picking an entry blocks the save.
                    if (mCommonAddress.getAddress().equals(mShipperAddressEt.getText().toString())) {
                        mCommonAddress.setType(1);
                        // Removes any stored type=1 rows before inserting, so the new entry
                        // replaces the old one. Result code 1 tells the caller the address was
                        // saved.
                        mCommonAddressHelper.delete(WHERE_MYADDRESS);
                        mCommonAddressHelper.insert(mCommonAddress);
                        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                        setResult(1);
                        finish();
                    } else {
                        Toast.makeText(this, "请提交完整地址", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
