/*
 * Collects an invoice request from the user, checks it and sends it through RequestController,
 * charging postage first when the amount is below 500. When the view is created it wires the
 * invoice-type radio group and the click listeners, then fetches the invoice-content options and
 * the remaining quota with its postage fee. Those two responses fill invoiceContents, restInvoice
 * and postFee, which the content picker dialog, validateInput and the postage prompt read later.
 * Confirming runs validateInput, then calls submitApply either directly or after a postage prompt
 * and payment-way choice. The server reply picks the matching PayUtil call, and a success code
 * clears the form and reloads the quota.
 */
package cn.bravonix.client.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;
import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.base.FastFragment;
import cn.bravonix.client.dialog.CommonDialog;
import cn.bravonix.client.ui.dialog.SelectPayWayRechargeDialog;
import cn.bravonix.client.ui.view.itemview.ServiceMsgItem;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;
import cn.bravonix.client.utils.PayUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceApplyFragment extends FastFragment implements View.OnClickListener{

    @BindView(R.id.invoice_quoa)        TextView mInvoiceQuoaTv;
    @BindView(R.id.invoice_num)         EditText mInvoiceNumEt;
    @BindView(R.id.invoice_title)       EditText mInvoiceTitleEt;
    @BindView(R.id.invoice_content)     TextView mInvoiceContentEt;
    @BindView(R.id.invoice_content_rl)  RelativeLayout mInvoiceContentRl;
    @BindView(R.id.receiver_name)       EditText mReceiverNameEt;
    @BindView(R.id.receiver_phone)      EditText mReceiverPhoneEt;
    @BindView(R.id.receiver_address)    EditText mReceiverAddressEt;
    @BindView(R.id.confirm_apply)       Button mConfirmApplyBt;
    @BindView(R.id.ll_root)             LinearLayout llRoot;
    @BindView(R.id.rg_invoice_type)     RadioGroup invoiceTypeRadioGroup;
    @BindView(R.id.taitou)              TextView taitouTextView;
    @BindView(R.id.et_company_id)       EditText companyIdEditText;
    @BindView(R.id.rl_company_id)       RelativeLayout companyIdRelativeLayout;


    /**
     * Remaining invoiceable amount as text from the server. It is null until requestRestInvoice
     * succeeds, and validateInput enforces the quota only when it is non-empty.
     */
    private String restInvoice;
    /**
     * Postage amount from the quota response, only ever shown in the postage prompt and never
     * parsed.
     */
    private String postFee;
    /**
     * Content options for the invoice. Null means the detail request has not succeeded yet, so a
     * tap on the content row retries that request instead of opening the picker.
     */
    private ArrayList<String> invoiceContents;

    /**
     * Set in onAttach and used as the context for dialogs, toasts and payment calls, so those
     * paths assume the fragment is attached.
     */
    private Activity activity;
    private static final String TAG = InvoiceApplyFragment.class.getSimpleName();
    /**
     * Sentinel passed as both payMode and isUsedBalance when no postage is due; submitApply
     * handles it like balance payment and reports success at once.
     */
    private static final int NO_PAYMENT_CODE = -100;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        activity= (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invoice_apply,null);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A personal title hides the tax-id row and a company title shows it; validateInput checks
        // the tax id only while the company button is checked.
        invoiceTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

                switch (i){
                    case R.id.rb_person:
                        taitouTextView.setText("个人抬头");
                        companyIdRelativeLayout.setVisibility(View.GONE);
                        break;
                    case R.id.rb_company:
                        taitouTextView.setText("公司抬头");
                        companyIdRelativeLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        mInvoiceContentRl.setOnClickListener(this);
        mConfirmApplyBt.setOnClickListener(this);
        // Both requests start together with no ordering, so each response handler must cope with
        // the other having not yet arrived or having failed.
        requestInvoiceDetail();
        requestRestInvoice();
    }

    private void requestInvoiceDetail() {
        RequestParams params = new RequestParams();
        RequestController.getInstance().getInvoiceDetail(getActivity(), new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString throws JSONException when the key is absent; that is caught below
                    // and leaves invoiceContents unchanged.
                    String invoiceDetail = jsonObject.getString("invoiceDetail");
                    invoiceContents = (ArrayList<String>)new JsonHelp<>(String.class).getItemList(invoiceDetail);
                    // The list is stored before this check, but the view is touched only while the
                    // fragment is still alive, because its bound views may already be gone.
                    if(!CommonUtils.isFragmentAlive(InvoiceApplyFragment.this)){
                        return;
                    }
                    if(invoiceContents!=null && !invoiceContents.isEmpty()){
                        // The first option becomes the default content until the user picks
                        // another in InvoiceApplyDialog.
                        mInvoiceContentEt.setText(invoiceContents.get(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(int errorCode, String errorMsg) {
                // invoiceContents stays null here, so the next tap on the content row retries the
                // request.
                CommonUtils.showToast(errorMsg);
            }
        }, params, TAG);
    }

    private void requestRestInvoice() {

        RequestParams params = new RequestParams();

        RequestController.getInstance().getRestInvoice(getActivity(), new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optString yields an empty string for a missing key, and validateInput then
                    // skips the quota check.
                    restInvoice = jsonObject.optString("restInvoice");
                    postFee = jsonObject.optString("postFee");
                    // For example, restInvoice "300" shows as "￥300".
                    mInvoiceQuoaTv.setText("￥" + restInvoice);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only the label falls back to zero; restInvoice keeps whatever value it
                    // already had.
                    mInvoiceQuoaTv.setText("￥0");
                }
            }

            @Override
            public void onErrorResponse(int i, String s) {
                // As in the parse failure, only the label shows zero; restInvoice is not reset, so
                // validation does not enforce a zero quota.
                mInvoiceQuoaTv.setText("￥0");
            }
        },params,TAG);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.invoice_content_rl:
                if(invoiceContents ==null){
                    CommonUtils.showToast("发票内容获取失败，请稍后重试");
                    requestInvoiceDetail();
                    return;
                }
                // Opens the bottom picker built from invoiceContents; a pick writes the chosen
                // text into mInvoiceContentEt.
                new InvoiceApplyDialog(R.style.mycustom_pay_dialog).show();
                break;
            case R.id.confirm_apply:

                if(validateInput()){

                    try{
                        // validateInput has already accepted this text as a number, and any parse
                        // failure would land in the broad catch below.
                        double invoiceMoney = Double.parseDouble(mInvoiceNumEt.getText().toString());
                        // Amounts below 500 require paying the postage first
                        if(invoiceMoney<500){
                            // For example, 499.99 opens this postage prompt, while 500 goes
                            // straight to submitApply with the sentinel.
                            new CommonDialog.Builder(activity)
                                    .setContent("应付邮费: "+postFee)
                                    .setCancelText("取消")
                                    .setConfirmText("确认支付")
                                    .setBtnClickListener(new CommonDialog.CommonDialogBtnClickListener() {
                                        @Override
                                        public void onConfirmClick() {
                                            // Each option maps to a (payMode, isUsedBalance) pair:
                                            // balance (1,1), yibao (9,0), weixin (11,0) only when
                                            // that client is installed, zhifubao (5,0). The
                                            // payMode values must match the cases in submitApply's
                                            // switch.
                                            SelectPayWayRechargeDialog.showWithBalance(activity, llRoot, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    switch (v.getId()){
                                                        case R.id.balance:
                                                            submitApply(1,1);
                                                            break;
                                                        case R.id.yibao:
                                                            submitApply(9,0);
                                                            break;
                                                        case R.id.weixin:
                                                            if(CommonUtils.isWeixinInstalled(activity)){
                                                                submitApply(11,0);
                                                            }else{
                                                                CommonUtils.showToast("请先安装微信客户端");
                                                            }
                                                            break;
                                                        case R.id.zhifubao:
                                                            submitApply(5,0);
                                                            break;
                                                    }
                                                }
                                            });
                                        }
                                        // Cancelling sends no request and leaves the form as it
                                        // is.
                                        @Override
                                        public void onCancelClick() {
                                        }
                                    }).create().show();
                        }else{
                            submitApply(NO_PAYMENT_CODE,NO_PAYMENT_CODE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
        }

    }

    /**
     * Runs the checks in a fixed order, shows a toast for the first one that fails and returns
     * true only when every check passes. Emptiness is tested before the numeric parse, and the
     * phone's emptiness before its format.
     */
    private boolean validateInput() {
        boolean result = false;

        try{
            if (TextUtils.isEmpty(mInvoiceNumEt.getText().toString().trim())) {
                CommonUtils.showToast("请填写发票金额");
            }else if(Float.valueOf(mInvoiceNumEt.getText().toString())==0){
                CommonUtils.showToast("发票金额不能为0");
            }else if(TextUtils.isEmpty(mInvoiceTitleEt.getText().toString().trim())){
                CommonUtils.showToast("发票抬头不能为空");
            }else if(TextUtils.isEmpty(mReceiverNameEt.getText().toString().trim())){
                CommonUtils.showToast("请添加收件人姓名");
            }else if(TextUtils.isEmpty(mReceiverPhoneEt.getText().toString().trim())){
                CommonUtils.showToast("请添加收件人电话");
            }else if(TextUtils.isEmpty(mReceiverAddressEt.getText().toString().trim())){
                CommonUtils.showToast("请添加收件人地址");
            }else if (!CommonUtils.isMobileNumber(mReceiverPhoneEt.getText().toString())) {
                CommonUtils.showToast("请填写正确的手机号");
            }else if (restInvoice!=null && !TextUtils.isEmpty(restInvoice)
                    && Float.parseFloat(restInvoice)
                    < Float.parseFloat(mInvoiceNumEt.getText().toString().trim())){
                CommonUtils.showToast("可开发票不足"+mInvoiceNumEt.getText().toString().trim());
            }else if (invoiceTypeRadioGroup.getCheckedRadioButtonId() == R.id.rb_company) {
                Editable companyIdEditable = companyIdEditText.getText();
                boolean isMatches = false;
                // The tax id must be uppercase letters and digits only, with a length of 15, 18 or
                // 20. "123456789012345" passes; a lowercase letter or a length of 16 fails. An
                // empty field leaves isMatches false.
                if (companyIdEditable != null && !TextUtils.isEmpty(companyIdEditable.toString())) {
                    Pattern pattern = Pattern.compile("^[A-Z0-9]+$");
                    Matcher matcher = pattern.matcher(companyIdEditable.toString());
                    isMatches = matcher.matches();
                    if (!isMatches || (companyIdEditable.toString().length() != 15
                            && companyIdEditable.toString().length() != 18
                            && companyIdEditable.toString().length() != 20)) {
                        isMatches = false;
                    }
                }
                if (!isMatches) {
                    CommonUtils.showToast("请正确填写纳税人识别号，填写规则：15、18、20位数字或大写字母");
                }else {
                    result = true;
                }
            } else {
                result = true;
            }
        }catch (NumberFormatException e){
            Toast.makeText(activity, "请填写正确的发票金额", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * Sends the form fields together with payMode and isUsedBalance. A loading dialog is shown
     * here and hidden in both callbacks. On success, needpay and tradeNum from the reply go to
     * PayUtil for modes 11, 5 and 9, while modes 1 and NO_PAYMENT_CODE count as settled without a
     * further payment step.
     */
    private void submitApply(final int payMode, int isUsedBalance) {
        DialogUtils.showLoading(activity);

        RequestParams params = new RequestParams();
        params.put("money", mInvoiceNumEt.getText().toString());
        params.put("iType", "2");
        params.put("iName", mInvoiceTitleEt.getText().toString());
        params.put("iDetail", mInvoiceContentEt.getText().toString());
        params.put("name", mReceiverNameEt.getText().toString());
        params.put("phone", mReceiverPhoneEt.getText().toString());
        params.put("address", mReceiverAddressEt.getText().toString());
        // companyId is always sent, even when a personal title is selected and the row is hidden.
        params.put("companyId", companyIdEditText.getText().toString());
        params.putInt("paymentMode", payMode);
        params.putInt("isUsedBalance", isUsedBalance);
        RequestController.getInstance().applyInvoice(getActivity(), new RequestController.OnResponse() {
            @Override
            public void onErrorResponse(int errorCode, String msg) {
                DialogUtils.hideLoading(activity,TAG);
                CommonUtils.showToast(msg);
            }

            @Override
            public void onSuccessRespose(String respose) {
                DialogUtils.hideLoading(activity,TAG);
                try {
                    JSONObject jsonObject = new JSONObject(respose);
                    // optInt gives 0 when the key is absent. The value is passed on as a string,
                    // so 10 becomes "10".
                    final int needpay = jsonObject.optInt("needpay");
                    String tradeNum = jsonObject.optString("tradeNum");
                    // Shared by every payment path. Code 1 clears the typed fields but not the
                    // content or the type, then reloads the quota. Code 2 adds a retry toast after
                    // the message, and any other code only shows the message.
                    IPayMethodCallBack callBack = new IPayMethodCallBack() {
                        @Override
                        public void callback(int code, String msg) {
                            CommonUtils.showToast(msg);
                            if(code==1){
                                mInvoiceNumEt.setText("");
                                mInvoiceTitleEt.setText("");
                                mReceiverNameEt.setText("");
                                mReceiverPhoneEt.setText("");
                                mReceiverAddressEt.setText("");
                                companyIdEditText.setText("");
                                // Reloads the quota so that the next validation compares against
                                // the reduced remaining amount.
                                requestRestInvoice();
                            }else if(code == 2){
                                CommonUtils.showToast("网络错误,请重试");
                            }
                        }
                    };

                    // Any payMode without a case here does nothing after the reply, not even a
                    // toast.
                    switch (payMode){
                        //余额支付
                        case 1:
                        case NO_PAYMENT_CODE:
                            callBack.callback(1,"申请成功");
                            break;
                        //微信支付
                        case 11:
                            PayUtil.payWeixin(activity,"pay",tradeNum,needpay+"",callBack);
                            break;
                        //支付宝
                        case 5:
                            PayUtil.payAlipay(activity,"pay",tradeNum,needpay+"",callBack);
                            break;
                        //易宝
                        case 9:
                            PayUtil.payYibao(activity,"pay",tradeNum,needpay+"",callBack);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params, TAG);
    }

    /**
     * Full-width dialog anchored at the bottom that lists one row per entry of the outer
     * invoiceContents. Picking a row sets the content text and dismisses the dialog. It reads the
     * outer activity and list, so it must be created after onAttach.
     */
    class InvoiceApplyDialog extends Dialog{

        public InvoiceApplyDialog(int style) {
            super(activity, style);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A transparent window background lets the layout's own background show at the edges.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            setContentView(R.layout.invoice_content_dialog);
            LinearLayout dialog_ll = (LinearLayout)findViewById(R.id.service_msg);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width comes from element 0 of getScreenSize, which makes the dialog span the
            // screen's width.
            lp.width = CommonUtils.getScreenSize(activity)[0];
            window.setGravity(Gravity.BOTTOM);
            findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            if(invoiceContents!=null && !invoiceContents.isEmpty()){
                // Clears any children the layout defines before adding one row per option.
                dialog_ll.removeAllViews();
                for(int i=0;i<invoiceContents.size();i++){
                    ServiceMsgItem item = new ServiceMsgItem(activity);
                    item.setMsg(invoiceContents.get(i));
                    // The tag i is the position handed back to onItemClick, and it indexes
                    // invoiceContents directly.
                    item.setItemTag(i);
                    item.setOnItemClick(new ServiceMsgItem.OnItemClick() {
                        @Override
                        public void onItemClick(int position) {
                            mInvoiceContentEt.setText(invoiceContents.get(position));
                            dismiss();
                        }
                    });
                    dialog_ll.addView(item);
                }
            }
        }
    }
}
