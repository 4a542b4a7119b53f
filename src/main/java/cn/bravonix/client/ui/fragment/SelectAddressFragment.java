/*
 * Lists the user's cached common addresses, most recent first, and hands the tapped one to the
 * host SelectAddressActivity as a BRPoi. onViewCreated creates the adapter, registers the item
 * click handler, then fills the list from StorageCommonAddress, giving entries with no last-use
 * time a placeholder before sorting. The two buttons pass control to the activity, either to open
 * the common-address screen or to switch to the map tab.
 */
package cn.bravonix.client.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.storage.StorageCommonAddress;
import cn.bravonix.client.ui.activity.SelectAddressActivity;
import cn.bravonix.client.ui.adapter.SelectAddressAdapter;
import cn.bravonix.client.ui.base.FastFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectAddressFragment extends FastFragment {
    @BindView(R.id.list_view) ListView mListView;

    private static final String requestTag = SelectAddressFragment.class.getSimpleName();
    private SelectAddressActivity activity;
    private SelectAddressAdapter adapter;

    @Override public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast on a wrong host, since the click handlers call methods that only
        // SelectAddressActivity has.
        if (!(context instanceof SelectAddressActivity)) {
            throw new RuntimeException(requestTag + "'s host must be SelectAddressActivity!");
        }
        activity = (SelectAddressActivity) context;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_address, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts empty; cached addresses are added below after the adapter is built, and the
        // notify call at the end refreshes the list.
        final List<CommonAddress> dataList = new ArrayList<>();
        adapter = new SelectAddressAdapter(getAppController().getApplicationContext(), dataList);
        mListView.setAdapter(adapter);
        adapter.setItemClickListener(new SelectAddressAdapter.OnItemContentViewClick() {
            @Override public void onItemContentClick(final int position) {
                // Copies address text, city, coordinates and remark from the stored address into a
                // new BRPoi, and the activity decides what to do with it.
                CommonAddress selectedAddress = adapter.getAddress(position);
                BRPoi selectedBRPoi = new BRPoi();
                selectedBRPoi.setDeliverAddress(selectedAddress.getAddress());
                selectedBRPoi.setDeliverCity(selectedAddress.getCity());
                selectedBRPoi.setDeliverLat(selectedAddress.getLat());
                selectedBRPoi.setDeliverLng(selectedAddress.getLng());
                selectedBRPoi.setDeliverRemark(selectedAddress.getAddressremark());

                activity.returnSelectedAddress(selectedBRPoi);
            }
        });

        StorageCommonAddress storageCommonAddress = new StorageCommonAddress();
        List<CommonAddress> commonAddressList = storageCommonAddress.getCached();

        // With nothing cached the list stays empty, but the notify call below still runs.
        if (commonAddressList != null) {
            dataList.clear();
            dataList.addAll(commonAddressList);

            // Null or empty last-use times get a fixed placeholder, so every entry has a value
            // before sorting.
            for (int i = 0; i < dataList.size(); i++) {
                if ((dataList.get(i).getLast_use_time() == null) || TextUtils.isEmpty(
                        dataList.get(i).getLast_use_time())) {
                    dataList.get(i).setLast_use_time("0000-00-00 00:00:00");
                }
            }

            // Sorts by getTime() descending: values 5, 9, 7 end up as 9, 7, 5, and equal values
            // keep their cached order because Collections.sort is stable.
            Collections.sort(dataList, new Comparator<CommonAddress>() {
                @Override public int compare(CommonAddress lhs, CommonAddress rhs) {
                    if (lhs.getTime() > rhs.getTime()) {
                        return -1;
                    } else if (lhs.getTime() < rhs.getTime()) {
                        return 1;
                    }
                    return 0;
                }
            });
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.select_address_common_address) void jumpToCollectAddress() {
        activity.openCommonAddress();
    }

    @OnClick(R.id.select_address_map) void jumpToSelectAddressMap() {
        activity.showMapTab();
    }

    @Override public String getPageName() {
        return requestTag;
    }
}
