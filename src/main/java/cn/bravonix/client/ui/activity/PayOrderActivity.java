/*
 * Shows the payment screen for an order passed in through the Intent. It reads the order's payment
 * methods, balance, coupon discount and amount due, and lets the user pay by balance, by a listed
 * method, or by both, optionally with a tip, before handing the order to PayUtil.payOrder. The
 * balance checkbox listener and onItemClick keep balance and a listed method apart whenever the
 * balance alone covers the amount due plus tip. balanceAmount, needPayAmount and tipAmount are set
 * by populateViews and the tip dialog, then read again when confirm is pressed. After a successful
 * payment callback the order is cleared through EventBus and the user moves on to dispatch
 * (freight) or to the success screen (move).
 */
package cn.bravonix.client.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;

import cn.bravonix.client.R;
import cn.bravonix.client.eventbusmode.ClearOrderInfo;
import cn.bravonix.client.mode.OrderInfoForResult;
import cn.bravonix.client.mode.PayMethod;
import cn.bravonix.client.ui.adapter.PayTypeAdatper;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.dialog.DialogExitPay;
import cn.bravonix.client.ui.dialog.EditTipDialog;
import cn.bravonix.client.ui.fragment.HomeFreightFragment;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.LogUtils;
import cn.bravonix.client.utils.PayUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 下单(支付)页面
 * 区分搬家和货运
 */
public class PayOrderActivity extends FastActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = PayOrderActivity.class.getSimpleName();

    /**
     * Order kinds stored under EXTRA_ORDER_TYPE. A paid freight order goes on to
     * DispatchDriverActivity, and a paid move order goes to PayOrderSuccessActivity.
     */
    public static int TYPE_MOVE = 1;
    public static int TYPE_FREIGHT = 2;
    public static String EXTRA_ORDER_TYPE = "moveOrFreightage";

    /**
     * Defaults to freight, which matches the fallback onCreate uses when the Intent carries no
     * type.
     */
    private int orderType = TYPE_FREIGHT;
    private OrderInfoForResult orderInfo;
    private PayTypeAdatper payTypeAdapter;      //支付方式adapter
    private LayoutInflater inflater;
    /**
     * Parsed from the balance method's detail name, so it keeps decimals. The whole-yuan int
     * amounts below are compared against it.
     */
    private float balanceAmount;    //用户账户余额
    /**
     * Whole yuan only: the fraction in showPay is truncated, so "35.8元" becomes 35.
     */
    private int needPayAmount;      //需要支付的金额
    /**
     * Only displayed. It never enters the balance-sufficiency comparisons.
     */
    private int discountAmount;     //优惠金额
    /**
     * Added to needPayAmount in every balance check and passed to payOrder. A value of 0 means no
     * tip.
     */
    private int tipAmount;  //小费金额
    /**
     * Rewritten on each confirm from the selected method, falling back to 1 when no listed method
     * is chosen. The payment callback copies it into orderInfo.paymentMode.
     */
    private int selectedPayMethodId = 1;    //选择的支付方式


    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.tv_discountMoney)
    TextView mTvDiscountMoney;
    @BindView(R.id.tv_needPayMoney)
    TextView mTvNeeedMoney;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;    //余额支付
    @BindView(R.id.cb_payByBalance)
    CheckBox mCbPayByBalance;   //余额支付checkBox
    @BindView(R.id.lv_payType)
    ListView mLvPayType;    //支付方式
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;     //确认支付
    @BindView(R.id.ll_morePayType)
    LinearLayout mLlMorePayType;   //支付方式, 显示其他支付方式
    @BindView(R.id.rl_balancePay)
    RelativeLayout mRlBalancePay;   //余额支付layout
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.btn_addTip)
    Button mBtnAddTip;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.ll_tip)
    LinearLayout tipLinearLayout;

    @BindView(R.id.tv_sub_title)
    TextView subTitle; // 费用明细标题
    @BindView(R.id.tv_balanceDesc)
    TextView tvBalanceDesc; // 余额支付描述

    /**
     * Picks the order type by comparing tag with HomeFreightFragment.TAG: a match means freight
     * and anything else means move. tag must be non-null because equals is called on it. The order
     * travels as a parcelable extra under "OrderInfo", the same key onCreate reads back.
     */
    public static void start(Context context, String tag, OrderInfoForResult orderInfo) {

        Intent intent = new Intent(context, PayOrderActivity.class);
        if (tag.equals(HomeFreightFragment.TAG)) {
            intent.putExtra(EXTRA_ORDER_TYPE, TYPE_FREIGHT);
        } else {
            intent.putExtra(EXTRA_ORDER_TYPE, TYPE_MOVE);
        }

        intent.putExtra("OrderInfo", orderInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        // A missing type falls back to freight. A missing order is handled in populateViews, which
        // then finishes the screen.
        orderType = getIntent().getIntExtra(EXTRA_ORDER_TYPE, TYPE_FREIGHT);
        orderInfo = getIntent().getParcelableExtra("OrderInfo");
        inflater = getLayoutInflater();
        populateViews();
    }

    /**
     * Fills every view from orderInfo, or finishes the screen when there is no order. It also
     * creates payTypeAdapter and installs the list and checkbox listeners, so it must run before
     * onClick or onItemClick can use the adapter.
     */
    private void populateViews() {
        mTitle.setText("支付订单");
        if (orderInfo == null) {
            finish();
        } else {

            List<PayMethod> payMethods = orderInfo.payMethod;
            if (payMethods != null) {
                for (PayMethod payMethod : payMethods) {
                    // Only the first balance-type entry drives the balance row. Its detail name is
                    // the balance text, ending in the yuan unit.
                    if (payMethod.getIsBalance() == 1) { //余额支付
                        mRlBalancePay.setVisibility(View.VISIBLE);
                        // A balance shown as exactly "0元" starts unchecked. Any other text,
                        // including an empty one, starts checked.
                        if (!TextUtils.isEmpty(payMethod.getDetailName()) && payMethod.getDetailName().equals("0元")) {
                            mCbPayByBalance.setChecked(false);     //检查当前支付用户余额,为零的话默认为false, 不为零默认为true
                        } else {
                            mCbPayByBalance.setChecked(true);     //检查当前支付用户余额,为零的话默认为false, 不为零默认为true
                        }
                        mTvBalance.setText("余额支付 (" + payMethod.getDetailName() + ")");
                        String description = payMethod.getDescription();
                        tvBalanceDesc.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
                        tvBalanceDesc.setText(description);
                        LogUtils.debug("xxx", "xxx payMethod.getDescription()=" + description);
                        String detailName = payMethod.getDetailName();   // 余额（xx.xx元）
                        // Cuts the trailing unit character and parses the rest, so "12.50元" gives
                        // 12.5. An empty detail name counts as zero.
                        balanceAmount = TextUtils.isEmpty(detailName) ? 0 : Float.parseFloat(detailName.substring(0, detailName.length() - 1));
                        // Removing the entry inside the for-each only works because the loop
                        // breaks immediately afterward. The list shown to the user then holds
                        // listed methods only.
                        payMethods.remove(payMethod);   //去掉集合中的余额支付, 主要用于显示支付方式
                        break;
                    }
                }
                //去掉余额支付外, 不超过四种支付方式时, 不需要显示更多支付方式
                if (payMethods.size() <= 4) {
                    mLlMorePayType.setVisibility(View.GONE);
                }
            }

            // Checking the box clears every listed selection, but only when the balance covers
            // needPayAmount + tipAmount. For example, a balance of 40.0 with 35 due and a 5 tip
            // qualifies. Otherwise the box is left on and any selected method stays, giving
            // combined payment. Unchecking does nothing here. The listener is registered after the
            // initial setChecked calls, so those calls do not fire it while payTypeAdapter is
            // still unset.
            mCbPayByBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (balanceAmount >= needPayAmount + tipAmount) {
                            List<PayMethod> payMethods = payTypeAdapter.getPayMethods();
                            for (PayMethod payMethod : payMethods) {
                                payMethod.setIsSelected(false);
                            }
                            payTypeAdapter.setPayMethods(payMethods);
                        }
                    }
                }
            });
            // The adapter gets the list with the balance entry already removed, so list positions
            // count listed methods only.
            payTypeAdapter = new PayTypeAdatper(PayOrderActivity.this, payMethods);
            mLvPayType.setAdapter(payTypeAdapter);
            mLvPayType.setOnItemClickListener(this);

            //处理优惠券金额, 不为null且不为空字符串
            if (orderInfo.couponsDisplay != null && !"".equals(orderInfo.couponsDisplay.trim())) {
                // The coupon text is parsed as a bare number and truncated, so "5.9" gives 5.
                // Unlike showPay, no unit suffix is cut off, so the text must contain none.
                discountAmount = (int) Float.parseFloat(orderInfo.couponsDisplay.trim());
            }

            //处理需要支付 金额
            String showPay = orderInfo.showPay;
            if (!TextUtils.isEmpty(showPay) && !TextUtils.isEmpty(showPay.trim())) {
                // showPay ends in a one-character unit that is removed before parsing, so "35.8元"
                // gives 35.
                needPayAmount = (int) Float.parseFloat(showPay.substring(0, showPay.length() - 1));
            }

            mTvDiscountMoney.setText("已优惠" + discountAmount + "元");
            mTvNeeedMoney.setText(needPayAmount + "元");

            //SDK >= 24 需要加 FROM_HTML_MODE_COMPACT 参数
            if (orderInfo.moveHouseMsg != null && orderInfo.moveHouseMsg.size() > 0) {
                // Each message gets its own inflated row, rendered as HTML and appended to layout
                // in list order.
                for (int i = 0; i < orderInfo.moveHouseMsg.size(); i++) {
                    View inflate = inflater.inflate(R.layout.alert_textview_item, null);
                    TextView textView = (TextView) inflate.findViewById(R.id.tv_alert_message);
                    String message = orderInfo.moveHouseMsg.get(i);
                    // API 24 added the overload that takes flags. Older devices use the
                    // single-argument form.
                    if (android.os.Build.VERSION.SDK_INT >= 24) {
                        textView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        textView.setText(Html.fromHtml(message));
                    }
                    layout.addView(inflate);
                }
            }

            // 设置费用明细标题
            if (!TextUtils.isEmpty(orderInfo.feeDesc)) {
                subTitle.setText("运输费用 " + " (" + orderInfo.feeDesc + ")");
            }
        }
    }


    /**
     * 点击事件处理
     */
    @OnClick({R.id.btn_confirm, R.id.btn_addTip, R.id.rl_balancePay, R.id.ll_morePayType, R.id.back_barbutton})
    public void onClick(View view) {

        // The confirm action takes one of three paths, decided by the checkbox state and the
        // selected method. Balance only (box on, nothing selected) requires the balance to cover
        // the amount due plus tip. Balance plus a method (box on, method selected) goes straight
        // to payment. Method only (box off) requires a selection. All three build the same
        // callback and map method ids to payOrder arguments in the same way.
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Selection lives on the adapter's items: onItemClick sets it and the checkbox
                // listener clears it. A null result means nothing is selected.
                PayMethod payMethod = findSelectedMethod(payTypeAdapter.getPayMethods());
                if (mCbPayByBalance.isChecked()) { //余额支付, 余额有金额判断

                    if (payMethod == null) {
                        // Balance-only payment needs balance >= amount due + tip. With a balance
                        // of 30.0 against 35 + 0, the insufficient-balance toast appears and no
                        // request is sent.
                        if (balanceAmount < needPayAmount + tipAmount) {
                            CommonUtils.showToast("余额不足");
                        } else {
                            // Runs when payOrder reports back. It is ignored once the activity is
                            // destroyed, and it also does nothing if mBtnConfirm has been nulled
                            // by unbind. It re-enables confirm, records the method in paymentMode
                            // and shows any non-empty failure text. On payType 1 it posts
                            // ClearOrderInfo, then opens dispatch for freight, or opens the
                            // success screen and finishes for a move order. On payType 2 it shows
                            // a network-error toast.
                            IPayMethodCallBack payMethodCallBack = new IPayMethodCallBack() {
                                @Override
                                public void callback(int payType, String failDesc) {
                                    if (!isDestroyed()) {    //页面已销毁则忽略回调
                                        if (mBtnConfirm != null) {
                                            mBtnConfirm.setEnabled(true);
                                            orderInfo.paymentMode = selectedPayMethodId;
                                            if (!"".equals(failDesc)) {
                                                CommonUtils.showToast(failDesc);
                                            }
                                            if (payType == 1) {
                                                EventBus.getDefault().post(new ClearOrderInfo());
                                                if (orderType == TYPE_FREIGHT) {
                                                    DispatchDriverActivity.start(PayOrderActivity.this, orderInfo);
                                                } else {
                                                    // OrderNum is a string here and must parse as an
                                                    // int, or parseInt throws.
                                                    PayOrderSuccessActivity.start(PayOrderActivity.this, Integer.parseInt(orderInfo.OrderNum));
                                                    finish();
                                                }

                                            } else if (payType == 2) {
                                                CommonUtils.showToast("网络错误,请重试");
                                            }
                                        }
                                    }
                                }
                            };
                            String OrderNum = orderInfo.OrderNum;
                            // In this branch payMethod is always null, so the id falls back to 1.
                            selectedPayMethodId = payMethod == null ? 1 : payMethod.getId();
                            // Always 1 in this branch, because it is only reached with the box
                            // checked.
                            int payByBalance = mCbPayByBalance.isChecked() ? 1 : 0;
                            // Ids 5 and 11 disable confirm until the callback re-enables it. Ids
                            // 5, 11 and 9, and any other id, pass 0, 1, 2 and 3 as the
                            // last-but-one argument. Here payMethod is null, so the final else
                            // branch, passing 3, is the one taken.
                            if (payMethod != null && payMethod.getId() == 5) {
                                mBtnConfirm.setEnabled(false);
                                PayUtil.payOrder(this, OrderNum, orderInfo.couponsId, selectedPayMethodId, payByBalance, tipAmount, 1, 0, payMethodCallBack);
                            } else if (payMethod != null && payMethod.getId() == 11) {
                                mBtnConfirm.setEnabled(false);
                                PayUtil.payOrder(this, OrderNum, orderInfo.couponsId, selectedPayMethodId, payByBalance, tipAmount, 1, 1, payMethodCallBack);
                            } else if (payMethod != null && payMethod.getId() == 9) {
                                PayUtil.payOrder(this, OrderNum, orderInfo.couponsId, selectedPayMethodId, payByBalance, tipAmount, 1, 2, payMethodCallBack);
                            } else {
                                PayUtil.payOrder(this, OrderNum, orderInfo.couponsId, selectedPayMethodId, payByBalance, tipAmount, 1, 3, payMethodCallBack);
                            }
                        }
                    } else { //余额支付+其他支付

                        // Same callback behavior as the balance-only path.
                        IPayMethodCallBack payMethodCallBack = new IPayMethodCallBack() {
                            @Override
                            public void callback(int payType, String failDesc) {
                                if (!isDestroyed()) {    //页面已销毁则忽略回调
                                    if (mBtnConfirm != null) {
                                        mBtnConfirm.setEnabled(true);
                                        orderInfo.paymentMode = selectedPayMethodId;
                                        if (!"".equals(failDesc)) {
                                            CommonUtils.showToast(failDesc);
                                        }
                                        if (payType == 1) {
                                            EventBus.getDefault().post(new ClearOrderInfo());
                                            if (orderType == TYPE_FREIGHT) {
                                                DispatchDriverActivity.start(PayOrderActivity.this, orderInfo);
                                            } else {
                                                PayOrderSuccessActivity.start(PayOrderActivity.this, Integer.parseInt(orderInfo.OrderNum));
                                                finish();
                                            }

                                        } else if (payType == 2) {
                                            CommonUtils.showToast("网络错误,请重试");
                                        }
                                    }
                                }
                            }
                        };
                        String OrderNum = orderInfo.OrderNum;
                        selectedPayMethodId = payMethod == null ? 1 : payMethod.getId();
                        int payByBalance = mCbPayByBalance.isChecked() ? 1 : 0;
                        // Same id-to-argument mapping as above, now with a real selected method
                        // and payByBalance 1.
                        if (payMethod != null && payMethod.getId() == 5) {
                            mBtnConfirm.setEnabled(false);
                            PayUtil.payOrder(this, OrderNum, orderInfo.couponsId, selectedPayMethodId, payByBalance, tipAmount, 1, 0, payMethodCallBack);
                        } else if (payMethod != null && payMethod.getId() == 11) {
                            mBtnConfirm.setEnabled(false);
                            PayUtil.payOrder(this, OrderNum, orderInfo.couponsId, selectedPayMethodId, payByBalance, tipAmount, 1, 1, payMethodCallBack);
                        } else if (payMethod != null && payMethod.getId() == 9) {
                            PayUtil.payOrder(this, OrderNum, orderInfo.couponsId, selectedPayMethodId, payByBalance, tipAmount, 1, 2, payMethodCallBack);
                        } else {
                            PayUtil.payOrder(this, OrderNum, orderInfo.couponsId, selectedPayMethodId, payByBalance, tipAmount, 1, 3, payMethodCallBack);
                        }
                    }
                } else { //其他方式支付
                    if (payMethod == null) { //检查需要支付选择支付方式

                        CommonUtils.showToast("请选择支付方式");
                    } else {
                        // Same callback behavior as the other two paths.
                        IPayMethodCallBack payMethodCallBack = new IPayMethodCallBack() {
                            @Override
                            public void callback(int payType, String failDesc) {
                                if (!isDestroyed()) {    //页面已销毁则忽略回调
                                    if (mBtnConfirm != null) {
                                        mBtnConfirm.setEnabled(true);
                                        orderInfo.paymentMode = selectedPayMethodId;
                                        if (!"".equals(failDesc)) {
                                            CommonUtils.showToast(failDesc);
                                        }
                                        if (payType == 1) {
                                            EventBus.getDefault().post(new ClearOrderInfo());
                                            if (orderType == TYPE_FREIGHT) {
                                                DispatchDriverActivity.start(PayOrderActivity.this, orderInfo);
                                            } else {
                                                PayOrderSuccessActivity.start(PayOrderActivity.this, Integer.parseInt(orderInfo.OrderNum));
                                                finish();
                                            }

                                        } else if (payType == 2) {
                                            CommonUtils.showToast("网络错误,请重试");
                                        }
                                    }
                                }
                            }
                        };
                        String OrderNum = orderInfo.OrderNum;
                        selectedPayMethodId = payMethod == null ? 1 : payMethod.getId();
                        // Always 0 here, because this branch runs only with the box unchecked.
                        int payByBalance = mCbPayByBalance.isChecked() ? 1 : 0;
                        // Same id-to-argument mapping, here with payment by the listed method
                        // alone.
                        if (payMethod != null && payMethod.getId() == 5) {
                            mBtnConfirm.setEnabled(false);
                            PayUtil.payOrder(this, OrderNum, orderInfo.couponsId, selectedPayMethodId, payByBalance, tipAmount, 1, 0, payMethodCallBack);
                        } else if (payMethod != null && payMethod.getId() == 11) {
                            mBtnConfirm.setEnabled(false);
                            PayUtil.payOrder(this, OrderNum, orderInfo.couponsId, selectedPayMethodId, payByBalance, tipAmount, 1, 1, payMethodCallBack);
                        } else if (payMethod != null && payMethod.getId() == 9) {
                            PayUtil.payOrder(this, OrderNum, orderInfo.couponsId, selectedPayMethodId, payByBalance, tipAmount, 1, 2, payMethodCallBack);
                        } else {
                            PayUtil.payOrder(this, OrderNum, orderInfo.couponsId, selectedPayMethodId, payByBalance, tipAmount, 1, 3, payMethodCallBack);
                        }
                    }
                }
                break;
            case R.id.ll_morePayType:
                // Expands the list to show every method and hides the link. Nothing on this screen
                // shows the link again.
                payTypeAdapter.setShowAll(true);
                payTypeAdapter.notifyDataSetChanged();
                mLlMorePayType.setVisibility(View.GONE);
                break;
            case R.id.rl_balancePay:
                // Tapping anywhere on the row toggles the box, which fires the checkbox listener
                // installed in populateViews.
                mCbPayByBalance.setChecked(!mCbPayByBalance.isChecked());
                break;
            case R.id.btn_addTip:
                showEditTipDialog(tipAmount);
                break;
            case R.id.back_barbutton:
                // Back asks for confirmation first. Only the dialog's exit action finishes the
                // screen.
                DialogExitPay dialogExitPay = new DialogExitPay(PayOrderActivity.this);
                dialogExitPay.setExitPayListener(new DialogExitPay.ExitPay() {
                    @Override
                    public void onExitPay() {
                        finish();
                    }
                });
                dialogExitPay.show();
                break;
        }
    }

    /**
     * Pre-fills the dialog with the current tip when it is positive, otherwise leaves it blank. A
     * positive entry sets tipAmount and shows the tip row, while 0 or a negative number resets to
     * no tip. An empty entry changes nothing, and a non-integer such as "3.5" is caught and
     * ignored.
     */
    private void showEditTipDialog(int existTip) {
        EditTipDialog editTipDialog = EditTipDialog.newInstance(existTip > 0 ? existTip + "" : "");
        editTipDialog.setListener(new EditTipDialog.OnEditTipListener() {
            @Override
            public void onTip(String tipStr) {
                try {
                    if (!TextUtils.isEmpty(tipStr)) {
                        int tip = Integer.parseInt(tipStr);
                        if (tip > 0) {
                            tipLinearLayout.setVisibility(View.VISIBLE);
                            tipAmount = tip;
                            mTvTip.setText("增加" + tipAmount + "元小费");
                            mBtnAddTip.setText("改调度费");
                        } else {
                            tipLinearLayout.setVisibility(View.GONE);
                            tipAmount = 0;
                            mTvTip.setText("");
                            mBtnAddTip.setText("加调度费");
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        editTipDialog.show(getFragmentManager(), "editTip");
    }


    //查看用户选择的支付方式信息
    private PayMethod findSelectedMethod(List<PayMethod> payMethods) {

        // Returns the first selected entry, or null when none is selected. onItemClick leaves at
        // most one entry selected.
        PayMethod payMethodResult = null;

        for (PayMethod payMethod : payMethods) {
            if (payMethod.isSelected()) {
                payMethodResult = payMethod;
                break;
            }
        }
        return payMethodResult;
    }

    //选择支付方式
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Makes the tapped row the only selected method, with position indexing directly into the
        // adapter's list. If the balance alone covers amount due + tip, the box is unchecked so
        // the listed method pays alone. Otherwise the box keeps its state, and confirm combines
        // balance with the method.
        List<PayMethod> payMethods = payTypeAdapter.getPayMethods();
        for (PayMethod payMethod : payMethods) {
            payMethod.setIsSelected(false);
        }
        payMethods.get(position).setIsSelected(true);
        if (balanceAmount >= needPayAmount + tipAmount) {
            mCbPayByBalance.setChecked(false);
        }
        payTypeAdapter.setPayMethods(payMethods);
    }
}
