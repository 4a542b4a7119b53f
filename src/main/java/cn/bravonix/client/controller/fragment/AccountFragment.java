/*
 * Shows the account balance. Each time the view is made, it asks the server for the balance and
 * writes it with a ￥ prefix. A failed request shows the error text as a toast. The request carries
 * TAG, so onDestroy can cancel it by that tag.
 */
package cn.bravonix.client.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.utils.CommonUtils;

import org.json.JSONObject;

/**
 * 账户余额: balance tab of AccountActivity.
 */
public class AccountFragment extends FastFragment {

    private static final String TAG = AccountFragment.class.getSimpleName();

    private TextView mBalance;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        mBalance = (TextView) view.findViewById(R.id.tvBalance);
        // This runs on every view creation, so the balance is fetched again each time the view is
        // rebuilt.
        requestBalance();
        return view;
    }

    private void requestBalance() {
        RequestController.getInstance().requestAccountBalance(getActivity(), new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                try {
                    // For example, {"accountBalance":"12.50"} shows ￥12.50. A missing key or text
                    // that is not JSON throws, and the text view keeps its earlier content.
                    mBalance.setText("￥" + new JSONObject(response).getString("accountBalance"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(int code, String errorInfo) {
                CommonUtils.showToast(errorInfo);
            }
        }, new RequestParams(), TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels the balance request that was sent with TAG if it is still pending.
        RequestController.getInstance().cancelAllRequests(TAG);
    }
}
