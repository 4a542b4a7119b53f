/*
 * Shows the user's saved common addresses and the current location, so that one can be picked as a
 * point for SelectAddressActivity. Lifecycle order matters: onAttach stores the host activity and
 * onCreateView binds the views. onViewCreated creates the database helper, address list, location
 * server and adapter and registers the location listener, and only then does onStart load the
 * addresses. A location result flows through SelectAddressFragment$4 and locationRunnable, which
 * set located and location; the two click handlers that need a position check located first.
 * Favourite toggles from list rows call back into updateFavourite and reloadAddresses.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.CollectAddressActivity;
import cn.bravonix.client.controller.activity.SelectAddressActivity;
import cn.bravonix.client.controller.datasource.SelectAddressAdapter;
import cn.bravonix.client.db.CommonAddressHelper;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.map.server.LocationServer;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;

import com.android.volley.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位
 *
 */
public class SelectAddressFragment extends FastFragment {

    /**
     * Host screen, set in onAttach; most actions here read its position and finish-point state or
     * hand results to it.
     */
    SelectAddressActivity activity;
    LocationServer locationServer;
    @InjectView(R.id.select_address_list)
    ListView mListView;
    CommonAddressHelper addressHelper;
    SelectAddressAdapter adapter;

    private List<CommonAddress> addresses;
    @InjectView(R.id.location_address)
    TextView mLocationAddressView;
    /**
     * False until locationRunnable runs; it gates the two click handlers that need a fix.
     */
    boolean located = false;
    BRLocation location;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed the
     * fragment; onDetach removes pending locationRunnable posts from it.
     */
    Handler handler = new Handler();
    /**
     * One shared instance: each new fix replaces its location before it is posted again.
     */
    SelectAddressFragment$LocationRunnable locationRunnable = new SelectAddressFragment$LocationRunnable(this);


    /**
     * Holds only the latest favourite request, which is the one onDetach cancels.
     */
    private BRJsonRequest favouriteRequest;
    /**
     * These action codes are also passed to SelectAddressFragment$2, which confirms only action 1.
     */
    private static final int ADD_FAVOURITE_ACTION = 1;
    private static final int DEL_FAVOURITE_ACTION = 2;

    /**
     * Picks the add or delete endpoint from action and sends the user's token and addressId as
     * request params. The request is queued on the shared RequestManager queue; replies go to
     * SelectAddressFragment$2 and errors to SelectAddressFragment$3.
     */
    private void updateFavourite(int addressId, final int action) {
        String url = "";
        if (action == ADD_FAVOURITE_ACTION) {
            url = "https://www.movers.example/MobileApi/addFavouriteAddress";
        } else if (action == DEL_FAVOURITE_ACTION) {
            url = "https://www.movers.example/MobileApi/delFavouriteAddress";
        }
        BRJsonRequest$BRJsonObjectResponse responseListener = new SelectAddressFragment$2(this, action);
        Response.ErrorListener listener = new SelectAddressFragment$3(this);

        RequestParams params = new RequestParams(ApplicationController.getInstance().getToken());
        params.putInt("addressId", addressId);
        favouriteRequest = (BRJsonRequest) new BRJsonRequest$JsonBuilder().setListener(responseListener).setErrorListener(listener).setUrl(url).setParams(params).build();
        favouriteRequest.enqueue(RequestManager.getInstance().getRequestQueue());
    }

    // Lets the list item click listener start a favourite change request.
    static void requestFavouriteUpdate(SelectAddressFragment fragment, int addressId, int action) {
        fragment.updateFavourite(addressId, action);
    }

    /**
     * Returns the index, from currentIndex to the end, of the address with the greatest last-use
     * string. On a tie the earlier index wins, because only a strictly greater value replaces it.
     * Every last-use value must be non-null, since compareTo is called on each.
     */
    private int findLatestUseIndex(List<CommonAddress> addressList, int currentIndex) {
        int index = currentIndex;
        for (int i = currentIndex + 1; i < addressList.size(); i++) {
            if (addressList.get(index).getLast_use_time().compareTo(addressList.get(i).getLast_use_time()) < 0) {
                index = i;
            }
        }
        return index;
    }

    /**
     * In-place selection sort, newest last use first. For times "a","c","b", pass 0 swaps "c" to
     * the front, giving c,a,b; pass 1 swaps "b" forward, giving c,b,a.
     */
    private void sortByLastUse(List<CommonAddress> addressList) {
        for (int i = 0; i < addressList.size(); i++) {
            int latest = findLatestUseIndex(addressList, i);
            if (latest != i) {
                CommonAddress temp = addressList.get(i);
                addressList.set(i, addressList.get(latest));
                addressList.set(latest, temp);
            }
        }
    }

    /**
     * Must run before initAdapter and loadAddresses, which use the helper and the list created
     * here.
     */
    private void initDependencies() {
        addressHelper = CommonAddressHelper.getInstance(ApplicationController.getInstance().getApplicationContext());
        addresses = new ArrayList<CommonAddress>();
        locationServer = new LocationServer(ApplicationController.getInstance().getApplicationContext());
    }

    /**
     * Rebuilds addresses from the database for the current position and hands the list to the
     * adapter.
     */
    private void loadAddresses() {
        List<CommonAddress> addressList = new ArrayList<CommonAddress>();
        addressList = addressHelper.queryAll();
        if (addressList != null) {
            addresses.clear();
            // Position 0 keeps type 1 addresses; any other position keeps type 2.
            if (activity.getPosition() == 0) {
                for (CommonAddress address : addressList) {
                    if (address.getType() == 1)
                        addresses.add(address);
                }
            } else {
                for (CommonAddress address : addressList) {
                    if (address.getType() == 2)
                        addresses.add(address);
                }
            }
            // Null or empty last-use times get a placeholder so sorting can compare every entry.
            // Against times in the same format it compares lower, so those addresses sort to the
            // end.
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).getLast_use_time() == null || TextUtils.isEmpty(addresses.get(i).getLast_use_time())) {
                    addresses.get(i).setLast_use_time("0000-00-00 00:00:00");
                }
            }
            sortByLastUse(addresses);
            // With no matching address the activity switches to its NoCollectAddress tab; the
            // adapter is still given the empty list.
            if (addresses.size() == 0) {
                activity.switchTab("NoCollectAddress");
            }
        }
        // This also runs when queryAll returns null; in that case the previous list contents are
        // left in place.
        adapter.setAddresses(addresses);
        adapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        adapter = new SelectAddressAdapter(getApplicationController().getApplicationContext(), addresses);
        mListView.setAdapter(adapter);
    }

    private void setAdapterListener() {
        adapter.setOnItemContentViewClick(new SelectAddressFragment$1(this));
    }

    /**
     * Applies the same filter, placeholder and sort as loadAddresses and is called after a
     * favourite toggle. It changes addresses in place and only notifies the adapter, without
     * calling setAddresses. It does not switch tabs on an empty result.
     */
    final void reloadAddresses() {
        List<CommonAddress> addressList = new ArrayList<CommonAddress>();
        addressList = addressHelper.queryAll();
        addresses.clear();
        if (activity.getPosition() == 0) {
            for (CommonAddress address : addressList) {
                if (address.getType() == 1)
                    addresses.add(address);
            }
        } else {
            for (CommonAddress address : addressList) {
                if (address.getType() == 2)
                    addresses.add(address);
            }
        }
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).getLast_use_time() == null || TextUtils.isEmpty(addresses.get(i).getLast_use_time())) {
                addresses.get(i).setLast_use_time("0000-00-00 00:00:00");
            }
        }
        sortByLastUse(addresses);

        adapter.notifyDataSetChanged();
    }

    /**
     * Clears located so the click handlers wait for the next fix from the listener registered
     * here.
     */
    private void startLocation() {
        located = false;
        locationServer.addBRLocationListener(new SelectAddressFragment$4(this));
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * When located and the fix's city is served, it replaces the activity's point with the fix,
     * returns the result and finishes, then calls MobclickAgent.b with an event key for the end
     * point or for position 0. Otherwise a toast is shown and nothing else changes.
     */
    @OnClick(R.id.location_address)
    void jumpToMainActivity() {
        if (located) {
            if(CityDataUtils.isServiceCity(location.getCity())){
                BRPoi poi = new BRPoi(location);
                poi.setDeliverCity(CommonUtils.formatCityName(poi.getDeliverCity()));
                activity.replacePoi(poi);
                activity.returnResultAndFinish();
                if(activity.isFinishPoint()){
                    MobclickAgent.b(getApplicationController(), "overmap_current");
                }else{
                    if (activity.getPosition() == 0) {
                        MobclickAgent.b(getApplicationController(), "onemap_current");
                    }
                }
            }else{
                Toast.makeText(getApplicationController(),"定位城市暂未开通",Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationController(), "正在为您定位请稍后", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * For a logged-in user, opens CollectAddressActivity with the current position and
     * finish-point flag as extras, then calls MobclickAgent.b with an event key for the end point
     * or for position 0.
     */
    @OnClick(R.id.jump_to_collect_address)
    void jumpToCollectAddress() {
        if (new StorageUserLoginInfo().ensureLoggedIn(activity)) {
            Intent intent = new Intent(activity, CollectAddressActivity.class);
            intent.putExtra("position", activity.getPosition());
            intent.putExtra("is_finish_point", activity.isFinishPoint());
            startActivity(intent);
            if (activity.isFinishPoint()) {
                MobclickAgent.b(getApplicationController(), "overmap_collection");
            } else {
                if (activity.getPosition() == 0) {
                    MobclickAgent.b(getApplicationController(), "onemap_collection");

                }
            }
        }
    }

    /**
     * Map selection opens only after a fix has arrived; before that a toast is shown.
     */
    @OnClick(R.id.address_on_map)
    void jumpToSelectAddressMap() {
        if (located) {
            activity.switchTab("SelectAddressMap");
        } else {
            Toast.makeText(getApplicationController(), "正在为您定位请稍后", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails if the host activity is not a SelectAddressActivity.
        this.activity = (SelectAddressActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_address, container, false);
        // Binds mListView, mLocationAddressView and the click handlers through
        // SelectAddressFragment$$ViewInjector.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDetach() {
        // Stops location updates, cancels the last favourite request and drops queued
        // locationRunnable posts.
        super.onDetach();
        if (locationServer != null)
            locationServer.stop();
        if (favouriteRequest != null)
            favouriteRequest.cancel();
        if(handler!=null){
            handler.removeCallbacks(locationRunnable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from the database each time the fragment starts, so the list reflects the
        // database whenever the fragment becomes visible again.
        loadAddresses();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the adapter needs the list from initDependencies, and the listener needs
        // the adapter.
        initDependencies();
        initAdapter();
        setAdapterListener();
        startLocation();
    }
}
