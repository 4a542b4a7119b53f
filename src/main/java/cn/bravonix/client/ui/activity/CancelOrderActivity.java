/*
 * Lets the user cancel an order. The static start method first shows a confirmation dialog and,
 * once the user confirms, opens this screen for a result with the Order parcelled under the extra
 * "orderNumber". onCreate reads that Order back, closes at once if it is missing, and otherwise
 * fetches a tip text from the server to show. The user toggles one or more preset reasons in a
 * list and may add up to 120 characters of free text. Submitting sends both as one "reason" string
 * with the order number, and on success the screen returns RESULT_OK carrying the same Order and
 * posts a ClearOrderInfo event.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.eventbusmode.ClearOrderInfo;
import cn.bravonix.client.mode.Order;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.adapter.CommonAdapter;
import cn.bravonix.client.ui.adapter.CommonViewHolder;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.dialog.DialogCancelOrder;
import cn.bravonix.client.ui.view.ForScrollViewList;
import cn.bravonix.client.ui.view.wheel.EditScorllView;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消订单
 */
public class CancelOrderActivity extends FastActivity {
    private Resources resources;
    /**
     * Fixed-size list built from the cancel_arr string array. It backs both the adapter and the
     * click handler, so a position means the same entry in both.
     */
    private List<String> reasons;

    private CommonAdapter<String> reasonAdapter;
    private Order order;
    /**
     * Holds reason texts in the order they were tapped. Membership is by string equality, so two
     * identical entries in cancel_arr would toggle together.
     */
    private List<String> selectedReasons;
    /**
     * Tags every request from this screen so that cancelAllRequests and hideLoading can address
     * only those requests.
     */
    private static final String TAG = CancelOrderActivity.class.getSimpleName();

    public static void start(final Activity activity, final Order order, final int REQUEST_CODE) {
        DialogCancelOrder dialogCancelOrders;
        // Orders whose orderType is "5" get the dialog with an extra warning message, and every
        // other type gets the plain dialog layout.
        if ("5".equals(order.orderType)) {
            dialogCancelOrders = new DialogCancelOrder(activity, R.layout.dialog_cancel_order, null, "临近服务时间取消订单可能产生取消费，老板您确定取消吗？");
        } else {
            dialogCancelOrders = new DialogCancelOrder(activity, R.layout.dialog_cancel_order);
        }

        dialogCancelOrders.setCancelOrderListener(new DialogCancelOrder.CancelOrder() {
            @Override
            public void onCancelConfirmed() {
                // Runs only after the user confirms in the dialog. The caller's REQUEST_CODE comes
                // back to its onActivityResult.
                Intent intent = new Intent(activity, CancelOrderActivity.class);
                intent.putExtra("orderNumber", order);
                activity.startActivityForResult(intent, REQUEST_CODE);
            }
        });
        dialogCancelOrders.show();
    }

    @BindView(R.id.scroll)
    EditScorllView mScrollView;

    @BindView(R.id.reson_list)
    ForScrollViewList reson_list;

    @BindView(R.id.common_title)
    TextView mTitle;

    @BindView(R.id.cancel_msssage)
    TextView cancel_msssage;

    @BindView(R.id.ok)
    Button mOk;

    @BindView(R.id.et_complaint_detail)
    EditText mEtComplaintDetail;

    @BindView(R.id.tv_length_can_input)
    TextView mTvLengthCanInput;

    @OnClick(R.id.back_barbutton)
    void jumpToMainActivity() {
        // Reports RESULT_CANCELED so the caller can tell a back press from a completed
        // cancellation.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.ok)
    void CancelOrder() {
        submitCancelOrder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        initViews();

        mTitle.setText(R.string.cancel_order_activity_title);
        // Must use the same "orderNumber" key that start() and the success result use.
        order = getIntent().getParcelableExtra("orderNumber");
        if (order == null) {
            finish();
        } else {
            loadCancelTips(order.OrderNum);
        }
    }

    private void initViews() {
        resources = getResources();
        selectedReasons = new ArrayList<String>();
        reasons = Arrays.asList(resources.getStringArray(R.array.cancel_arr));

        // 取消原因选择监听
        reson_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row flips that reason in or out of selectedReasons, then the adapter
                // rebinds so the checkbox follows the selection.
                String reason = reasons.get(position);
                if (selectedReasons.contains(reason)) {
                    selectedReasons.remove(reason);
                } else {
                    selectedReasons.add(reason);
                }
                reasonAdapter.notifyDataSetChanged();
            }
        });

        reasonAdapter = new CommonAdapter<String>(this, reasons) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, R.layout.item_cancel_reason, position);
                String str = dataList.get(position);
                holder.setText(R.id.cancel_reson, str);
                // The checkbox is driven only by selectedReasons, so a recycled row always shows
                // the state of the reason it now holds.
                if (selectedReasons.contains(str)) {
                    holder.findView(R.id.cancel_reson_checkbox).setVisibility(View.VISIBLE);
                } else {
                    holder.findView(R.id.cancel_reson_checkbox).setVisibility(View.GONE);
                }
                return holder.getItemView();

            }
        };

        mScrollView.setmOnOnSizeChangedListener(new EditScorllView.onSizeChangedListener() {
            @Override
            public void onSizeChanged() {
                // peekDecorView is null until the window's decor exists, which stops this from
                // running that early. After that, every size change, such as a soft keyboard
                // opening, scrolls to the bottom and focuses the complaint field.
                if (getWindow().peekDecorView() != null) {
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    mEtComplaintDetail.requestFocus();
                }
            }
        });

        mEtComplaintDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text over 120 characters is cut back to the first 120. That setText fires
                // afterTextChanged again with length 120, which takes the else branch and shows 0
                // remaining. For example, pasting up to 130 characters leaves 120 and a count of
                // 0.
                if (s.length() > 120) {
                    mEtComplaintDetail.setText(s.subSequence(0, 120));
                } else {
                    int length = 120 - s.length();
                    mTvLengthCanInput.setText("还剩" + length + "字");
                }
            }
        });
        reson_list.setAdapter(reasonAdapter);
    }

    // 提交取消订单申请
    private void submitCancelOrder() {
        // At least one preset reason is required, and free text alone is not enough.
        if (selectedReasons.size() <= 0) {
            Toast.makeText(getAppController(), "取消原因必须选择一个", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays disabled until one of the callbacks re-enables it, so a second tap
        // cannot send a duplicate request.
        mOk.setEnabled(false);
        // Drops any request from this screen that is still running, such as the tips request,
        // before the cancel request starts.
        RequestController.getInstance().cancelAllRequests(TAG);
        DialogUtils.showLoading(this);
        RequestParams paramsRequest = new RequestParams();
        paramsRequest.putInt("orderNum", order.OrderNum);
        StringBuilder reasonsBuilder = new StringBuilder();
        // Each selected reason is followed by "|", and the free text, if any, is appended last.
        // Reasons A and B with the text "late" give "A|B|late"; without text they give "A|B|".
        for (String reason : selectedReasons) {
            reasonsBuilder.append(reason + "|");
        }
        String complatin = mEtComplaintDetail.getText().toString();
        if (!TextUtils.isEmpty(complatin))
            reasonsBuilder.append(complatin);
        paramsRequest.put("reason", reasonsBuilder.toString());

        RequestController.getInstance().requestCancelOrder(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                mOk.setEnabled(true);
                DialogUtils.hideLoading(CancelOrderActivity.this, TAG);
                Intent intent = new Intent();
                intent.putExtra("orderNumber", order);
                // The result is set before finish so the caller receives RESULT_OK with the Order.
                // ClearOrderInfo is posted after that.
                setResult(RESULT_OK, intent);
                finish();

                //清空订单
                EventBus.getDefault().post(new ClearOrderInfo());
            }

            @Override
            public void onErrorResponse(int errorCode, String errorMsg) {
                mOk.setEnabled(true);
                CommonUtils.showToast(errorMsg);
                DialogUtils.hideLoading(CancelOrderActivity.this, TAG);
            }
        }, paramsRequest, TAG);
    }

    private void loadCancelTips(int orderNum) {
        DialogUtils.showLoading(this);
        RequestParams paramsRequest = new RequestParams();
        paramsRequest.putInt("orderNum", orderNum);
        RequestController.getInstance().requestCancelTips(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                DialogUtils.hideLoading(CancelOrderActivity.this, TAG);
                try {
                    JSONObject obj = new JSONObject(response);
                    // getString throws JSONException when cancelTips is absent, which is caught
                    // below. In that case, and when the tip is empty, cancel_msssage keeps its
                    // layout text.
                    String cancelTips = obj.getString("cancelTips");
                    if (!TextUtils.isEmpty(cancelTips)){
                        cancel_msssage.setText(cancelTips);

                    }


                    if (getWindow().peekDecorView() != null) {
                        // The scroll to the top is posted so it runs after the new tip text has
                        // been laid out.
                        mScrollView.post(new Runnable() {

                            @Override
                            public void run() {
                                mScrollView.fullScroll(ScrollView.FOCUS_UP);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorResponse(int errorCode, String errorMsg) {
                // Only the loading dialog is dismissed on failure, and the screen stays usable
                // without a tip.
                DialogUtils.hideLoading(CancelOrderActivity.this, TAG);
            }
        }, paramsRequest, TAG);
    }

    /** 订单号, 取消页的 fragment 用它请求取消提示和取消订单 */
    public String getOrderNum() {
        // Relies on the order set in onCreate. String.valueOf renders the int as text, so 1024
        // becomes "1024".
        return String.valueOf(order.OrderNum);
    }
}
