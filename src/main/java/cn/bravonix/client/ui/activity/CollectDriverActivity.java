/*
 * Shows the signed-in user's collected drivers in a pull-to-refresh, load-more list and lets the
 * user remove drivers from it. start sends users without a cached login token to the login screen
 * instead. Pages of 10 are requested by pageIndex: page 1 replaces collectDrivers, later pages
 * append to it, and the server's "total" decides when load-more stops making requests. The title's
 * right button toggles editMode, which the adapter reads on each bind to set the button label and
 * row icons and to allow the delete request. Other code can watch mode changes through
 * OnEditCollectionDriver.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.client.R;
import cn.bravonix.client.eventbusmode.RefreshPersonCenterEvent;
import cn.bravonix.client.mode.CollectDriverInfo;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.view.EmptyView;
import cn.bravonix.client.utils.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zrc.widget.BrListView;
import zrc.widget.BrListViewAdapter;

public class CollectDriverActivity extends FastActivity {

    @BindView(R.id.collect_driver_listView)
    BrListView mListView;

    @BindView(R.id.common_title)
    TextView mTitle;

    @BindView(R.id.common_right_button)
    Button mTitleRightButton;

    private CollectDriverAdapter adapter;
    private List<CollectDriverInfo> collectDrivers;
    private static final String TAG = CollectDriverActivity.class.getSimpleName();

    /**
     * 1-based page number of the latest request. Refresh resets it to 1, load-more advances it,
     * and a failed later page rolls it back.
     */
    private int pageIndex = 1;

    /**
     * Total number of drivers reported in the last parsed response. It is compared with the loaded
     * count to end paging.
     */
    private int totalCount = 0;
    private boolean editMode = false;

    public static void start(Activity activity) {
        //如果没登录的话转到登录页面
        UserLoginInfo loginInfo = new StorageUserLoginInfo().getCached();
        // A missing cache and an empty token are treated alike.
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.getToken())) {
            LoginByVerificationCodeActivity.launch(activity);
        } else {
            activity.startActivity(new Intent(activity, CollectDriverActivity.class));
        }
    }

    @OnClick(R.id.back_barbutton)
    void jumpToMainActivity() {
        finish();
    }

    @OnClick(R.id.common_right_button)
    void editCollectionDriver() {
        // The listener is notified after the flip and can read the new state through isEditing.
        editMode = !editMode;
        adapter.e();
        if (onEditCollectionDriver != null) {
            onEditCollectionDriver.onEditChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_driver);
        initViews();
    }

    private void initViews() {
        mTitle.setText(R.string.collect_driver);
        CommonUtils.reportEvent("myspace_collection");
        mListView.setOnRefreshStartListener(new BrListView.OnStartListener() {
            @Override
            public void a() {
                pageIndex = 1;
                loadCollectDrivers();
            }
        });

        mListView.setOnLoadMoreStartListener(new BrListView.OnStartListener() {
            @Override
            public void a() {
                // CollectDriverAdapter.a returns the size of collectDrivers. With a total of 23
                // and 20 loaded, pageIndex goes from 2 to 3 and the last 3 are fetched. With 23
                // loaded, or none, no request is made.
                int currentCount = adapter.a();

                if (currentCount == 0 || currentCount >= totalCount) {
                    mListView.a();
                } else {
                    // go to the next page.
                    pageIndex++;
                    loadCollectDrivers();
                }
            }
        });

        collectDrivers = new ArrayList<>();
        adapter = new CollectDriverAdapter(this);
        mListView.setEmptyView(new EmptyView(this, R.drawable.no_driver, R.string.no_driver, false, "", null));
        mListView.setAdapter(adapter);
        mListView.b();
    }

    /**
     * 收藏司机列表
     */
    private void loadCollectDrivers() {
        RequestParams requestParams = new RequestParams();
        requestParams.putInt("pageIndex", pageIndex);
        // The page size is fixed at 10, and pageIndex counts pages of that size.
        requestParams.putInt("pageSize", 10);
        RequestController.getInstance().requestCollectDriverList(this, new RequestController.OnResponse() {

            private JSONArray driverList;

            @Override
            public void onSuccessRespose(String response) {
                try {
                    mListView.a();
                    // Page 1 clears the list before parsing, so a refresh replaces the rows
                    // instead of duplicating them. Later pages append.
                    if (pageIndex == 1) {//下啦刷新状态
                        collectDrivers.clear();
                        parseDrivers(new JSONObject(response));
                    } else {//上啦加载状态
                        parseDrivers(new JSONObject(response));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Also after a parse failure, since page 1 may already have cleared the list.
                adapter.e();
            }

            @Override
            public void onErrorResponse(int errorCode, String errorMsg) {
                mListView.a();
                // Undoes the increment made by load-more, so a retry asks for the same page. Page
                // 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                CommonUtils.showToast(errorMsg);
            }

            private void parseDrivers(JSONObject obj) throws JSONException {
                // Each entry must carry the keys id, image, name, order_count and detailType. A
                // missing key throws after the earlier entries were already added, and totalCount
                // then keeps its old value.
                driverList = obj.getJSONArray("driverList");

                for (int i = 0; i < driverList.length(); i++) {
                    CollectDriverInfo collectDriverInfo = new CollectDriverInfo();
                    collectDriverInfo.setId(driverList.getJSONObject(i).getString("id"));
                    collectDriverInfo.setImage(driverList.getJSONObject(i).getString("image"));
                    collectDriverInfo.setName(driverList.getJSONObject(i).getString("name"));
                    collectDriverInfo.setOrder_count(driverList.getJSONObject(i).getString("order_count"));
                    collectDriverInfo.setDetailType(driverList.getJSONObject(i).getString("detailType"));
                    collectDrivers.add(collectDriverInfo);
                }

                // "total" arrives as a string and is parsed to an int.
                totalCount = Integer.parseInt(obj.getString("total"));

            }

        }, requestParams, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending list and delete requests tagged with TAG when the screen is
        // destroyed.
        RequestController.getInstance().cancelAllRequests(TAG);
    }

    private class CollectDriverAdapter extends BrListViewAdapter {

        /**
         * These fields are shared by all rows and overwritten on each row bind. bindItem therefore
         * works only on the views that were just looked up for the current position.
         */
        private TextView nameView, serviceTimesView, carTypeView;
        private ImageView avatarView, editIconView;

        public CollectDriverAdapter(Context context) {
            super(context, R.layout.collect_dirver_item);
        }

        @Override
        public int a() {
            // A null list counts as 0 rows.
            return collectDrivers == null ? 0 : collectDrivers.size();
        }

        @Override
        public Object b(int position) {
            return collectDrivers.get(position);
        }

        @Override
        public long a(int position) {
            // The row id is the position itself.
            return position;
        }

        @Override
        public View a(final int position, View convertView, ViewGroup parent) {
            // convertView is used as given. BrListViewAdapter receives the collect_dirver_item
            // layout through super.
            avatarView = (ImageView) convertView.findViewById(R.id.collect_driver_img);
            nameView = (TextView) convertView.findViewById(R.id.collect_driver_name);
            serviceTimesView = (TextView) convertView.findViewById(R.id.collect_driver_service_times);
            editIconView = (ImageView) convertView.findViewById(R.id.collect_driver_edit_icon);
            carTypeView = (TextView) convertView.findViewById(R.id.collect_driver_cartype);
            bindItem(position);
            return convertView;
        }

        private void bindItem(final int position) {
            if (collectDrivers != null && collectDrivers.size() != 0) {
                ImageLoad.loadCircle(CollectDriverActivity.this, avatarView, collectDrivers.get(position).getImage());
                nameView.setText(collectDrivers.get(position).getName());
                String count = collectDrivers.get(position).getOrder_count();
                String str = String.format(b.getResources().getString(R.string.collect_driver_service_times), count);
                serviceTimesView.setText(str);
            }

            //只有有数据的时候显示编辑
            mTitleRightButton.setVisibility(collectDrivers != null && collectDrivers.size() > 0 ? View.VISIBLE : View.GONE);

            // The label and the row icon both follow editMode. The click handler below also reads
            // the label back.
            if (editMode) {
                mTitleRightButton.setText("完成");
                editIconView.setBackgroundResource(R.drawable.subtract_adress_unselect);
            } else {
                editIconView.setBackgroundResource(R.drawable.evaluation_driver_collected);
                mTitleRightButton.setText("编辑");
            }
            carTypeView.setText(collectDrivers.get(position).getDetailType());
            //处理删除集中的点击
            editIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //非编辑模式下不让删除
                    if ("编辑".equals(mTitleRightButton.getText().toString())) return;
                    // Reaching this line needs the button label to differ from the one set when
                    // editMode is false, meaning edit mode as of the last bind.
                    RequestParams requestParams = new RequestParams();
                    // Captures the driver object at tap time, so the later removal hits that
                    // driver even if positions shift.
                    final CollectDriverInfo driver = collectDrivers.get(position);
                    requestParams.put("did", driver.getId());
                    RequestController.getInstance().requestDeleteCollectDriver(CollectDriverActivity.this, new RequestController.OnResponse() {
                        @Override
                        public void onErrorResponse(int errorCode, String errorMsg) {
                            CommonUtils.showToast(errorMsg);
                        }

                        @Override
                        public void onSuccessRespose(String response) {
                            // On success the tapped driver is removed locally, wherever it now
                            // stands (the list may have changed meanwhile), and a
                            // RefreshPersonCenterEvent is handed to EventBus.
                            collectDrivers.remove(driver);
                            CollectDriverAdapter.this.e();
                            EventBus.getDefault().post(new RefreshPersonCenterEvent());
                            // The toast appears only if edit mode is still on when the response
                            // arrives.
                            if (editMode)
                                CommonUtils.showToast("删除司机成功");
                        }
                    }, requestParams, TAG);
                }
            });
        }
    }

    /**
     * Optional. It stays null when nothing has registered, which editCollectionDriver checks
     * before calling it.
     */
    private OnEditCollectionDriver onEditCollectionDriver;

    /** 是否处于编辑(删除)状态 */
    public boolean isEditing() {
        return editMode;
    }

    public void setOnEditCollectionDriver(OnEditCollectionDriver onEditCollectionDriver) {
        this.onEditCollectionDriver = onEditCollectionDriver;
    }

    /** 没有收藏的司机时不显示编辑 */
    public void onDriversEmpty() {
        // Hides only the button and leaves editMode unchanged.
        mTitleRightButton.setVisibility(View.GONE);
    }

    /** 编辑状态切换后调用, 新状态由 isEditing() 取得 */
    public interface OnEditCollectionDriver {
        void onEditChanged();
    }
}
