/*
 * Shows the user's collected drivers as a paged list and lets them delete drivers while the host
 * activity is in edit mode. onViewCreated creates the response callback and the list listeners and
 * registers for edit changes. It then builds the adapter over the shared mDrivers list and
 * requests page 1. Each response parses drivers into mDrivers, clearing it first on page 1. It
 * then recomputes the page count from the total and switches between the list and the empty text.
 * mPageIndex, mPageCount and mDrivers are shared by the callback, the listeners and the adapter.
 * The host must be a CollectDriverActivity.
 */
package cn.bravonix.client.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CollectDriverInfo;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestController.OnResponseSuccess;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.ui.activity.CollectDriverActivity;
import cn.bravonix.client.ui.activity.CollectDriverActivity.OnEditCollectionDriver;
import cn.bravonix.client.ui.base.FastFragment;
import cn.bravonix.client.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.BrListView;
import zrc.widget.BrListViewAdapter;
import zrc.widget.SimpleHeader;

public class CollectDriverFragment extends FastFragment {
    @InjectView(R.id.lv_collect_driver)
    BrListView mListView;
    @InjectView(R.id.tx_no_collection_drivers)
    TextView mNoCollectionDrivers;
    /**
     * Set in onAttach by a cast, so any other host throws ClassCastException.
     */
    CollectDriverActivity mActivity;
    CollectDriverAdapter mAdapter;
    /**
     * Created in initAdapter. The same instance is handed to the adapter, so the parse callback
     * and the adapter's deletions change one shared list.
     */
    List<CollectDriverInfo> mDrivers;

    static final String TAG = CollectDriverFragment.class.getSimpleName();

    /**
     * The page is counted from 1. The refresh listener resets it to 1, and load-more raises it by
     * one.
     */
    int mPageIndex = 1;
    int mPageSize = 10;
    /**
     * Both are recomputed from each parsed response. mPageCount stays 0 until the first successful
     * parse.
     */
    int mTotal = 0;
    int mPageCount = 0;

    /**
     * Created in initListeners. loadDrivers passes it along, so it must exist before the first
     * load.
     */
    private OnResponseSuccess mLoadCallback;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The adapter's cancelRequests cancels by this same TAG, so pending loads and deletions
        // are all dropped when the fragment stops.
        mAdapter.cancelRequests();
        RequestController.getInstance().cancelAll(TAG);
    }

    /**
     * Sends the current mPageIndex and mPageSize. The answer arrives in mLoadCallback.
     */
    final void loadDrivers() {
        RequestParams params = new RequestParams(Storage.getInstance().getToken());
        params.putInt("pageIndex", mPageIndex);
        params.putInt("pageSize", mPageSize);
        RequestController.getInstance().getCollectDrivers(getActivity(), mLoadCallback, params, TAG);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (CollectDriverActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_collect_driver, container, false);
        ButterKnife.inject(this, rootView);
        initListView();
        return rootView;
    }

    private void initListView() {
        SimpleHeader header = new SimpleHeader(getActivity());
        header.a(2131623956);
        header.b(2131623956);
        mListView.setHeadable(header);
        mListView.setDividerHeight(0);
        mListView.setItemAnimForTopIn(R.anim.grow_fade_in_from_bottom);
        mListView.setItemAnimForBottomIn(R.anim.grow_fade_in);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initListeners must precede initAdapter. initAdapter calls loadDrivers, which passes
        // mLoadCallback, and it must not be null then.
        initListeners();
        registerEditListener();
        initAdapter();
        setNoDivider();
    }

    private void initListeners() {
        mLoadCallback = new OnResponseSuccess() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Page 1 replaces the list's contents. Later pages append to what is already
                    // there.
                    if (mPageIndex == 1) {
                        mListView.a();
                        mDrivers.clear();
                        parseDrivers(new JSONObject(result));
                    } else {
                        mListView.c();
                        parseDrivers(new JSONObject(result));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If the list is still empty after the response, even one that failed to parse
                // after page 1 cleared it, the empty text is shown and the activity is notified.
                if (mDrivers.size() == 0) {
                    mListView.setVisibility(View.GONE);
                    mNoCollectionDrivers.setVisibility(View.VISIBLE);
                    mActivity.onDriversEmpty();
                } else {
                    mListView.setVisibility(View.VISIBLE);
                    mNoCollectionDrivers.setVisibility(View.GONE);
                }
                mAdapter.d();
            }

            // Holds the driver array of the most recently parsed response.
            private JSONArray mDriverArray;

            private void parseDrivers(JSONObject response) throws JSONException {
                mDriverArray = response.getJSONArray("driverList");
                for (int i = 0; i < mDriverArray.length(); i++) {
                    CollectDriverInfo driverInfo = new CollectDriverInfo();
                    // Every field is read with getString. A missing key throws JSONException, and
                    // any drivers already added from this response stay in mDrivers.
                    driverInfo.setId(mDriverArray.getJSONObject(i).getString("id"));
                    driverInfo.setImage(mDriverArray.getJSONObject(i).getString("image"));
                    driverInfo.setName(mDriverArray.getJSONObject(i).getString("name"));
                    driverInfo.setOrder_count(mDriverArray.getJSONObject(i).getString("order_count"));
                    driverInfo.setDetailType(mDriverArray.getJSONObject(i).getString("detailType"));
                    mDrivers.add(driverInfo);
                }
                // The total arrives as a string. For the page count, a total of 25 with page size
                // 10 gives 25 % 10 = 5 > 0, so 2 + 1 = 3 pages. A total of 20 gives exactly 2, and
                // 0 gives 0.
                mTotal = Integer.parseInt(response.getString("total"));
                // 总页数向上取整
                mPageCount = mTotal % mPageSize > 0 ? mTotal / mPageSize + 1 : mTotal / mPageSize;
            }
        };

        mListView.setOnRefreshStartListener(new BrListView.OnStartListener() {
            @Override
            public void a() {
                // Resetting to page 1 makes the response clear the list before parsing.
                mPageIndex = 1;
                loadDrivers();
            }
        });

        mListView.setOnLoadMoreStartListener(new BrListView.OnStartListener() {
            @Override
            public void a() {
                // A new page is requested only while pages remain. For example, with mPageCount 3
                // and mPageIndex 3, no request is sent and mListView.f() is called instead.
                if (mPageIndex < mPageCount) {
                    mPageIndex += 1;
                    loadDrivers();
                } else {
                    mListView.f();
                }
            }
        });
    }

    private void registerEditListener() {
        // Edit-mode changes reach the adapter. Its rows read activity.isEditing() when bound, to
        // choose the delete icon and to gate deletion.
        mActivity.setOnEditCollectionDriver(new OnEditCollectionDriver() {
            @Override
            public void onEditChanged() {
                mAdapter.d();
            }
        });
    }

    private void initAdapter() {
        mDrivers = new ArrayList<CollectDriverInfo>();
        mAdapter = new CollectDriverAdapter(mActivity, mDrivers);
        mListView.setAdapter(mAdapter);
        // Starts the first load with mPageIndex still at 1.
        loadDrivers();
    }

    private void setNoDivider() {
        mListView.setDividerHeight(0);
    }

    /**
     * Adapter over the fragment's mDrivers list. a() returns its size, b(i) the driver at i, a(i)
     * the position itself as id, and a(position, convertView, parent) binds one row.
     */
    public class CollectDriverAdapter extends BrListViewAdapter {

        /**
         * These view fields point at the row bound most recently. Each bind overwrites them before
         * filling that row.
         */
        private ImageView avatarView;
        private TextView nameView;
        private TextView orderCountView;
        private ImageView deleteView;
        private List<CollectDriverInfo> drivers;
        CollectDriverActivity activity;
        private TextView detailView;

        /**
         * The context must be a CollectDriverActivity, because it is cast and later asked
         * isEditing().
         */
        public CollectDriverAdapter(Context context, List drivers) {
            super(context, R.layout.item_collect_driver_info);
            this.drivers = drivers;
            activity = (CollectDriverActivity) context;
        }

        @Override
        public int a() {
            return drivers.size();
        }

        @Override
        public Object b(int i) {
            return drivers.get(i);
        }

        @Override
        public long a(int i) {
            return i;
        }

        /**
         * Looks up the row's views in convertView, which this method expects to be non-null. It
         * then fills the row and attaches its delete handler.
         */
        @Override
        public View a(final int position, View convertView, ViewGroup parent) {
            avatarView = (ImageView) convertView.findViewById(R.id.iv_collect_driver_avatar);
            nameView = (TextView) convertView.findViewById(R.id.tx_collect_driver_name);
            orderCountView = (TextView) convertView.findViewById(R.id.tx_collect_driver_order_count);
            deleteView = (ImageView) convertView.findViewById(R.id.iv_collect_driver_delete);
            detailView = (TextView) convertView.findViewById(R.id.tv_moving_service);
            bindData(position);
            bindDeleteListener(position);
            return convertView;
        }

        private void bindData(int position) {
            // Text and avatar are set only when the list is non-empty. The icon and detail text
            // below are set regardless.
            if (drivers != null && drivers.size() != 0) {
                ImageLoad.loadCircle(CollectDriverFragment.this.getContext(), avatarView, drivers.get(position).getImage());
                nameView.setText(drivers.get(position).getName());
                String orderCount = drivers.get(position).getOrder_count();
                String orderNoformat = activity.getResources().getString(R.string.collect_driver_item_collection_number);
                // Fills the resource's format string with the order count, which is passed as a
                // string.
                String orderCountFormat = String.format(orderNoformat, orderCount);
                orderCountView.setText(orderCountFormat);
            }
            // In edit mode the delete icon is cut_cancel; otherwise it is correct.
            if (activity.isEditing()) {
                deleteView.setBackgroundResource(R.drawable.cut_cancel);
            } else {
                deleteView.setBackgroundResource(R.drawable.correct);
            }
            detailView.setText(drivers.get(position).getDetailType());
        }

        /**
         * The position is captured when the row is bound, and deleteDriver maps it to a driver
         * object at click time.
         */
        private void bindDeleteListener(final int position) {
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only edit mode deletes, and a deletion shows the success toast.
                    if (!activity.isEditing()) {
                        return;
                    }
                    deleteDriver(position, false);
                }
            });
        }

        /**
         * Removes the entry from the shared list, then calls the base class's d().
         */
        final void removeDriver(int position) {
            drivers.remove(position);
            d();

        }

        // silent 为 true 时删除成功不弹出提示
        final void deleteDriver(final int position, final boolean silent) {
            RequestParams params = new RequestParams(Storage.getInstance().getToken());
            // The driver object is kept so the success callback can find it again. Its id is sent
            // as "did".
            final CollectDriverInfo driver = drivers.get(position);
            params.put("did", driver.getId());
            RequestController.getInstance().deleteCollectDriver(CollectDriverFragment.this.getActivity(), new RequestController.OnResponse() {

                @Override
                public void onFailed(int statusCode, String result) {
                    // On failure the server's result text is shown as a toast and the list stays
                    // unchanged.
                    CommonUtils.showToast(result);
                }

                @Override
                public void onSuccess(String result) {
                    // The driver is looked up again, since the list may have changed meanwhile.
                    int index = drivers.indexOf(driver);
                    if (index >= 0) {
                        removeDriver(index);
                    }
                    if (!silent) {
                        CommonUtils.showToast("\u5220\u9664\u53f8\u673a\u6210\u529f");
                    }

                }
            }, params, TAG);
        }


        /**
         * Cancels every request under the fragment's TAG, including list loads as well as
         * deletions.
         */
        public void cancelRequests() {
            RequestController.getInstance().cancelAll(TAG);
        }
    }
}
