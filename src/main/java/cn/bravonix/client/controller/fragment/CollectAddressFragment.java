/*
 * Lists the user's favourite addresses from the local database inside a CollectAddressActivity.
 * onAttach stores the host both as activity and as emptyListener. onViewCreated creates the
 * helper, list and adapter and wires the listeners, and onStart reloads the list each time the
 * fragment starts. The addresses list is shared with the adapter and the listener classes, which
 * read it and refill it. A delete goes through the item click listener, which updates the local
 * row and then calls requestDeleteAddress; onDestroyView unregisters the observer and onDestroy
 * cancels the last delete request.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.CollectAddressActivity;
import cn.bravonix.client.controller.datasource.CollectAddressAdapter;
import cn.bravonix.client.db.CommonAddressHelper;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class CollectAddressFragment extends FastFragment {

    CollectAddressActivity activity;

    @InjectView(R.id.listview)
    ListView mListView;
    
    /**
     * Created once in initData and then refilled in place, so the adapter and listeners keep
     * seeing the same list.
     */
    List<CommonAddress> addresses;

    CommonAddressHelper addressHelper;

    CollectAddressAdapter adapter;

    /**
     * Set in onAttach; the host must implement this interface or the cast there fails.
     */
    CollectAddressFragment$CollectAddressDataEmptyListener emptyListener;

    /**
     * Holds only the most recent delete request, which onDestroy cancels.
     */
    private BRJsonRequest request;

    /**
     * Built with the fragment, registered in initAdapter and unregistered in onDestroyView.
     */
    private DataSetObserver dataSetObserver = new CollectAddressFragment$CollectAddressDataSetObserver(this);

    private void initData() {
        addressHelper = CommonAddressHelper.getInstance(ApplicationController
                .getInstance().getApplicationContext());
        addresses = new ArrayList<CommonAddress>();
    }

    private void requestDeleteAddress(int addressId) {
    	CollectAddressFragment$CollectAddressDeleteResponseListener responseListener = new CollectAddressFragment$CollectAddressDeleteResponseListener(this);
    	CollectAddressFragment$CollectAddressDeleteErrorListener errorListener = new CollectAddressFragment$CollectAddressDeleteErrorListener(this);
		RequestParams requestParams = new RequestParams(ApplicationController.getInstance().getToken());
		requestParams.putInt("addressId", addressId);
		request = (BRJsonRequest) new BRJsonRequest$JsonBuilder().setListener(responseListener).setErrorListener(errorListener).setUrl("https://www.service.example/MobileApi/delFavouriteAddress").setParams(requestParams).build();
		request.enqueue(RequestManager.getInstance().getRequestQueue());
    }

    // Lets the item click listener start the private delete request.
    static void accessRequestDeleteAddress(CollectAddressFragment fragment, int addressId) {
        fragment.requestDeleteAddress(addressId);
    }

    private void refreshAddresses() {
        List<CommonAddress> result = new ArrayList<CommonAddress>();
        // A null from queryAll leaves addresses as they were, though the adapter is still
        // refreshed below.
        result = addressHelper.queryAll();
        if (result != null) {
            addresses.clear();
            for (CommonAddress item : result) {
                //过滤收藏地址
                if (item.getFavourite() == 1) {
                    addresses.add(item);
                }
            }
            // Besides the empty tab, the right button is hidden too, and this happens only when
            // queryAll returned non-null.
            if (0 == addresses.size()) {//判断收藏为零时显示空视图
                activity.showTab("NoCollectAddress");
                activity.hideRightButton();
            }
        }
        // Notifying also fires dataSetObserver, so emptyListener learns the new empty state.
        adapter.setItems(addresses);
        adapter.notifyDataSetChanged();
    }

    /**
     * Must run after initData, because the adapter is built over addresses, and before
     * setListeners, which uses adapter.
     */
    private void initAdapter() {
        adapter = new CollectAddressAdapter(getApplicationController()
                .getApplicationContext(), addresses);
        mListView.setAdapter(adapter);
        adapter.registerDataSetObserver(dataSetObserver);
    }

    private void setListeners() {
        // The activity receives the edit listener, and the adapter receives the row click
        // listener.
        activity.setEditAddressListener(new CollectAddressFragment$CollectAddressEditListener(this));

        adapter.setClickListener(new CollectAddressFragment$CollectAddressItemClickListener(this));

    }

    /**
     * Reads editAddressFrom from the private Configuration preferences and returns an empty string
     * when it is unset; the item listener puts this value in its broadcast.
     */
    final String getEditAddressFrom() {
        SharedPreferences preferences = getActivity()
                .getSharedPreferences(
                        "Configuration", 0);
        return preferences.getString("editAddressFrom", "");
    }

    /**
     * Filters the same way as refreshAddresses but skips the empty-view handling and setItems, and
     * notifies only when queryAll returned non-null; the delete path relies on it.
     */
    final void refreshAdapterData() {
        List<CommonAddress> result = new ArrayList<CommonAddress>();
        result = addressHelper.queryAll();
        if (result != null) {
            addresses.clear();
            for (CommonAddress item : result) {
                //过滤收藏地址
                if (item.getFavourite() == 1) {
                    addresses.add(item);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a CollectAddressActivity that also implements the empty listener,
        // otherwise attaching throws ClassCastException.
        this.activity = (CollectAddressActivity) activity;
        emptyListener = (CollectAddressFragment$CollectAddressDataEmptyListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_address,
                container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the latest delete request can be cancelled here.
        if (request != null) {
			request.cancel();
		}
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the observer from calling emptyListener once the view is gone; initAdapter
        // registers it again on the next view.
        adapter.unregisterDataSetObserver(dataSetObserver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the list picks up database changes made while the screen was
        // stopped; onViewCreated has already built the adapter by then.
        refreshAddresses();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData creates addresses and addressHelper, initAdapter builds the
        // adapter over them, and setListeners needs the adapter.
        initData();
        initAdapter();
        setListeners();
    }
}
