/*
 * Success callback of a delete request: it removes the driver row locally and, unless silent,
 * shows a success toast; the response body itself is not read.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.utils.CommonUtils;

import org.json.JSONObject;

class CollectDriverFragment$CollectDriverAdapter$2 implements BRJsonRequest$BRJsonObjectResponse {
  @Override
  public void onResponse(JSONObject object) {
    JSONObject response = (JSONObject) object;
    handleDeleted(response);
  }

  public void handleDeleted(JSONObject response) {
    // The tapped driver is looked up again, since the list may have changed meanwhile.
    for (int i = 0; i < adapter.getCount(); i++) {
      // The item is compared by reference against the object captured at construction, so a
      // refreshed list holding new objects removes nothing.
      if (adapter.getItem(i) == driver) {
        adapter.removeDriver(i);
        break;
      }
    }
    if (!silent) {
      CommonUtils.showToast("删除司机成功");
    }
  }

  final CollectDriverFragment$CollectDriverAdapter adapter;
  final boolean silent;
  final int position;
  final Object driver;

  CollectDriverFragment$CollectDriverAdapter$2(final CollectDriverFragment$CollectDriverAdapter adapter, final int position, final boolean silent) {
    this.adapter = adapter;
    this.position = position;
    // Captured now, while position still points at the tapped driver.
    this.driver = adapter.getItem(position);
    this.silent = silent;
  }
}
