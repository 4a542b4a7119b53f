/*
 * Handles a successful page response: it parses the JSON into a SaveMoneyDetail, recomputes the
 * page count from the total, and then replaces or extends the fragment's details list before
 * passing it to the adapter.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.mode.SaveMoneyDetail;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

class AccountSaveMoneyFragment$4 implements BRJsonRequest$BRJsonObjectResponse {
    public void handleResponse(JSONObject response) {
        fragment.mListView.s();
        fragment.mListView.o();
        Gson gson = new Gson();
        Type type = new AccountSaveMoneyFragment$4$1(this).getType();
        SaveMoneyDetail detail = gson.fromJson(response.toString(), type);
        int count = detail.getTotal();
        // Ceiling division: a total of 45 with pageSize 20 gives 45 % 20 = 5 > 0, so 2 + 1 = 3
        // pages; a total of 40 gives exactly 2, and a total of 0 gives 0.
        fragment.pageCount = count % fragment.pageSize > 0 ? (count / fragment.pageSize + 1) : count / fragment.pageSize;


        // On page 1 (first load or refresh) the parsed list replaces the old one, so the details
        // field then points to a different list object; later pages append to the current list.
        if (fragment.pageIndex == 1) {
            fragment.details.clear();
            fragment.details = detail.getDetails();
        } else {
            fragment.details.addAll(detail.getDetails());
        }
        // Passes the list in again so the adapter also receives the replacement list after a
        // page-1 load.
        fragment.adapter.setItems(fragment.details);
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    final AccountSaveMoneyFragment fragment;

    AccountSaveMoneyFragment$4(AccountSaveMoneyFragment fragment) {
        this.fragment = fragment;
    }
}
