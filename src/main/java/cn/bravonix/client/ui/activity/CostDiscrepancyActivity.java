/*
 * Collects a fee dispute for one order and posts it to the server. onCreate needs a non-zero
 * orderNum extra, and without one it closes at once. setupList builds one toggleable row per entry
 * of the coast string array, and setupViews adds the title, scroll-to-input behavior and a
 * 250-character counter for the detail text. Submitting sends the 1-based positions of the checked
 * rows as a JSON array string with the trimmed detail. On success it closes and opens
 * CostDiscrepancyResultActivity. The adapter's ComplaintInfo list is the only record of which rows
 * are selected.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

//费用异议Activity
public class CostDiscrepancyActivity extends FastActivity {

   @BindView(R.id.btn_submit)
    Button mBtnSubmit;
   @BindView(R.id.common_title)
    TextView mTvTitle;
   @BindView(R.id.common_right_button)
    Button mBtnCommonTitleRight;
   @BindView(R.id.scroll)
    EditScorllView mScrollView;
   @BindView(R.id.et_complaint_detail)
    EditText mEtComplaintDetail;
   @BindView(R.id.lv)
    ForScrollViewList mLvComplaint;
   @BindView(R.id.tv_length_can_input)
    TextView mTvLengthCanInput;
    /**
     * Zero means no order number was passed, and onCreate treats it as invalid.
     */
    private int mOrderNum;
    private static final String TAG = ComplaintActivity.class.getSimpleName();
    /**
     * Built in setupList, and onClick reads the selection from it when submitting.
     */
    private ComplaintAdapter mComplaintAdapter = null;

    /**
     * Started without a result; the order number travels in the orderNum extra.
     */
    public static void start(Activity activity, int orderNum){
        Intent intent = new Intent(activity,CostDiscrepancyActivity.class);
        intent.putExtra("orderNum",orderNum);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderNum = getIntent().getIntExtra("orderNum", 0);
        // The screen closes without inflating the layout or building the list.
        if (mOrderNum == 0) {
            finish();
        } else {
            setContentView(R.layout.activity_cost_discrepancy);
            setupList();
            setupViews();
        }
    }

    private void setupList() {
        // Every row starts unselected, and the order of the coast array fixes the numbers sent on
        // submit.
        List<ComplaintInfo> list = new ArrayList<ComplaintInfo>();
        String[] coast = getResources().getStringArray(R.array.coast);
        for (int i = 0; i < coast.length; i++) {
            ComplaintInfo complaintInfo = new ComplaintInfo(coast[i], false);
            list.add(complaintInfo);
        }
        mComplaintAdapter = new ComplaintAdapter(this, list);
        mLvComplaint.setAdapter(mComplaintAdapter);
    }

    private void setupViews() {
        mTvTitle.setText("费用异议");

        // When the scroll view's size changes, it scrolls to the bottom and focuses the detail
        // box, but only once the window's decor view exists.
        mScrollView.setmOnOnSizeChangedListener(new EditScorllView.onSizeChangedListener() {
            @Override
            public void onSizeChanged() {
                if (getWindow().peekDecorView() != null) {
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                    mEtComplaintDetail.requestFocus();
                }
            }
        });

        // Starting focus is on the submit button rather than on the text box.
        mBtnSubmit.requestFocus();

        // Passing false to the list's grandparent leaves its parents free to intercept touches
        // again.
        mLvComplaint.getParent().getParent().requestDisallowInterceptTouchEvent(false);

        mLvComplaint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mComplaintAdapter.toggleSelection(position);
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
                // At 250 or more characters a toast appears and the counter keeps its last value.
                // Below that it shows the remainder, so 40 characters give 还剩210字.
                if (s.length() >= 250) {
                    CommonUtils.showToast("输入超过限制");
                } else {
                    int result = 250 - s.length();
                    mTvLengthCanInput.setText("还剩" + result + "字");
                }
            }
        });
    }
    @OnClick({R.id.common_right_button,R.id.back_barbutton,R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                JSONArray jsonArray = new JSONArray();
                final List<ComplaintInfo> data = mComplaintAdapter.getData();
                int length = data.size();
                // Positions are turned into 1-based numbers. Example: rows 0 and 2 checked give
                // [1,3], sent as the string "[1,3]".
                for (int i = 0; i < length; i++) {
                    if (data.get(i).selected) {
                        jsonArray.put(i + 1);
                    }
                }
                // Nothing checked shows a prompt and sends no request.
                if (jsonArray.length() <= 0) {
                    CommonUtils.showToast("请选择相应选项，方便客服为您服务。");
                    return;
                }
                submitComplaint(mOrderNum, jsonArray.toString(), mEtComplaintDetail.getText().toString().trim());
                break;
            case R.id.back_barbutton:
                finish();
                break;
        }
    }
    /**
     * The loading dialog is shown before the request and hidden on both the success path and the
     * error path.
     */
    private void submitComplaint(int orderNum, String types, String content) {
        DialogUtils.showLoading(this);
        RequestParams params = new RequestParams();
        params.putInt("orderNum", orderNum);
        params.put("type", types);
        params.put("content", content);
        RequestController.getInstance().submitCostDiscrepancy(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String object) {
                DialogUtils.hideLoading(CostDiscrepancyActivity.this, TAG);
                // Finishes first so the result screen replaces this form instead of stacking above
                // it.
                finish();
                CostDiscrepancyResultActivity.start(CostDiscrepancyActivity.this);
            }
            @Override
            public void onErrorResponse(int errorCode, String errorMessage) {
                DialogUtils.hideLoading(CostDiscrepancyActivity.this, TAG);
                CommonUtils.showToast(errorMessage);
            }
        }, params, TAG);
    }
    /**
     * A mutable row model: content is the option text and selected is toggled in place by the
     * adapter.
     */
    private class ComplaintInfo{
        String content = "";
        boolean selected;
        public ComplaintInfo(String content, boolean selected) {
            this.content = content;
            this.selected = selected;
        }
    }

    private class ComplaintAdapter extends CommonAdapter<ComplaintInfo> {

        public ComplaintAdapter(Context context, List<ComplaintInfo> datas) {
            super(context, datas);
        }

        /**
         * Flips one row's flag and redraws the whole list so its color and check icon update.
         */
        public void toggleSelection(int position) {
            ComplaintInfo info = mDatas.get(position);
            info.selected = !info.selected;
            notifyDataSetChanged();
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent, R.layout
                    .item_complaint, position);
            ComplaintInfo info = mDatas.get(position);
            TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
            tvTitle.setText(info.content);
            // A selected row gets the remind color and a visible check icon, and an unselected row
            // gets the main text color with the icon gone, so reused views always get both set.
            if (info.selected) {
                tvTitle.setTextColor(getResources().getColor(R.color.remind));
                holder.findView(R.id.iv_select).setVisibility(View.VISIBLE);
            } else {
                tvTitle.setTextColor(getResources().getColor(R.color.text_main));
                holder.findView(R.id.iv_select).setVisibility(View.GONE);
            }
            return holder.getItemView();
        }

    }
}
