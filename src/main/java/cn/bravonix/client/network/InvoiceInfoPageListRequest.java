/*
 * Sends the invoice page request and turns its JSON reply into a BRModelPageList of InvoiceInfo
 * for the listener taken from the builder. handleResponse parses the invoiceList array with Gson,
 * copies total, pageSize, size and pageIndex, then calls onResponse. deliverResponse routes the
 * reply there.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.BRModelPageList;
import cn.bravonix.client.mode.InvoiceInfo;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.network.framework.BRModelPageListRequest;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceInfoPageListRequest extends BRModelPageListRequest<BRModelPageList<OrderInfo>> {


    private InvoiceInfoPageListRequest$InvoiceInfoPageListResponse responseListener;

    InvoiceInfoPageListRequest(InvoiceInfoPageListRequest$InvoiceInfoPageListBuilder builder) {
        super(builder);
        this.responseListener = builder.responseListener;
    }

    @Override
    public void enqueue(RequestQueue requestQueue) {
        super.enqueue(requestQueue);
        requestQueue.add(this);
    }

    @Override
    protected void handleResponse(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            // The TypeToken subclass preserves List<InvoiceInfo> so that Gson builds InvoiceInfo
            // elements rather than generic maps.
            Type model = new TypeToken<List<InvoiceInfo>>() {
            }.getType();
            BRModelPageList<InvoiceInfo> ordersPageList = new BRModelPageList<>();
            // An absent invoiceList key makes getJSONArray throw JSONException before any paging
            // value is read.
            ordersPageList.setOrderList((List<InvoiceInfo>) gson.fromJson(jsonObject.getJSONArray("invoiceList").toString(), model));
            // A missing or non-numeric paging key throws JSONException, so no partial page reaches
            // the listener.
            ordersPageList.setTotal(jsonObject.getInt("total"));
            ordersPageList.setPageSize(jsonObject.getInt("pageSize"));
            ordersPageList.setSize(jsonObject.getInt("size"));
            ordersPageList.setPageIndex(jsonObject.getInt("pageIndex"));
            responseListener.onResponse(ordersPageList);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void deliverResponse(Object o) {
        handleResponse((JSONObject) o);
    }
}
