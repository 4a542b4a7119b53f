/*
 * Shows a paged list of invoice records, fetching pages over the network and replacing or
 * appending them in a list the adapter reads. onAttach keeps the host activity, onCreateView binds
 * and styles the list, and onViewCreated creates the data list and adapter before registering the
 * refresh, load-more and tab listeners. Each of those listeners, and onRefresh, sets pageIndex as
 * needed and calls loadInvoices, whose reply handlers update the list, the page count and the
 * scroll position.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.controller.activity.InvoiceManagerActivity;
import cn.bravonix.client.mode.BRModelPageList;
import cn.bravonix.client.mode.InvoiceInfo;
import cn.bravonix.client.network.InvoiceInfoPageListRequest;
import cn.bravonix.client.network.InvoiceInfoPageListRequest$InvoiceInfoPageListBuilder;
import cn.bravonix.client.network.InvoiceInfoPageListRequest$InvoiceInfoPageListResponse;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRResponseError;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.view.InvoiceRecordItemView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/**
 * 发票记录
 */
public class InvoiceRecordFragment extends Fragment implements OnRefreshListener
{
    /**
     * Set by the generated injector during ButterKnife.inject in onCreateView; initListView and
     * all later code assume it is already bound.
     */
    @InjectView(2131362344)
    ZrcListView mListView;

    int pageIndex = 1;
    int pageSize = 10;
    int totalCount = 0;
    /**
     * Derived from the total in each accepted reply; it starts at 0, so a load-more before any
     * reply takes the else branch instead of fetching.
     */
    int pageCount = 0;

    /**
     * Set by a switch to the record tab and cleared by the next accepted reply, which then selects
     * row 0.
     */
    boolean scrollToTop = false;

    InvoiceRecordAdapter adapter;
    /**
     * The adapter holds this same list object, so replies change it in place with clear and addAll
     * and then notify the adapter.
     */
    List<InvoiceInfo> invoiceList;
    /**
     * Assigned by a cast in onAttach, which throws ClassCastException if the host is not an
     * InvoiceManagerActivity.
     */
    InvoiceManagerActivity activity;

    /**
     * Styles the header and footer and sets item animations; it is called from onCreateView after
     * injection because it uses mListView.
     */
    private void initListView()
    {

        FragmentActivity context = getActivity();
        SimpleHeader header = new SimpleHeader(context);

        header.a(Color.parseColor("#4cc1d3"));
        header.b(Color.parseColor("#4cc1d3"));

        mListView.setHeadable(header);

        //Set listview footerview
        SimpleFooter footer = new SimpleFooter(context);
        footer.a(Color.parseColor("#4cc1d3"));
        mListView.setFootable(footer);

        // onViewCreated later sets the divider height to 30, replacing this value.
        mListView.setDividerHeight(0);

        mListView.setItemAnimForTopIn(2130968590);
        mListView.setItemAnimForBottomIn(2130968584);


    }

    private void initListeners()
    {
        mListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void a() {
                // Restarting at page 1 makes the reply replace the list rather than append to it.
                pageIndex = 1;
                loadInvoices();
            }
        });

        mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void a() {
                // Example: a total of 25 with pageSize 10 gives pageCount 3, so pages 2 and 3 are
                // requested and a third load-more hits the else branch.
                if (pageIndex < pageCount) {
                    pageIndex++;
                    loadInvoices();
                } else {
                    mListView.q();
                }
            }
        });

    }

    private void registerTabListener()
    {
        activity.setOnTabChangeListener(new InvoiceManagerActivity.OnTabChange()
        {
            @Override
            public void onTabChanged(String tabId)
            {
                // Only the record tab triggers a reload; it restarts at page 1 and asks the reply
                // to scroll to the top.
                if("invoice_record".equals(tabId)){
                    scrollToTop = true;
                    pageIndex = 1;
                    loadInvoices();
                }
            }
        });
    }

    /**
     * The response handler uses the page index captured when the request was sent, and ignores
     * replies for a page that is no longer current.
     */
    final void loadInvoices()
    {
        // Example: if a load-more for page 3 is pending when a refresh sets pageIndex to 1, the
        // page-3 reply sees 3 != 1 and is dropped.
        final int requestPage = pageIndex;
        RequestParams params = new RequestParams(ApplicationController.getInstance().getToken());
        params.putInt("pageIndex",pageIndex);
        params.putInt("pageSize",pageSize);

        InvoiceInfoPageListRequest request = (InvoiceInfoPageListRequest) new InvoiceInfoPageListRequest$InvoiceInfoPageListBuilder()
                .setResponseListener(new InvoiceInfoPageListRequest$InvoiceInfoPageListResponse()
                {
                    public void handleResponse(BRModelPageList<InvoiceInfo> response)
                    {
                        if (requestPage != pageIndex) {
                            return;
                        }
                        if(requestPage == 1) {
                            mListView.s();
                            mListView.o();

                            invoiceList.clear();
                            invoiceList.addAll(response.getOrderList());
                        }
                        else{
                            mListView.p();

                            invoiceList.addAll(response.getOrderList());
                        }
                        totalCount = response.getTotal();
                        // round up to whole pages
                        pageCount = totalCount % pageSize  > 0 ? totalCount / pageSize +  1 :totalCount / pageSize ;

                        adapter.notifyDataSetChanged();
                        if(scrollToTop){
                            scrollToTop = false;
                            mListView.setSelection(0);
                        }

                    }

                    @Override
                    public void onResponse(BRModelPageList<InvoiceInfo> response)
                    {
                        handleResponse(response);
                    }
                })
                .setParams(params)
                .setErrorListener(new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Only an error for the current page changes state: for a page above 1,
                        // pageIndex steps back so the next load-more asks for that page again,
                        // e.g. a failed page 3 leaves pageIndex at 2.
                        if (requestPage == pageIndex) {
                            if (requestPage == 1) {
                                mListView.s();
                            } else {
                                pageIndex--;
                                mListView.p();
                            }
                        }
                        // Only BRResponseError messages are shown, and they are shown even for a
                        // stale page; other Volley errors show nothing.
                        if (error instanceof BRResponseError)
                        {
                            BRResponseError err = (BRResponseError) error;
                            String errorMessage = err.getMessage();
                            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                        }

                    }
                })
                .build();

        request.enqueue(RequestManager.getInstance().getRequestQueue());
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = (InvoiceManagerActivity) activity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle){
        View view = inflater.inflate(2130903181, null);
        ButterKnife.inject(this,view);
        initListView();
        return view;
    }

    @Override
    public void onRefresh() {
        // Reloads whatever pageIndex holds now, without resetting it to 1.
        loadInvoices();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list and adapter are created here, after onCreateView bound mListView and before the
        // listeners whose reply handlers use them.
        invoiceList = new ArrayList<InvoiceInfo>();
        adapter = new InvoiceRecordAdapter(activity,invoiceList);
        mListView.setAdapter(adapter);

        mListView.setDividerHeight(30);

        mListView.r();
        //初始化监听器
        initListeners();

        registerTabListener();
    }

    /**
     * Reads the fragment's list by reference, so it reflects changes once notifyDataSetChanged is
     * called; getCount reports 0 for a null list.
     */
    static class InvoiceRecordAdapter extends BaseAdapter {


        private Context context;
        private List<InvoiceInfo> invoices;

        public InvoiceRecordAdapter(Context context, List<InvoiceInfo> invoices) {
            this.context = context;
            this.invoices = invoices;
        }

        @Override
        public int getCount() {
            return invoices != null ? invoices.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return invoices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // A recycled row is reused and only rebound; the cast below assumes the inflated root
            // is an InvoiceRecordItemView and throws ClassCastException otherwise.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(2130903218, null);
            }
            view = convertView;
            InvoiceRecordItemView itemView = (InvoiceRecordItemView) view;
            itemView.onViewBuilt((InvoiceInfo) getItem(position));
            return view;

        }
    }
}
