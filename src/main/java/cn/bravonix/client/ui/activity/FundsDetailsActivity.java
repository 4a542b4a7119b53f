/*
 * Shows a paged list of balance detail records in a BrListView, fetched through RequestController
 * one page at a time. The refresh-start listener resets pageIndex to 1, and the load-more-start
 * listener advances it while it is below pageCount; both then call requestData. The shared
 * responseCallback either replaces or extends details and hands the list to the adapter. Every
 * request carries the class-name tag so onDestroy can cancel those still pending.
 */
package cn.bravonix.client.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CapitalDetail;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.adapter.AccountDetailAdapter;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.BrListView;

public class FundsDetailsActivity extends FastActivity {

    @BindView(R.id.fragment_zrclist)
    BrListView mListView;
    @BindView(R.id.common_title)
    TextView mTitle;

    /**
     * 1-based page cursor sent as-is by requestData; onErrorResponse steps it back after a failed
     * load-more so the same page is asked for again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Number of pages, recomputed from total on every successful response, so its starting value
     * of 10 only governs load-more before the first response arrives.
     */
    private int pageCount = 10;

    private List<CapitalDetail.Detail> details=new ArrayList<>();
    private AccountDetailAdapter adapter;
    private RequestController.OnResponse responseCallback;

    @OnClick(R.id.back_barbutton)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_funds_details);

        initViews();

        initDivider();

        CommonUtils.reportEvent("myspace_moneyDetail");

        // responseCallback is assigned here, and requestData passes it to RequestController, so it
        // must be set before any request is sent.
        initListeners();

    }

    private void initViews() {
        mTitle.setText("余额明细");
        adapter=new AccountDetailAdapter(this,details);
        mListView.setAdapter(adapter);
        mListView.setSelection(0);

        details.clear();
        adapter.setDetails(details);

        mListView.b();
    }

    private void initDivider() {
        mListView.setDividerHeight(0);
    }

    private void initListeners() {
        responseCallback=new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String json) {

                mListView.a();
                CapitalDetail capitalDetail=new JsonHelp<>(CapitalDetail.class).getItem(json);
                int total=capitalDetail.getTotal();
                // Ceiling division of total by pageSize. With total 45 and pageSize 20, 45/20 is
                // 2, plus 1 for the remainder 5, giving 3 pages. Total 40 gives exactly 2. Total 0
                // gives 0, so every later load-more takes the else branch.
                pageCount=total%pageSize>0?total/pageSize+1:total/pageSize;

                // Page 1 replaces the list with the response's details, so a refresh discards
                // earlier pages; later pages are appended in arrival order.
                if (pageIndex==1){
                    details.clear();
                    details=capitalDetail.getDetails();
                }else {
                    details.addAll(capitalDetail.getDetails());
                }


                adapter.setDetails(details);
            }

            @Override
            public void onErrorResponse(int errorCode, String errorMsg) {
                mListView.a();
                // Undo the increment made by the load-more listener; on page 1 nothing changes, so
                // the index never drops below 1.
                if (pageIndex>1){
                    pageIndex--;
                }
            }
        };

        mListView.setOnRefreshStartListener(new BrListView.OnStartListener() {
            @Override
            public void a() {
                pageIndex = 1;
                requestData();
            }
        });

        mListView.setOnLoadMoreStartListener(new BrListView.OnStartListener() {
            @Override
            public void a() {
                // Request another page only while one remains: with pageCount 3, pageIndex goes
                // 1→2→3, and the next load-more sends no request.
                if (pageIndex<pageCount){
                    pageIndex++;
                    requestData();
                }else {
                    mListView.a();
                }
            }
        });

        mListView.b();

    }

    /**
     * Passed with every request from requestData and used in onDestroy to cancel them together, so
     * requests still pending when the activity is destroyed are dropped.
     */
    private static final String tag = FundsDetailsActivity.class.getSimpleName();

    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestController.getInstance().cancelAllRequests(tag);
    }

    private void requestData(){
        RequestParams params=new RequestParams();
        params.putInt("pageIndex",pageIndex);
        params.putInt("pageSize",pageSize);
        // period is always sent as "1"; only pageIndex changes between calls.
        params.put("period","1");
        RequestController.getInstance().requestFundsDetails(FundsDetailsActivity.this,responseCallback,params,tag);
    }
}
