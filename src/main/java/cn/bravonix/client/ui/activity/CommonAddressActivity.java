/*
 * Lists the user's favourite addresses from the server, deletes them in edit mode, adds new ones
 * through AddAddressActivity, and returns a picked address to the caller as a BRPoi. onCreate
 * reads the is_finish_point extra, then setupList creates the adapter over mAddressList and
 * loadAddresses fills that list. mAddressList is shared by the adapter and every response
 * callback, so it is only changed in place and followed by notifyDataSetChanged. The edit button
 * stays hidden until the first successful load, which gates click. A successful add result
 * triggers a fresh load.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageCommonAddress;
import cn.bravonix.client.ui.adapter.CommonAddressAdapter;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @目的：常用地址
 */
public class CommonAddressActivity extends FastActivity {

    /**
     * Passed as the tag argument of every request this screen sends.
     */
    private static final String TAG = CommonAddressActivity.class.getSimpleName();
    /**
     * onActivityResult matches this code to know that the add-address screen has returned.
     */
    private static final int REQUEST_CODE_ADD_ADDRESS = 0x0A;
    //<editor-fold desc="Bindables">
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.common_title)
    TextView mTitleText;
    @BindView(R.id.common_right_button)
    Button mButtonRight;
    @BindView(R.id.common_address_btnAdd)
    Button mButtonAdd;
    //</editor-fold>
    //<editor-fold desc="Fields">
    private boolean mEditMode = false;
    /**
     * Only decides whether picking an address also logs the overmap_collection_use analytics
     * event.
     */
    private boolean mIsFinishPoint = false;
    /**
     * The same list object is handed to the adapter, so it must never be reassigned, only cleared
     * and refilled.
     */
    private List<CommonAddress> mAddressList;
    private CommonAddressAdapter mAdapter;

    //</editor-fold>

    public static void start(Activity activity, int requestCode, boolean isFinishPoint) {
        Intent intent = new Intent(activity, CommonAddressActivity.class);
        intent.putExtra("is_finish_point", isFinishPoint);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_address);

        mIsFinishPoint = getIntent().getBooleanExtra("is_finish_point", false);

        // Setup list
        setupList();

        // Request for address list
        loadAddresses();
    }

    private void setupList() {
        mTitleText.setText(R.string.common_address);
        // The adapter receives the list reference before any data arrives, so it starts empty and
        // shows rows once loadAddresses fills the list.
        mAddressList = new ArrayList<>();
        mAdapter = new CommonAddressAdapter(this, mAddressList);
        mListView.setAdapter(mAdapter);

        mAdapter.setItemContentViewClickListener(new CommonAddressAdapter.OnItemContentViewClick() {
            @Override
            public void onItemClick(View view) {
                // The adapter must tag each clickable view with its row position as an Integer, or
                // this cast fails.
                final int position = (int) view.getTag();
                switch (view.getId()) {
                    case R.id.list_item_delete:
                        // The address object is kept for the callback, and it is removed by
                        // identity rather than index, so a list reloaded before the reply does not
                        // lose the wrong row.
                        final CommonAddress address = mAddressList.get(position);
                        RequestParams params = new RequestParams();
                        params.putInt("addressId", address.getId());
                        RequestController.getInstance().deleteCommonAddress(CommonAddressActivity.this, new RequestController.OnResponse() {
                            @Override
                            public void onSuccessRespose(String object) {
                                // The server has dropped the favourite, so the local copy is
                                // marked with 0 before being saved back through
                                // StorageCommonAddress.
                                address.setFavourite(0);//删除去除常用地址标识
                                StorageCommonAddress storageCommonAddress = new StorageCommonAddress();
                                storageCommonAddress.moveAddressToTop(address);
                                mAddressList.remove(address);//从列表中删除所点击的地址
                                mAdapter.notifyDataSetChanged();//删除后，数据变化，通知适配器刷新ui
                            }

                            @Override
                            public void onErrorResponse(int errorCode, String errorMessage) {
                                CommonUtils.showToast(errorMessage);
                            }
                        }, params, TAG);
                        break;
                    case R.id.poilist_address:
                        // A row in a city outside the service list shows a toast and falls through
                        // into default, which only breaks, so the screen stays open.
                        if (CityDataUtils.isServiceCity(mAddressList.get(position).getCity())) {
                            if (mIsFinishPoint) {
                                MobclickAgent.onEvent(getAppController(), "overmap_collection_use");
                            }
                            Intent intent = new Intent();
                            intent.putExtra("BRPoi", toBRPoi(mAddressList.get(position)));
                            intent.putExtra("isCanScopecity", false);
                            // Result code 18 and the isCanScopecity=false extra are what the
                            // caller reads; picking never returns RESULT_OK.
                            setResult(18, intent);
                            finish();
                            break;
                        } else {
                            CommonUtils.showToast("该城市还未开通,敬请期待。");
                        }
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.back_barbutton)
    void back() {
        finish();
    }

    /**
     * 常用地址编辑
     */
    @OnClick(R.id.common_right_button)
    void click() {
        // The button becomes visible only after a successful load, so taps before then do nothing.
        if (mButtonRight.getVisibility() == View.VISIBLE) {
            mEditMode = !mEditMode;
            // The adapter decides from this flag how rows show in edit mode, and the title and
            // buttons here are switched to match.
            mAdapter.setEditMode(mEditMode);
            if (mEditMode) {
                mButtonRight.setText(R.string.collect_address_finish);
                mTitleText.setText("编辑常用地址");
                // Adding is turned off while editing and turned back on on leaving edit mode.
                mButtonAdd.setEnabled(false);
            } else {
                mButtonRight.setText(R.string.collect_address_edit);
                mTitleText.setText("常用地址");
                mButtonAdd.setEnabled(true);
            }
        }
    }

    /**
     * Sends an empty parameter set, and the response handler rebuilds mAddressList from the reply.
     */
    private void loadAddresses() {
        RequestParams params = new RequestParams();
        RequestController.getInstance().getCommonAddressList(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String object) {
                JsonHelp<CommonAddress> jsonHelp = new JsonHelp<>(CommonAddress.class);
                List<CommonAddress> addresses = jsonHelp.getItemList(object);
                // An unparsable reply leaves the current list and button state untouched.
                if (addresses == null) {
                    return;
                }

                // Clearing happens only after a successful parse, and only entries with favourite
                // == 1 are kept. Example: three addresses with favourite 1, 0, 1 give a two-row
                // list.
                mAddressList.clear();
                for (CommonAddress address : addresses) {
                    if (address.getFavourite() == 1) {
                        mAddressList.add(address);
                    }
                }

                mAdapter.notifyDataSetChanged();
                // The first successful load reveals the edit button and sets its text to the edit
                // label.
                mButtonRight.setText(R.string.collect_address_edit);
                mButtonRight.setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorResponse(int errorCode, String errorMessage) {
                CommonUtils.showToast(errorMessage);
            }
        }, params, TAG);
    }

    /**
     * Copies the address text, city, coordinates and remark into a new BRPoi as delivery fields;
     * the id and favourite flag are not carried over.
     */
    private BRPoi toBRPoi(CommonAddress address) {
        BRPoi brPoi = new BRPoi();
        brPoi.setDeliverAddress(address.getAddress());
        brPoi.setDeliverCity(address.getCity());
        brPoi.setDeliverLat(address.getLat());
        brPoi.setDeliverLng(address.getLng());
        brPoi.setDeliverRemark(address.getAddressremark());

        return brPoi;
    }

    /**
     * 添加常用地址
     */
    @OnClick(R.id.common_address_btnAdd)
    void addAddress() {
    	// REQUEST_CODE_ADD_ADDRESS lets onActivityResult recognize this screen's return.
    	AddAddressActivity.startForResult(CommonAddressActivity.this,
                 REQUEST_CODE_ADD_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return from the add screen reloads the list; a cancel keeps what is
        // shown.
        if (requestCode == REQUEST_CODE_ADD_ADDRESS && resultCode == Activity.RESULT_OK) {
            loadAddresses();
        }
    }
}
