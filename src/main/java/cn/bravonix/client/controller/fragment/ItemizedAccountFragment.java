/*
 * Shows a paged list of capital detail entries for a selectable period, loaded as JSON over the
 * network, parsed with Gson and handed to an AccountDetailAdapter. onAttach keeps the host
 * AccountActivity, onCreateView binds and styles the list, and onViewCreated registers the refresh
 * and load-more listeners, creates the adapter along with the activity callbacks, and binds it.
 * Refresh restarts at page 1, load-more advances while pages remain, and the activity callbacks go
 * back to the top after optionally changing the period; every request carries TAG so onDestroy can
 * cancel it.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.controller.activity.AccountActivity;
import cn.bravonix.client.controller.datasource.AccountDetailAdapter;
import cn.bravonix.client.mode.CapitalDetail;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.utils.CommonUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/**
 * 明细账单
 */
public class ItemizedAccountFragment extends FastFragment
{
    /**
     * Tags every request built in loadDetails so onDestroy can cancel the ones still queued.
     */
    private static final String TAG = ItemizedAccountFragment.class.getSimpleName();

    int pageIndex = 1;
    int pageSize = 20;
    /**
     * Starts at 10 until the first reply replaces it, so load-more can advance before any total is
     * known.
     */
    int pageCount = 10;
    int period = 1;

    /**
     * After a page-1 reply this field points to the list Gson produced, not the one first given to
     * the adapter, and later pages append to that list.
     */
    List<CapitalDetail.Detail> details = new ArrayList<CapitalDetail.Detail>();
    AccountDetailAdapter adapter;

    @InjectView(2131362345)
    ZrcListView mListView ;

    private AccountActivity activity;

    @Override
    public String getPageName()
    {
        return null;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = (AccountActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(2130903182,container,false);
        ButterKnife.inject(this, v);

        initListView();

        return v;
    }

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

        mListView.setDividerHeight(0);

        mListView.setItemAnimForTopIn(2130968590);
        mListView.setItemAnimForBottomIn(2130968584);

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancelling by tag stops Volley from delivering replies for pending requests, so the
        // handlers below do not touch the list after destruction.
        RequestManager.getInstance().getRequestQueue().cancelAll(TAG);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Listeners come first, then initAdapter builds the adapter that bindAdapter attaches;
        // reversing the last two would bind a null adapter.
        initListeners();

        initAdapter();
        bindAdapter();
    }

    private void initListeners()
    {
        mListView.r();

        mListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void a() {
                pageIndex = 1;
                loadDetails();
            }
        });

        mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void a() {
                if (pageIndex < pageCount) {
                    pageIndex++;
                    loadDetails();
                } else {
                    mListView.q();
                }
            }
        });
    }
    private void bindAdapter()
    {
        // Replaces the zero divider set in initListView with 0.5 dp converted to pixels.
        mListView.setDividerHeight(CommonUtils.dpToPx(getAppContext(),0.5f));
        mListView.setAdapter(adapter);

    }

    final void loadDetails()
    {
        RequestParams params = new RequestParams(getToken());
        params.putInt("pageIndex",pageIndex);
        params.putInt("pageSize", pageSize);
        params.putInt("period",period);

        BRJsonRequest jsonObjectRequest = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                .setListener(new BRJsonRequest$BRJsonObjectResponse() {
                    public void handleDetails(JSONObject jsonObject) {
                        mListView.s();
                        mListView.o();
                        mListView.p();

                        Gson gson = new Gson();

                        // The anonymous TypeToken subclass supplies the type that Gson uses to map
                        // the whole object onto CapitalDetail.
                        Type type = new TypeToken<CapitalDetail>(){
                        }.getType();

                        CapitalDetail capitalDetail = gson.fromJson(jsonObject.toString(), type);

                        System.out.println(capitalDetail);

                        int totalCount = capitalDetail.getTotal();
                        // round up to whole pages
                        pageCount = totalCount % pageSize > 0 ? totalCount / pageSize + 1: totalCount / pageSize;

                        // pageIndex is read when the reply arrives, so the current page decides
                        // between replacing and appending.
                        if (pageIndex == 1) {
                            details.clear();
                            details = capitalDetail.getDetails();
                        } else {
                            details.addAll(capitalDetail.getDetails());
                        }
                        // The field is passed each time because a page-1 reply may have made it
                        // point to a new list.
                        adapter.setItems(details);
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        handleDetails((JSONObject) response);
                    }
                })
                .setErrorListener(new BRErrorListener(activity){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // After BRErrorListener handles the error, a failed page above 1 steps
                        // pageIndex back, so the next load-more requests the same page again.
                        super.onErrorResponse(error);
                        mListView.t();
                        mListView.p();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                })
                .setParams(params)
                .setTag(TAG)
                .setUrl("https://www.api.example/MobileApi/getCapitalDetail")
                .build();

        RequestManager.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    private void initAdapter()
    {
        adapter = new AccountDetailAdapter(getAppContext(),details);

        activity.setOnChangeAccountDetail(new AccountActivity.OnChangeAccountDetail()
        {
            // Both activity callbacks end here, so a period change and a reshow of this list take
            // the same path.
            private void refreshList() {
                mListView.setSelection(0);

                mListView.r();
            }

            @Override
            public void onSaveMoneySelected(int savedMoney)
            {
                // The new value is sent as the period parameter by every later loadDetails call.
                period = savedMoney;
                refreshList();
            }

            @Override
            public void onItemizedAccountShown()
            {
                refreshList();
            }
        });


    }

}
