/*
 * Handles the JSON reply to a favourite-driver page request. Page 1 replaces the fragment's shared
 * driverList, and later pages append to it. The total sets pageCount, which the load-more listener
 * uses. The handler then switches between the list and the empty-state text, and always redraws
 * the adapter.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;

import cn.bravonix.client.mode.CollectDriverInfo;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CollectDriverFragment$1 implements BRJsonRequest$BRJsonObjectResponse {
  private JSONArray driverArray;

  CollectDriverFragment$1(final CollectDriverFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(JSONObject object) {
    JSONObject response = (JSONObject) object;
    handleResponse(response);
  }

  public void handleResponse(JSONObject response) {
    try {
      // Page 1 (the first load or a pull-to-refresh) drops the old rows before parsing; any other
      // page keeps them and appends.
      if (fragment.pageIndex == 1) {
        fragment.mListView.s();
        fragment.mListView.o();
        fragment.driverList.clear();
        parseDrivers(response);
      } else {
        fragment.mListView.p();
        parseDrivers(response);
      }
      //判断是否收藏了司机
      if (fragment.driverList.size() == 0) {
        fragment.mListView.setVisibility(View.GONE);
        fragment.mNoCollectionDrivers.setVisibility(View.VISIBLE);
        // When no drivers remain, the host activity's right button is hidden as well.
        fragment.activity.hideRightButton();
      } else {
        fragment.mListView.setVisibility(View.VISIBLE);
        fragment.mNoCollectionDrivers.setVisibility(View.GONE);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Also after a parse failure, since page 1 may already have cleared the list.
    fragment.adapter.notifyDataSetChanged();
  }

  private void parseDrivers(JSONObject response) throws JSONException {
    // getJSONArray and each getString throw JSONException when a key is missing, and
    // handleResponse catches it; rows parsed before the failure stay in the list.
    driverArray = response.getJSONArray("driverList");
    for (int i = 0; i < driverArray.length(); i++) {
      CollectDriverInfo info = new CollectDriverInfo();
      info.setId(driverArray.getJSONObject(i).getString("id"));
      info.setImage(driverArray.getJSONObject(i).getString("image"));
      info.setName(driverArray.getJSONObject(i).getString("name"));
      info.setOrder_count(driverArray.getJSONObject(i)
          .getString("order_count"));
      info.setDetailType(driverArray.getJSONObject(i).getString(
          "detailType"));
      fragment.driverList.add(info);
    }
    fragment.totalCount = Integer.parseInt(response.getString("total"));
    // Ceiling division: total 25 with pageSize 10 gives 25 % 10 = 5 > 0, so 2 + 1 = 3 pages; total
    // 20 gives 2; total 0 gives 0.
    fragment.pageCount = fragment.totalCount % fragment.pageSize > 0 ? fragment.totalCount / fragment.pageSize
        + 1 : fragment.totalCount / fragment.pageSize;

  }

  final CollectDriverFragment fragment;
}
