/*
 * Runs the invoice application form: the user enters an amount, title, content and receiver
 * details, and the form is sent to the server. onAttach stores the activity and builds the content
 * handler, onCreateView injects the views, and onViewCreated loads the quota format, wires clicks,
 * shows any cached invoice content and refreshes the content list from the server. onResume
 * redraws the remaining quota from the stored user. The confirm button validates the form, asks
 * for confirmation below 500, then submits. A successful submit clears the inputs and reloads the
 * user so the quota text reflects the new total.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.application.SettingManager;
import cn.bravonix.client.dialog.CommonDialog;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.UserRequest;
import cn.bravonix.client.network.UserRequest$UserResponse;
import cn.bravonix.client.network.UserRequest$UserBuilder;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.MTextUtils;
import cn.bravonix.client.view.InvoiceApplyDialog;

/**
 * Description: 申请发票
 */
public class InvoiceApplyFragment extends Fragment implements View.OnClickListener {

    @InjectView(R.id.invoice_quoa)
    TextView mInvoiceQuoaTv;
    @InjectView(R.id.invoice_num)
    EditText mInvoiceNumEt;
    @InjectView(R.id.invoice_title)
    EditText mInvoiceTitleEt;
    @InjectView(R.id.invoice_content)
    TextView mInvoiceContentEt;

    @InjectView(R.id.invoice_content_rl)
    RelativeLayout mInvoiceContentRl;
    @InjectView(R.id.receiver_name)
    EditText mReceiverNameEt;
    @InjectView(R.id.receiver_phone)
    EditText mReceiverPhoneEt;
    @InjectView(R.id.receiver_address)
    EditText mReceiverAddressEt;
    @InjectView(R.id.confirm_apply)
    TextView mConfirmApplyBt;

    /**
     * Used as the tag of the invoice detail request.
     */
    private static final String TAG = InvoiceApplyFragment.class.getSimpleName();

    /**
     * Built in onAttach and handed to InvoiceApplyDialog. Every message it receives writes
     * msg.obj, cast to String, into the content view.
     */
    private Handler contentHandler;

    /**
     * Filled in onViewCreated, which the lifecycle runs before onResume, so it is set before
     * updateQuotaText first uses it.
     */
    private String quotaFormat;

    /**
     * Set in onAttach; toasts, error listeners and resource lookups depend on it being non-null.
     */
    Activity activity;

    /**
     * Leaves the content text as it is, so the chosen content carries over to the next
     * application.
     */
    void clearInputs() {
        mInvoiceNumEt.setText("");
        mInvoiceTitleEt.setText("");
        mReceiverNameEt.setText("");
        mReceiverPhoneEt.setText("");
        mReceiverAddressEt.setText("");
    }

    /**
     * Both listeners route to onClick, which tells them apart by view id.
     */
    private void bindClickListeners(View v) {
        mInvoiceContentRl.setOnClickListener(this);
        mConfirmApplyBt.setOnClickListener(this);
    }

    /**
     * Fetches the list of allowed invoice contents with the current token and caches it in
     * SettingManager.
     */
    private void requestInvoiceDetail() {
        RequestParams mRequestParams = new RequestParams(ApplicationController.getInstance().getToken());
        BRJsonRequest mJsonRequest = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                .setListener(new BRJsonRequest$BRJsonObjectResponse(){
                    @Override
                    public void onResponse(JSONObject obj) {
                        saveInvoiceDetail((JSONObject)obj);
                    }
                    public void saveInvoiceDetail(JSONObject object){
                        Type listType = new TypeToken<ArrayList<String>>(){}.getType();
                        Gson gson = new Gson();
                        try {
                            // The "invoiceDetail" value is itself a JSON array string, e.g.
                            // "[\"A\",\"B\"]" becomes the list [A, B], and the content view then
                            // shows A.
                            ArrayList<String> invoiceDetailList = gson.fromJson(object.getString("invoiceDetail"), listType);
                            SettingManager.getInstance().setInvoiceInfo(invoiceDetailList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even after a parse failure, so whatever list is still cached gets
                        // displayed.
                        showCachedInvoiceContent();
                    }
                })
                .setUrl("https://www.app-server.example/BaseApi/getInvoiceDetail")
                .setParams(mRequestParams)
                .setErrorListener(new BRErrorListener(activity){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                })
                .setTag(TAG)
                .build();
        mJsonRequest.enqueue(RequestManager.getInstance().getRequestQueue());

    }

    /**
     * May be called from a network callback. The alive check guards getActivity, and runOnUiThread
     * moves the view update to the main thread. A null or empty cached list leaves the text
     * unchanged.
     */
    void showCachedInvoiceContent() {
        if (CommonUtils.isFragmentAlive(this)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<String> details = SettingManager.getInstance().getInvoiceInfo();
                    if (details != null && !details.isEmpty()) {
                        mInvoiceContentEt.setText(details.get(0));
                    }
                }
            });
        }
    }

    /**
     * The no-argument Handler binds to the looper of the calling thread; onAttach runs on the main
     * thread, so updates land there.
     */
    private void createContentHandler() {
        contentHandler = new Handler() {

            @Override
            public void dispatchMessage(Message msg) {
                mInvoiceContentEt.setText((String) msg.obj);
            }

        };
    }

    private void loadQuotaFormat() {
        quotaFormat = activity.getResources()
                .getString(R.string.invoice_quota_text_format);
    }

    /**
     * A remaining quota below 1e-7, which includes zero and negatives, is shown as 0 with the
     * range 4 to 7. Otherwise the price-formatted value is shown with the range 4 to the end. For
     * example, total 1000 and used 250 gives 750, so formatPrice receives "750.0".
     */
    void updateQuotaText() {
        float remaining = getRemainingQuota();
        if (getRemainingQuota() < 0.0000001) {
            String quota = String.format(quotaFormat, 0);
            mInvoiceQuoaTv.setText(MTextUtils.bigText(quota, 4, 7));
        } else {
            String value = CommonUtils.formatPrice(String.valueOf(remaining));
            String quota = String.format(quotaFormat, value);
            mInvoiceQuoaTv.setText(MTextUtils.bigText(quota, 4, quota.length()));
        }
    }

    /**
     * Requires a stored user. The result is total invoice minus already invoiced.
     */
    private float getRemainingQuota() {
        User user = ApplicationController.getInstance().getStoredUser();
        return user.getTotalInvoice() - user.getAlreadyInvoice();
    }

    /**
     * 验证输入框
     */
    private boolean validateInvoiceForm() {
        // Checks run in order, and only the first failure shows a toast. For example, "0.00"
        // reports a zero amount, while "abc" makes Float.valueOf throw and reaches the catch. The
        // phone number's format is checked only after all fields are known to be non-empty.
        boolean flag = false;
        try {
            if (TextUtils.isEmpty(mInvoiceNumEt.getText().toString())) {
                Toast.makeText(activity, "请填写发票金额", Toast.LENGTH_SHORT).show();
            } else if (Float.valueOf(mInvoiceNumEt.getText().toString()) == 0) {
                Toast.makeText(activity, "发票金额不能为0", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mInvoiceTitleEt.getText().toString())) {
                Toast.makeText(activity, "发票抬头不能为空",
                        Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mReceiverNameEt.getText().toString())) {
                Toast.makeText(activity, "请添加收件人姓名", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mReceiverPhoneEt.getText().toString())) {
                Toast.makeText(activity, "请添加收件人电话", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mReceiverAddressEt.getText().toString())) {
                Toast.makeText(activity, "请添加收件人地址", Toast.LENGTH_SHORT).show();
            } else if (!CommonUtils.isMobileNumber(mReceiverPhoneEt.getText().toString())) {
                Toast.makeText(activity, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
            } else {
                flag = true;
            }
        } catch (NumberFormatException e) {
            Toast.makeText(activity, "请填写正确的发票金额", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    /**
     * 发票申请
     */
    void submitInvoiceApply() {
        // Sends the current view texts as they are. iType is fixed at "2", and iDetail comes from
        // the content view rather than from an input.
        RequestParams mRequestParams = new RequestParams(ApplicationController.getInstance().getToken());
        mRequestParams.put("money", mInvoiceNumEt.getText().toString());
        mRequestParams.put("iType", "2");
        mRequestParams.put("iName", mInvoiceTitleEt.getText().toString());
        mRequestParams.put("iDetail", mInvoiceContentEt.getText().toString());
        mRequestParams.put("name", mReceiverNameEt.getText().toString());
        mRequestParams.put("phone", mReceiverPhoneEt.getText().toString());
        mRequestParams.put("address", mReceiverAddressEt.getText().toString());
        BRJsonRequest mJsonRequest = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                .setListener(new BRJsonRequest$BRJsonObjectResponse() {
                    @Override
                    public void onResponse(JSONObject obj) {
                        onApplySuccess((JSONObject) obj);
                    }

                    // Reloading the user after success refreshes the quota text with the updated
                    // already-invoiced amount.
                    public void onApplySuccess(JSONObject object) {
                        Toast.makeText(activity, "申请成功", Toast.LENGTH_SHORT).show();
                        clearInputs();
                        requestUserInfo();
                    }
                })
                .setUrl("https://www.app-server.example/UserInterface/addInvoiceHandle")
                .setParams(mRequestParams)
                .setErrorListener(new BRErrorListener(activity))
                .build();
        mJsonRequest.enqueue(RequestManager.getInstance().getRequestQueue());

    }

    /**
     * Sets no URL here; the user request builder supplies the endpoint.
     */
    void requestUserInfo() {
        RequestParams mRequestParams = new RequestParams(ApplicationController.getInstance().getToken());
        UserRequest mUserRequest = (UserRequest) new UserRequest$UserBuilder()
                .setListener(new UserRequest$UserResponse() {
                    @Override
                    public void onResponse(User obj) {
                        handleUserInfo(obj);
                    }
                    public void handleUserInfo(User user){
                        // A null response keeps the previously stored user, but the quota text is
                        // still redrawn from it.
                        if (user != null){
                            ApplicationController.getInstance().setUser(user);
                        }
                        updateQuotaText();
                    }

                })
                .setParams(mRequestParams)
                .setErrorListener(new BRErrorListener(activity){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                })
                .build();
        mUserRequest.enqueue(RequestManager.getInstance().getRequestQueue());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Must be set before any request is built, because the error listeners are created with
        // it.
        this.activity = activity;
        createContentHandler();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.invoice_content_rl:
                // A null cache means no detail request has succeeded yet, so this retries it
                // instead of opening the dialog. A non-null empty list still opens the dialog.
                if (SettingManager.getInstance().getInvoiceInfo() == null){
                    CommonUtils.showToast("发票内容获取失败，请稍后重试");
                    requestInvoiceDetail();
                }else {
                    InvoiceApplyDialog applyDialog;
                    // Passing contentHandler lets the dialog send a String message that becomes
                    // the content text.
                    applyDialog = new InvoiceApplyDialog(activity, R.style.MyTransparent, contentHandler);
                    applyDialog.show();
                }
                break;
            case R.id.confirm_apply:
                if (validateInvoiceForm()) {
                    try {
                        // Float.valueOf and Double.parseDouble accept the same syntax, so an
                        // amount that passed validation parses here too.
                        Double num = Double.parseDouble(mInvoiceNumEt.getText().toString());
                        //发票金额小于500时弹出提示
                        if (num < 500) {
                            // For example, an amount of 300 opens this dialog, while 500 skips it
                            // and submits directly.
                            CommonDialog.Builder mBuilder = new CommonDialog.Builder(getActivity());
                            mBuilder.setMessage("发票金额小于500时，快递费用需要您到付").setListener(new CommonDialog.CommonDialogBtnClickListener() {

                                @Override
                                public void onPositiveClick() {
                                    submitInvoiceApply();
                                }

                                // Leaves the form untouched, so the user can edit and press
                                // confirm again.
                                @Override
                                public void onNegativeClick() {
                                }
                            }).build().show();
                        } else {
                            submitInvoiceApply();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from XML are not applied against
        // the container.
        View v = inflater.inflate(R.layout.fragment_invoice_apply, null);
        // Fills the nine @InjectView fields. onViewCreated and later callbacks read them, so this
        // must come first.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the quota each time the fragment resumes, picking up any user refreshed
        // elsewhere.
        updateQuotaText();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadQuotaFormat();
        bindClickListeners(view);
        // Shows any previously cached content right away, before the network refresh below
        // replaces it.
        showCachedInvoiceContent();
        requestInvoiceDetail();
    }

}
