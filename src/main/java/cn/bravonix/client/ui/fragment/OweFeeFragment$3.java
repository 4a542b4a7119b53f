/*
 * Handles the paged order-list response: it parses the JSON into a page model, updates the total
 * and page count on the fragment, then replaces the list for page 1 or appends to it for later
 * pages. A failed request calls b() on the list and shows the error message as a toast.
 */
package cn.bravonix.client.ui.fragment;

import cn.bravonix.client.mode.BRModelPageList;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.ui.adapter.OrdersListAdapter;
import cn.bravonix.client.utils.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

class OweFeeFragment$3 implements RequestController.OnResponse {
    final OweFeeFragment this$0;

    OweFeeFragment$3(OweFeeFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onResponse(String response) {
        try {
            Gson gson = new Gson();
            Type type = new OweFeeFragment$3$1(this).getType();
            BRModelPageList<OrderInfo> dataModel = gson.fromJson(response.toString(), type);
            this.this$0.totalCount = dataModel.getTotal();
            // Ceiling division: totalCount 45 with pageSize 20 gives 45/20 = 2, plus 1 for the
            // remainder of 5, so 3 pages. A total of 40 gives exactly 2.
            this.this$0.pageCount = ((this.this$0.totalCount % this.this$0.pageSize > 0) ? (this.this$0.totalCount / this.this$0.pageSize + 1) : (this.this$0.totalCount / this.this$0.pageSize));

            // Page 1 means a refresh: a new adapter is built around the freshly parsed list, so
            // rows from earlier pages are dropped.
            if (this.this$0.pageIndex == 1) {
                this.this$0.mListView.a();
                this.this$0.orderList.clear();
                this.this$0.orderList = dataModel.getOrderList();
                this.this$0.adapter = new OrdersListAdapter(this.this$0.activity, this.this$0.orderList, new OweFeeFragment$3$2(this));
            this.this$0.mListView.setAdapter(this.this$0.adapter);
            } else {
                this.this$0.mListView.c();
                // Later pages keep the existing adapter and add the new orders after the ones
                // already loaded.
                this.this$0.orderList.addAll(dataModel.getOrderList());
                this.this$0.adapter.notifyDataChanged();
            }

        } catch (JsonSyntaxException e) {
            // A malformed body leaves totalCount, pageCount and the list as they were.
            e.printStackTrace();
            // a() ends the refresh or load more; b() would start a new refresh of the same page.
            this.this$0.mListView.a();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Page state stays as it was set before the request, so pageIndex still names the page
        // that was asked for.
        this.this$0.mListView.b();
        CommonUtils.showToast(errorMsg);
    }
}
