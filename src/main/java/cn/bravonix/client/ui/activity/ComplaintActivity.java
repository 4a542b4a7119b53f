/*
 * Lets the user file a complaint against an order. The order number arrives as an int extra, the
 * reasons come from a string-array resource shown as a toggle list, and the detail text is capped
 * at 120 characters. Submitting joins the selected reasons with commas, sends them with the order
 * number and the trimmed detail, and closes the screen on success. The ComplaintInfo objects are
 * shared by the adapter and the submit handler, which reads their selected flags at click time.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.adapter.CommonAdapter;
import cn.bravonix.client.ui.adapter.CommonViewHolder;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.view.ForScrollViewList;
import cn.bravonix.client.ui.view.wheel.EditScorllView;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;
import cn.bravonix.client.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：投诉界面
 */
public class ComplaintActivity extends FastActivity {
    /**
     * Tags the complaint request and the hiding of its loading dialog.
     */
    private static final String complaintTag = ComplaintActivity.class.getSimpleName();
    @BindView(R.id.common_right_button)
    Button mBtnCommonTitleRight;
    @BindView(R.id.lv)
    ForScrollViewList mLvComplaint;
    @BindView(R.id.et_complaint_detail)
    EditText mEtComplaintDetail;
    @BindView(R.id.tv_length_can_input)
    TextView mTvLengthCanInput;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.scroll)
    EditScorllView mScrollView;

    private ComplaintAdapter complaintAdapter = null; // 投诉原因适配器
    /**
     * Order number from the launching intent; 0 means none was given.
     */
    private int orderNumber;

    /**
     * 调起投诉逻辑
     *
     * @param orderNum 订单号
     * @param activity activity
     */
    public static void start(Activity activity, int orderNum) {
        Intent complaintIntent = new Intent(activity, ComplaintActivity.class);
        complaintIntent.putExtra("orderNum", orderNum);
        activity.startActivity(complaintIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderNumber = getIntent().getIntExtra("orderNum", 0);
        // A missing or zero orderNum finishes the screen before the layout is set, so the two init
        // methods never run.
        if (orderNumber == 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_complaint);
        initComplaintList();
        initViews();
    }

    /**
     * 初始化投诉原因列表
     */
    private void initComplaintList() {
        List<ComplaintInfo> complaintList = new ArrayList<ComplaintInfo>();
        String[] strings = getResources().getStringArray(R.array.complaint);
        // Creates one ComplaintInfo per array entry, in resource order, each starting unselected.
        for (int i = 0; i < strings.length; i++) {
            complaintList.add(new ComplaintInfo(strings[i], false));
        }
        complaintAdapter = new ComplaintAdapter(this, complaintList);
        mLvComplaint.setAdapter(complaintAdapter);
    }

    /**
     * 初始化界面数据
     */
    private void initViews() {
        mTvTitle.setText("投诉");
        mBtnCommonTitleRight.setText("呼叫客服");
        mBtnCommonTitleRight.setVisibility(View.VISIBLE);

        mScrollView.setmOnOnSizeChangedListener(new EditScorllView.onSizeChangedListener() {
            @Override
            public void onSizeChanged() {
                // Scrolls only once the window has a decor view. On a size change the detail field
                // is scrolled into view and focused.
                if (getWindow().peekDecorView() != null) {
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                    mEtComplaintDetail.requestFocus();
                }
            }
        });
        // Gives the initial focus to the submit button rather than to the detail field.
        mBtnSubmit.requestFocus();
        // Passes false to the list's grandparent, leaving that parent free to intercept touches.
        mLvComplaint.getParent().getParent().requestDisallowInterceptTouchEvent(false);
        // 设置点击监听事件
        mLvComplaint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                complaintAdapter.toggleSelection(position);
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
                // Text over 120 characters is cut back to its first 120. That setText re-enters
                // this watcher with exactly 120, which then shows 0 left. For example, pasting up
                // to 130 characters keeps 120 and shows 还剩0字, while 100 characters shows 还剩20字.
                if (s.length() > 120) {
                    //超过长度时截断输入
                    mEtComplaintDetail.setText(s.subSequence(0, 120));
                } else {
                    int leftLength = 120 - s.length();
                    mTvLengthCanInput.setText("还剩" + leftLength + "字");
                }
            }
        });
    }


    @OnClick({R.id.back_barbutton,
            R.id.common_right_button, // 呼叫客服
            R.id.btn_submit // 提交
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_barbutton:
                finish();
                break;
            case R.id.common_right_button:
                // ACTION_DIAL only fills in the dialer; nothing is called until the user confirms
                // there.
                callPhone("400-555-0100");
                break;
            case R.id.btn_submit:
                // Each selected reason is appended with a leading comma, so reasons A and C give
                // ",A,C"; the first character is then removed to leave "A,C". With no reason
                // selected the label stays empty, and the submission stops with a toast.
                StringBuilder label = new StringBuilder();
                List<ComplaintInfo> complaintList = complaintAdapter.getDatas();
                for (ComplaintInfo complaintInfo : complaintList) {
                    if (complaintInfo.selected) {
                        LogUtils.debug(complaintTag, complaintInfo.text);
                        label.append("," + complaintInfo.text);
                    }
                }
                if (!TextUtils.isEmpty(label.toString())) {
                    label.deleteCharAt(0); // 去除第一个逗号
                }
                if (TextUtils.isEmpty(label.toString())) {
                    CommonUtils.showToast("请至少选一个原因");
                    return;
                }
                // The detail text may be empty; only a reason is required.
                submitComplaint(orderNumber, label.toString(), mEtComplaintDetail.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * 发送投诉请求
     *
     * @param orderNum orderNum
     * @param label    投诉原因标签
     * @param content  内容
     */
    private void submitComplaint(int orderNum, String label, String content) {
        // Both callbacks hide the loading dialog under complaintTag. Success also toasts and
        // closes the screen, while an error keeps the screen and its input.
        DialogUtils.showLoading(this);
        RequestParams requestParams = new RequestParams();
        requestParams.putInt("orderNum", orderNum);
        requestParams.put("label", label);
        requestParams.put("content", content);

        RequestController.getInstance().requestComplaint(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                DialogUtils.hideLoading(ComplaintActivity.this, complaintTag);
                CommonUtils.showToast("投诉成功，客服已受理");
                finish();
            }

            @Override
            public void onErrorResponse(int errorType, String errorInfo) {
                DialogUtils.hideLoading(ComplaintActivity.this, complaintTag);
                CommonUtils.showToast(errorInfo);
            }
        }, requestParams, complaintTag);
    }

    /**
     * 拨打电话
     *
     * @param tel 电话号码
     */
    private void callPhone(String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + tel));
        startActivity(intent);
    }

    /**
     * 描述：投诉Adapter
     */
    private class ComplaintAdapter extends CommonAdapter<ComplaintInfo> {

        public ComplaintAdapter(Context context, List<ComplaintInfo> datas) {
            super(context, datas);
        }

        /**
         * Flips one reason's flag in place and redraws the list, so each selection is independent
         * and any number of reasons can be on.
         */
        public void toggleSelection(int position) {
            ComplaintInfo complaintInfo = mDatas.get(position);
            complaintInfo.selected = !complaintInfo.selected;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonViewHolder viewHolder = CommonViewHolder.get(mContext, convertView, parent, R.layout.item_complaint, position);
            final ComplaintInfo complaintInfo = mDatas.get(position);
            TextView tvTitle = (TextView) viewHolder.findView(R.id.tv_title);
            tvTitle.setText(complaintInfo.text);
            // Both branches set the colour and the icon, so a reused row never keeps the state of
            // the row it showed before.
            if (complaintInfo.selected) {
                tvTitle.setTextColor(getResources().getColor(R.color.remind));
                viewHolder.findView(R.id.iv_select).setVisibility(View.VISIBLE);
            } else {
                tvTitle.setTextColor(getResources().getColor(R.color.text_main));
                viewHolder.findView(R.id.iv_select).setVisibility(View.GONE);
            }
            return viewHolder.getItemView();
        }
    }

    /**
     * 描述：投诉原因
     * selected是否是选定状态，初始为false
     */
    private class ComplaintInfo {
        public ComplaintInfo(String text, boolean selected) {
            this.text = text;
            this.selected = selected;
        }

        String text = "";
        boolean selected = false;
    }
}
