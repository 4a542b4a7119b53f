/*
 * Shows the user's balance and the current pre-charge discount tiers, takes a recharge amount and
 * runs a two-request payment flow with the hosting PersonCenterActivity. A pay click parses the
 * amount and asks the server for a trade number, which is stored in tradeNum and passed to the
 * activity to start the Alipay payment. When the activity reports payment success, confirmRecharge
 * sends that trade number back and may show a success dialog leading to the voucher screen. Other
 * activity callbacks clear the input or refresh the balance.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.DiscountVoucherActivity;
import cn.bravonix.client.controller.activity.PersonCenterActivity;
import cn.bravonix.client.dialog.DialogAlipaySucces;
import cn.bravonix.client.mode.PreChargeDisocuntInfo;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.BRResponseError;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.utils.MTextUtils;
import cn.bravonix.client.view.itemview.PreChargeDiscountExplainItem;
import cn.bravonix.client.view.itemview.PreChargeDiscountItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值页面
 */
public class RechargeFragment extends FastFragment {

    private static final String TAG = RechargeFragment.class.getSimpleName();

    /**
     * Set in onAttach; used as context for toasts, dialogs and item views, and as the target of
     * every callback registration.
     */
    PersonCenterActivity activity;

    @InjectView(R.id.del_person_recharge_money)
    EditText mRechargeMoney;
    @InjectView(R.id.del_person_alipay)
    TextView mAlipay;
    @InjectView(R.id.del_person_user_money)
    TextView mUserMoney;
    @InjectView(R.id.person_account_money_discount)
    LinearLayout mDiscount;
    @InjectView(R.id.person_account_money_content)
    LinearLayout mDiscountContent;
    @InjectView(R.id.person_account_money_explain)
    LinearLayout mDiscountExplain;
    @InjectView(R.id.person_account_money_explain_open)
    LinearLayout mDiscountOpenExplain;
    @InjectView(R.id.person_account_money_explain_open_img)
    ImageView mDiscountOpenImg;
    private User user;
    DialogAlipaySucces alipaySuccessDialog;
    /**
     * Holds the trade number from the last recharge response; confirmRecharge sends whatever is
     * stored here, so rechargeByAmount must have succeeded before the activity reports payment
     * success.
     */
    String tradeNum;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_money_recharge,
                container, false);
        // Injection has to happen here because every step in onViewCreated reads the injected
        // fields.
        ButterKnife.inject(this, contentView);
        return contentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException for any other host activity, so this fragment only
        // works inside PersonCenterActivity.
        this.activity = (PersonCenterActivity) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are registered before the first balance refresh; all three steps write to
        // injected views, which exist once onCreateView has run.
        bindActivityCallbacks();
        showDiscountInfo();
        refreshUserBalance();
    }

    /**
     * Registers four listeners on the activity: clear the amount when a recharge finishes, refresh
     * the balance on the "to_deposite" tab or after a successful recharge, and confirm the trade
     * after Alipay succeeds.
     */
    private void bindActivityCallbacks() {
        activity.setRechargeFinishListener(new PersonCenterActivity.OnRechargeFinish() {
            @Override
            public void onRechargeFinished() {
                mRechargeMoney.setText("");
            }
        });

        activity.setCurrentTabListener(new PersonCenterActivity.OnCurrentTab() {
            @Override
            public void onTabChanged(String tabTag) {
                // Any other tab tag is ignored; a null tabTag would throw here.
                if (tabTag.equals("to_deposite")) {
                    refreshUserBalance();
                }
            }
        });

        activity.setRechargesSuccessListener(new PersonCenterActivity.OnRechargesSuccess() {
            @Override
            public void onRechargeSuccess() {
                refreshUserBalance();
            }
        });

        activity.setAlipaySuccessListener(new PersonCenterActivity.OnAlipaySuccess() {
            @Override
            public void onPaySuccess() {
                confirmRecharge();
            }
        });
    }

    /**
     * 按输入金额发起充值
     */
    @OnClick(R.id.del_person_alipay)
    void goToRechargeMoney() {
        // Empty input is ignored. Text that Float.parseFloat rejects, such as "12a", is caught and
        // only logged, so no request goes out. "50" becomes 50.0f and is passed to
        // rechargeByAmount.
        if (!TextUtils.isEmpty(mRechargeMoney.getText().toString())) {
            try {
                float money = Float.parseFloat(mRechargeMoney.getText()
                        .toString());
                rechargeByAmount(money);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    private void rechargeByAmount(final float money) {

        // On success the trade number is kept for confirmRecharge and passed with the amount to
        // the activity to start payment; a response without tradeNum throws JSONException, which
        // is logged and ends the flow.
        BRJsonRequest$BRJsonObjectResponse listener = new BRJsonRequest$BRJsonObjectResponse() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    tradeNum = response.getString("tradeNum");
                    activity.startAlipayPayment(tradeNum, null, money);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only BRResponseError failures show a toast with their message; every other
                // VolleyError type passes without any message.
                if (error instanceof BRResponseError) {
                    ((BRResponseError) error).getErrorCode();
                    String errorMsg = ((BRResponseError) error).getMessage();
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The request carries the stored token plus the amount as a float; after enqueueing, the
        // listeners run once the response arrives, not before this method returns.
        RequestParams params = new RequestParams(ApplicationController.getInstance()
                .getToken());
        params.putFloat("money", money);
        BRJsonRequest request = (BRJsonRequest) new BRJsonRequest$JsonBuilder().setListener(listener)
                .setErrorListener(errorListener).setUrl("https://www.app-server.example/MobileApi/topUpMoney")
                .setParams(params).build();
        request.enqueue(RequestManager.getInstance().getRequestQueue());
    }

    @OnClick(R.id.person_account_money_explain_open)
    void isOpenExplain() {
        // The image's selected state drives the explanation: starting unselected, the first click
        // selects it and shows the list, and the second click hides it again.
        mDiscountOpenImg.setSelected(!mDiscountOpenImg.isSelected());
        if (mDiscountOpenImg.isSelected()) {
            mDiscountExplain.setVisibility(View.VISIBLE);
        } else {
            mDiscountExplain.setVisibility(View.GONE);
        }
    }

    private void showDiscountInfo() {
        PreChargeDisocuntInfo info = ApplicationController.getInstance().getPreChargeDiscountInfo();
        // Only a valid value of 1 shows the discount block; any other value hides it completely.
        if (1 == info.getValid()) {
            mDiscount.setVisibility(View.VISIBLE);
            List<PreChargeDisocuntInfo.PreChargeDiscountClass> preChargeDiscount = new ArrayList<PreChargeDisocuntInfo.PreChargeDiscountClass>();
            preChargeDiscount = info.getPreChargeDiscount();
            // Clearing first lets repeated calls rebuild the rows instead of stacking duplicates;
            // each tier adds one row with its charge amount and discount.
            mDiscountContent.removeAllViews();
            for (PreChargeDisocuntInfo.PreChargeDiscountClass discount : preChargeDiscount) {
                PreChargeDiscountItem discountItem = new PreChargeDiscountItem(activity);
                discountItem.setContents(discount.getChargeMoney(), discount.getDiscount());
                mDiscountContent.addView(discountItem);
            }
            List<PreChargeDisocuntInfo.PreChargeInfoClass> preChargeInfo = new ArrayList<PreChargeDisocuntInfo.PreChargeInfoClass>();
            preChargeInfo = info.getPreChargeInfo();
            // Same rebuild for the explanation lines, one item per message; whether they are
            // visible is left to isOpenExplain.
            mDiscountExplain.removeAllViews();
            for (PreChargeDisocuntInfo.PreChargeInfoClass openInfo : preChargeInfo) {
                PreChargeDiscountExplainItem disExplain = new PreChargeDiscountExplainItem(activity);
                disExplain.setContent(openInfo.getMsg());
                mDiscountExplain.addView(disExplain);
            }
        } else {
            mDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新余额
     */
    final void refreshUserBalance() {
        user = ApplicationController.getInstance().getStoredUser();
        // With no stored user the text falls back to the one-character prefix followed by 0. If
        // getAccountBalance yields 12.5, the text is the prefix plus "12.5", and the range passed
        // to bigText runs from index 1 to 5, which skips the prefix.
        String distributionRate = "\uffe50";
        if (user != null) {
            distributionRate = "\uffe5" + user.getAccountBalance();
        }
        Spanned spannedText = MTextUtils.bigText(distributionRate,
                1, distributionRate.length());
        mUserMoney.setText(spannedText);
    }


    /**
     * Sends the stored tradeNum back after Alipay success. A showDetail of 1 opens the success
     * dialog with the server's msg; any other value does nothing, and request errors are ignored.
     */
    final void confirmRecharge() {
        BRJsonRequest$BRJsonObjectResponse listener = new BRJsonRequest$BRJsonObjectResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    String msg = jsonObject.getString("msg");
                    int showDetail = jsonObject.getInt("showDetail");
                    if(showDetail==1) {
                        showAlipaySuccessDialog(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        RequestParams params = new RequestParams(ApplicationController.getInstance()
                .getToken());
        params.put("tradeNum", tradeNum);
        BRJsonRequest request = (BRJsonRequest) new BRJsonRequest$JsonBuilder().setListener(listener)
                .setErrorListener(errorListener).setUrl("https://www.app-server.example/MobileApi/topUpSuccess")
                .setParams(params).build();
        request.enqueue(RequestManager.getInstance().getRequestQueue());
    }

    private void showAlipaySuccessDialog(String msg) {
        // The dialog is kept in a field so the OK handler can dismiss it; OK opens the voucher
        // screen first and then dismisses the dialog.
        alipaySuccessDialog = new DialogAlipaySucces(activity, msg, new DialogAlipaySucces.OnOKClick() {
            @Override
            public void onOkClick() {
                openDiscountVoucher();
                alipaySuccessDialog.dismiss();
            }
        });
        alipaySuccessDialog.show();

    }

    /**
     * Opens DiscountVoucherActivity with a plain intent that carries no extras.
     */
    final  void openDiscountVoucher(){
        Intent intent = new Intent(activity,DiscountVoucherActivity.class);
        startActivity(intent);
    }

}
