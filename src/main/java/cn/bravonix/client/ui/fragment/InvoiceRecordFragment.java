/*
 * Shows the user's invoice records as a list paged ten at a time. The list's refresh and load-more
 * listeners and the host's tab-change callback set pageIndex, then call requestInvoiceList, and
 * every reply comes back through the single responseCallback. That callback parses the JSON page
 * and drops it unless its pageIndex matches the current one. Otherwise it replaces the list on
 * page 1 or appends to it, and recomputes pageCount for the next load-more. invoiceList is the
 * same list object the adapter holds, and the adapter binds each entry to an
 * InvoiceRecordItemView.
 */
package cn.bravonix.client.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRModelPageList;
import cn.bravonix.client.mode.InvoiceInfo;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.controller.activity.InvoiceManagerActivity;
import cn.bravonix.client.ui.base.FastFragment;
import cn.bravonix.client.ui.view.EmptyView;
import cn.bravonix.client.ui.view.InvoiceRecordItemView;
import cn.bravonix.client.utils.CommonUtils;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zrc.widget.BrListView;
import zrc.widget.BrListViewAdapter;

public class InvoiceRecordFragment extends FastFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Host activity, cast in onAttach; the tab-change listener is registered on it, so attaching
     * to any other activity type fails with a ClassCastException.
     */
    private InvoiceManagerActivity activity;
    @BindView(R.id.invoice_list) BrListView mListView;

    private static final String requestTag = InvoiceRecordFragment.class.getSimpleName();
    private List<InvoiceInfo> invoiceList;
    private InvoiceRecordAdapter adapter;
    private RequestController.OnResponse responseCallback;

    /**
     * Page currently requested, 1-based; load-more moves it forward, refresh and tab change reset
     * it to 1, and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * Fixed page size, sent with every request and used to derive pageCount.
     */
    private int pageSize = 10;
    private int total = 0;
    /**
     * Taken from the last accepted reply; pageCount starts at 0, so load-more sends nothing until
     * a reply has arrived.
     */
    private int pageCount = 0;

    // 是否需要重置列表滚动条到顶部
    private boolean scrollToTopPending = false;

    @Override public void onAttach(Context context) {
        super.onAttach(context);

        activity = (InvoiceManagerActivity) context;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invoice_record, null);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initListView();
    }

    /**
     * Order matters: invoiceList and the adapter must exist before initListeners installs the
     * callbacks that fill them, and those listeners are in place before the final call on the list
     * view.
     */
    private void initListView() {
        mListView.setDividerHeight(0);
        invoiceList = new ArrayList<>();
        adapter = new InvoiceRecordAdapter(activity, invoiceList);
        mListView.setAdapter(adapter);
        mListView.setEmptyView(new EmptyView(getActivity(), R.drawable.no_invoice, R.string.no_invoice,
                true, "", null));
        mListView.setDividerHeight(30);
        initListeners();
        mListView.b();
    }

    private void initListeners() {
        responseCallback = new RequestController.OnResponse() {
            @Override public void onSuccessRespose(String response) {
                mListView.a();
                try {
                    JSONObject json = new JSONObject(response);
                    // A missing key or malformed item throws and lands in the catch below, leaving
                    // the shown list as it was.
                    BRModelPageList brModelPageList = new BRModelPageList<>();
                    JSONArray array = json.getJSONArray("invoiceList");
                    brModelPageList.setOrderList(new JsonHelp<>(InvoiceInfo.class).getItemList(array.toString()));
                    brModelPageList.setTotal(json.getInt("total"));
                    brModelPageList.setPageSize(json.getInt("pageSize"));
                    brModelPageList.setSize(json.getInt("size"));
                    brModelPageList.setPageIndex(json.getInt("pageIndex"));

                    // A reply for a page that is no longer the one last requested (e.g. a
                    // load-more answered after a refresh or tab switch reset the page to 1) is
                    // dropped. Page 1 replaces the contents and later pages append.
                    if (brModelPageList.getPageIndex() != pageIndex) {
                        return;
                    }
                    if (pageIndex == 1) {
                        mListView.a();
                        invoiceList.clear();
                        invoiceList.addAll(brModelPageList.getOrderList());
                    } else {
                        mListView.a();
                        invoiceList.addAll(brModelPageList.getOrderList());
                    }
                    total = brModelPageList.getTotal();
                    // Ceiling division: total 25 with pageSize 10 gives 25 % 10 = 5 > 0, so 2 + 1
                    // = 3 pages; total 20 gives exactly 2; total 0 gives 0, which stops load-more.
                    pageCount = total % pageSize > 0 ?
                            total / pageSize + 1 : total / pageSize;
                    adapter.e();

                    // Set only by a tab change and cleared only once a reply for the current page
                    // has been applied, so a dropped or failed reply keeps it pending.
                    if (scrollToTopPending) {
                        scrollToTopPending = false;
                        mListView.setSelection(0);
                    }
                } catch (JsonSyntaxException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override public void onErrorResponse(int errorNo, String strMsg) {
                mListView.a();
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; page 1 stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                CommonUtils.showToast(strMsg);
            }
        };

        mListView.setOnRefreshStartListener(new BrListView.OnStartListener() {
            @Override public void a() {
                pageIndex = 1;
                requestInvoiceList();
            }
        });

        mListView.setOnLoadMoreStartListener(new BrListView.OnStartListener() {
            @Override public void a() {
                // Asks for another page only while one remains; on page 3 of 3 this takes the else
                // branch and sends no request.
                if (pageIndex < pageCount) {
                    pageIndex += 1;
                    requestInvoiceList();
                } else {
                    mListView.a();
                }
            }
        });

        activity.setOnTabChange(new InvoiceManagerActivity.OnTabChange() {
            @Override public void onTabChanged(String tag) {
                // Only the invoice record tab triggers a reload, which starts again from page 1
                // and scrolls to the top once it is applied.
                if ("invoice_record".equals(tag)) {
                    scrollToTopPending = true;
                    pageIndex = 1;
                    requestInvoiceList();
                }
            }
        });
    }

    /**
     * Sends the current pageIndex and pageSize, so callers must set pageIndex first; the reply
     * goes to responseCallback.
     */
    private void requestInvoiceList() {
        RequestParams params = new RequestParams();
        params.putInt("pageIndex", pageIndex);
        params.putInt("pageSize", pageSize);
        RequestController.getInstance().requestInvoiceRecords(getActivity(), responseCallback, params, requestTag);
    }

    /**
     * Requests whatever page pageIndex holds now, without resetting it to 1.
     */
    @Override public void onRefresh() {
        requestInvoiceList();
    }

    @Override public String getPageName() {
        return null;
    }

    /**
     * Holds the fragment's own invoiceList reference, so changes the response callback makes to
     * that list are read here directly.
     */
    private static class InvoiceRecordAdapter extends BrListViewAdapter {
        private List<InvoiceInfo> invoiceList;

        public InvoiceRecordAdapter(Context context, List<InvoiceInfo> invoiceList) {
            super(context, R.layout.invoice_record_item_view);
            this.invoiceList = invoiceList;
        }

        /**
         * Item count, 0 when no list was given.
         */
        @Override public int a() {
            return invoiceList != null ? invoiceList.size() : 0;
        }

        @Override public Object b(int position) {
            return invoiceList.get(position);
        }

        /**
         * The position doubles as the item id, so ids move when entries are inserted or removed.
         */
        @Override public long a(int position) {
            return position;
        }

        /**
         * Casts convertView to InvoiceRecordItemView, so the view passed in must be of that type;
         * it fills that view from the item at position and returns it.
         */
        @Override public View a(int position, View convertView, ViewGroup parent) {
            InvoiceRecordItemView invoiceRecordView = (InvoiceRecordItemView) convertView;
            InvoiceInfo invoiceInfo = (InvoiceInfo) b(position);
            invoiceRecordView.build(invoiceInfo);
            return convertView;
        }

    }
}
