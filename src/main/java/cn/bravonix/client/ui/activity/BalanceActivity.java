/*
 * Runs the recharge screen. onCreate sets up the views and loads the preset amounts once, and
 * onResume reloads the balance each time the screen returns. The grid adapter and the amount field
 * both feed a discount quote into the banner text view. The preset list, the adapter's RemarkItems
 * and the remarkSelected flag are shared state: a tapped cell or a typed amount decides the sum
 * that recharge() hands to the pay dialog. A successful payment posts a refresh event, reloads the
 * balance and clears the preset selection through requestDiscount("").
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;
import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.eventbusmode.RefreshPersonCenterEvent;
import cn.bravonix.client.mode.PreChargeDisocuntInfo;
import cn.bravonix.client.mode.RemarkItemInfo;
import cn.bravonix.client.mode.SimpleTextChangeListener;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.dialog.SelectPayWayRechargeDialog;
import cn.bravonix.client.ui.view.ForScrollViewGridView;
import cn.bravonix.client.ui.view.SoftInputView;
import cn.bravonix.client.ui.view.itemview.RemarkItem;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account balance screen: shows the balance and any owed fee, offers preset recharge amounts with
 * their bonus, and accepts a typed amount. Balance requests use balanceTag, discount quotes use
 * quoteTag, and the preset list uses discountTag.
 */
public class BalanceActivity extends FastActivity {
    private static final String balanceTag = BalanceActivity.class.getSimpleName();
    /**
     * Separate tag, so hiding the loading dialog for the preset list is not tied to the balance
     * requests. onDestroy cancels it along with balanceTag and quoteTag.
     */
    private static final String discountTag = BalanceActivity.class.getSimpleName() + "2";
    private static final String quoteTag = BalanceActivity.class.getSimpleName() + "3";
    @BindView(R.id.common_title)
    TextView tvTitle;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.common_right_button)
    Button btnDetails;
    @BindView(R.id.edtMoney)
    EditText edtMoney;
    @BindView(R.id.gridView)
    ForScrollViewGridView gridView;
    @BindView(R.id.softInputView)
    SoftInputView softInputView;
    @BindView(R.id.rl4)
    RelativeLayout relativeLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.account_recharge_discount)
    TextView mRechargeDiscountView;
    @BindView(R.id.acccount_owe_fee)
    TextView mOweFeeView;

    /**
     * Created in initViews. The pay callback, the amount watcher and the preset callback all call
     * into it, so they rely on onCreate having run.
     */
    private MoneyListAdapter moneyAdapter;
    /**
     * Set true by recharge() when a preset cell is selected, and reset by requestDiscount. It
     * decides whether recharge() reads the typed amount or the preset.
     */
    private boolean remarkSelected;

    /**
     * Backing list of the grid, read by every MoneyListAdapter method by position. It is replaced
     * only by a non-empty preset response.
     */
    private List<PreChargeDisocuntInfo.PreChargeDiscountClass> preChargeDiscounts = new ArrayList<>();

    /**
     * 启动余额Activity，未登录时跳转登录
     *
     * @param activity 发起跳转的activity
     */
    public static void start(Activity activity) {
        //判断登录状态
        UserLoginInfo cached = new StorageUserLoginInfo().getCached();
        // A cached login with a non-empty token opens this screen. Otherwise the verification-code
        // login screen is launched instead, and this screen is not started.
        if (cached != null && !TextUtils.isEmpty(cached.getToken())) {
            Intent balanceActivityIntent = new Intent(activity, BalanceActivity.class);
            activity.startActivity(balanceActivityIntent);
        } else {
            LoginByVerificationCodeActivity.launch(activity);
        }
    }

    @OnClick(R.id.common_right_button)
    void openDetails() {
        startActivity(new Intent(this, FundsDetailsActivity.class));
    }

    @OnClick(R.id.back_barbutton)
    void back() {
        finish();
    }

    /**
     * Opens the pay-way dialog for the amount text and always toasts the returned message. Status
     * 1 refreshes the person-centre data, the balance and the preset selection. Status 2 adds a
     * network-error toast, and any other status shows only the message.
     */
    private void showPayDialog(String money) {

        SelectPayWayRechargeDialog.show(this, softInputView, money, new IPayMethodCallBack() {
            @Override
            public void callback(int status, String message) {
                CommonUtils.showToast(message);
                if (status == 1) {
                    EventBus.getDefault().post(new RefreshPersonCenterEvent());
                    requestBalance();
                    // An empty amount only unselects the presets and sends no quote request.
                    moneyAdapter.requestDiscount("");
                } else if (status == 2) {
                    CommonUtils.showToast("网络错误,请重试");
                }
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        // initViews must run before the preset request, because its success callback calls
        // notifyDataSetChanged on moneyAdapter.
        initViews();
        //请求可供选择的充值金额信息
        requestPreChargeDiscounts();
    }

    /**
     * 请求可供选择的充值金额信息
     */
    private void requestPreChargeDiscounts() {
        // Shown here without a tag; both callbacks hide it under discountTag.
        DialogUtils.showLoading(this);

        final RequestParams params = new RequestParams();
        RequestController.getInstance().requestPreChargeDiscount(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                DialogUtils.hideLoading(BalanceActivity.this, discountTag);
                PreChargeDisocuntInfo preChargeDisocuntInfo = (PreChargeDisocuntInfo) new JsonHelp<>(PreChargeDisocuntInfo.class).getItem(response);
                // The list and the banner change only for a non-empty preset list. A null parse, a
                // null list or an empty list leaves the grid as it was.
                if (preChargeDisocuntInfo != null && preChargeDisocuntInfo.getPreChargeDiscount() != null
                        && preChargeDisocuntInfo.getPreChargeDiscount().size() > 0) {
                    // clear then addAll replaces the contents in place. The adapter reads this
                    // same list, so it sees the new items after notifyDataSetChanged.
                    preChargeDiscounts.clear();
                    preChargeDiscounts.addAll(preChargeDisocuntInfo.getPreChargeDiscount());
                    moneyAdapter.notifyDataSetChanged();
                    //如果有赠送活动显示赠送活动字样
                    PreChargeDisocuntInfo.Data data = preChargeDisocuntInfo.data;
                    // The banner shows data.desc only when the response has a data object;
                    // otherwise it keeps its current visibility and text.
                    if (data != null) {
                        mRechargeDiscountView.setVisibility(View.VISIBLE);
                        mRechargeDiscountView.setText(data.desc);
                    }
                }
            }

            @Override
            public void onErrorResponse(int code, String errorInfo) {
                DialogUtils.hideLoading(BalanceActivity.this, discountTag);
                CommonUtils.showToast(errorInfo);
            }
        }, params, discountTag);
    }

    private void initViews() {

        tvTitle.setText("我的余额");
        btnDetails.setText("余额明细");
        btnDetails.setVisibility(View.VISIBLE);

        moneyAdapter = new MoneyListAdapter();
        gridView.setAdapter(moneyAdapter);

        // Each non-empty edit clears the preset selection and asks for a quote, while clearing the
        // field sends nothing. Typing "50" fires two quotes, first for "5" and then for "50", and
        // the second cancels the first. The setText("") in the preset click lands here with empty
        // text, so it does not undo the selection just made.
        edtMoney.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString().length() > 0) {
                    moneyAdapter.requestDiscount(s.toString());
                }
            }
        });

        // While the soft input shows, rl4 is hidden, the scroll view jumps to the bottom and the
        // amount field is focused. When it hides, rl4 comes back. Each change is posted to the
        // view's queue rather than run inside the size callback.
        softInputView.setOnSizeChangedListener(new SoftInputView.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(boolean isShow) {
                if (isShow) {
                    relativeLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            relativeLayout.setVisibility(View.GONE);
                        }
                    });
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            edtMoney.requestFocus();
                        }
                    });
                } else {
                    relativeLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            relativeLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the balance on first show and on every return, for example from
        // the funds-details screen.
        requestBalance();
    }

    /**
     * Grid adapter over preChargeDiscounts. remarkItems keeps every RemarkItem it has built, so
     * selection can be cleared and queried across cells.
     */
    private class MoneyListAdapter extends BaseAdapter {
        private List<RemarkItem> remarkItems = new ArrayList<>();

        @Override
        public int getCount() {
            return preChargeDiscounts.size();
        }

        @Override
        public Object getItem(int position) {
            return preChargeDiscounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call, because convertView is not reused.
            LinearLayout linearLayout = (LinearLayout) View.inflate(BalanceActivity.this, R.layout.item_money_grid, null);

            RemarkItem remarkItem = (RemarkItem) linearLayout.findViewById(R.id.money);

            final String chargeMoney = preChargeDiscounts.get(position).getChargeMoney();
            final String discount = preChargeDiscounts.get(position).getDiscount();
            // The amount is used as the type key, the amount plus 元 as the label, and the discount
            // as the third value. recharge() later reads the type key back as the sum to pay.
            remarkItem.setmRemarkItemInfo(new RemarkItemInfo(chargeMoney, chargeMoney + "元", preChargeDiscounts.get(position).getDiscount()));

            View remarkDesView = remarkItem.findViewById(R.id.remark_item_describe);
            // The item's own describe view stays hidden; the discount appears in the banner on
            // click instead.
            remarkDesView.setVisibility(View.GONE);

            remarkItem.setOnRemarkClickListener(new RemarkItem.OnRemarkClickListener() {
                @Override
                public void onClick(RemarkItemInfo remarkItemInfo) {
                    if (remarkItems != null) {
                        for (RemarkItem item : remarkItems) {
                            // Unselects the cells whose amount differs from the clicked one. Cells
                            // with the same amount keep their state, and the clicked cell's own
                            // state is left to RemarkItem.
                            if (!item.getmRemarkItemInfo().getRemarkType().equals(remarkItemInfo.getRemarkType())) {
                                item.setSelect(false);
                            }
                        }
                        // Clearing the typed amount makes the preset the only source. The empty
                        // text reaches the watcher, which sends no quote and so keeps this
                        // selection.
                        edtMoney.setText("");
                        edtMoney.setHint(edtMoney.getHint());
                        btnDetails.requestFocus();
                        mRechargeDiscountView.setVisibility(View.VISIBLE);
                        // Built locally from the cell's amount and discount, with no quote
                        // request; for example, 100 and 20 give 充100送20.
                        mRechargeDiscountView.setText("充" + chargeMoney + "送" + discount);
                    }
                }
            });
            remarkItems.add(remarkItem);
            return linearLayout;
        }

        /**
         * An empty amount only clears the preset selection. A non-empty amount first cancels
         * pending quoteTag requests, so an older quote cannot overwrite a newer one. Balance
         * requests are not affected.
         */
        public void requestDiscount(final String money) {
            if (remarkItems != null) {

                // remarkSelected is reset only when remarkItems holds at least one item, because
                // the reset sits inside the loop.
                for (RemarkItem item : remarkItems) {
                    item.setSelect(false);
                    remarkSelected = false;
                }
                if (!"".equals(money)) {
                    //调用接口之前先取消之前未完成的请求
                    RequestController.getInstance().cancelAllRequests(quoteTag);
                    // The banner text is blanked before the request, so it stays blank if the
                    // request fails or the reply cannot be parsed.
                    mRechargeDiscountView.setText("");
                    RequestParams params = new RequestParams();
                    params.put("money", money);
                    RequestController.getInstance().requestRechargeDiscount(BalanceActivity.this, new RequestController.OnResponse() {
                        @Override
                        public void onSuccessRespose(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A missing info key throws JSONException and leaves the banner
                                // blank. Any non-empty info other than the literal 无优惠券 shows as
                                // 充<money>送<info>, and an empty info or that literal hides the
                                // banner.
                                String discount = jsonObject.getString("info");
                                if (!TextUtils.isEmpty(discount) && !discount.equals("无优惠券")) {
                                    mRechargeDiscountView.setVisibility(View.VISIBLE);
                                    mRechargeDiscountView.setText("充" + money + "送" + discount);
                                } else {
                                    mRechargeDiscountView.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onErrorResponse(int i, String s) {
                            CommonUtils.showToast(s);
                        }
                    }, params, quoteTag);
                }
            }
        }

        /**
         * Returns the first item whose info reports selected state 1, or null when none is
         * selected.
         */
        public RemarkItem getSelectedItem() {
            if (remarkItems != null) {
                for (RemarkItem item : remarkItems) {
                    if (item.getmRemarkItemInfo().isSelectedState() == 1) {
                        return item;
                    }
                }
            }
            return null;
        }
    }

    @OnClick(R.id.btnRecharge)
    void recharge() {
        String mRechargeMoney = "";
        RemarkItem remarkItem = moneyAdapter.getSelectedItem();

        // A selected preset wins: its type key becomes the amount, and remarkSelected stays true
        // for the checks below.
        if (remarkItem != null) {
            remarkSelected = true;
            mRechargeMoney = remarkItem.getmRemarkItemInfo().getRemarkType();
        }
        if (!remarkSelected) {
            if (!TextUtils.isEmpty(edtMoney.getText()) && edtMoney.getText().length() > 0) {
                mRechargeMoney = edtMoney.getText().toString();
            }
        }
        if (TextUtils.isEmpty(edtMoney.getText()) && !remarkSelected) {
            CommonUtils.showToast("请选择或填写金额");
        } else {
            if (!remarkSelected) {
                if (edtMoney.getText() != null) {
                    float rechargeMoney;
                    try {
                        // The typed amount is used only if it parses as a float after trimming.
                        // For example, "abc" is rejected with the choose-or-enter toast.
                        rechargeMoney = Float.valueOf(edtMoney.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        CommonUtils.showToast("请选择或填写金额");
                        return;
                    }
                    // Compared as a float against 0.1, so "0.05" is rejected as too small and
                    // "0.1" passes. The raw field text, not the parsed value, is what reaches the
                    // pay dialog.
                    if (rechargeMoney < 0.1) {
                        CommonUtils.showToast("充值金额过少");
                        return;
                    }
                }
            }
            showPayDialog(mRechargeMoney);
        }
    }

    @OnClick(R.id.common_tv_remind)
    void problem() {
        // Records the event before opening the help page titled with common_question.
        CommonUtils.reportEvent("install_problem");
        WebViewActivity.startWebViewWithTitle(this,
                "http://www.freight.example/Wap/question.shtml",
                getResources().getString(R.string.common_question));
    }

    /**
     * 请求余额信息
     */
    private void requestBalance() {
        RequestParams params = new RequestParams();
        RequestController.getInstance().requestAccountBalance(this, new RequestController.OnResponse() {
            // These callback fields keep the values parsed from this response, so the owed-fee
            // click listener pays the amount from this same reply.
            private String balance = "0";
            private String owedFee = "0";

            @Override
            public void onSuccessRespose(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws for a missing key, and the catch then skips the rest; a
                    // missing accountBalance therefore also leaves the owed-fee view unchanged.
                    balance = object.getString("accountBalance");
                    if (tvBalance != null && balance != null) {
                        tvBalance.setText("￥" + balance);
                    }
                    owedFee = object.getString("noPaymoney");
                    if (mOweFeeView != null) {
                        // Only the exact text "0" hides the owed-fee view. For example, "0.00" or
                        // "12.5" shows it, and tapping the view opens the pay dialog for that
                        // amount.
                        if (!"0".equals(owedFee)) {
                            mOweFeeView.setVisibility(View.VISIBLE);
                            mOweFeeView.setText("欠费" + owedFee + "元");
                            mOweFeeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showPayDialog(owedFee);
                                }
                            });
                        } else {
                            mOweFeeView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(int code, String errorInfo) {
                CommonUtils.showToast(errorInfo);
            }
        }, params, balanceTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending balanceTag, quoteTag and discountTag requests.
        RequestController.getInstance().cancelAllRequests(balanceTag);
        RequestController.getInstance().cancelAllRequests(quoteTag);
        RequestController.getInstance().cancelAllRequests(discountTag);
    }
}
