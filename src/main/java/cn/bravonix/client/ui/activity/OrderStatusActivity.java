/*
 * Shows the progress timeline of one order, whose number comes from the launching intent. onCreate
 * finishes straight away when no order number is given; otherwise it sets the title and calls
 * loadOrderStatus. That request's success callback parses the response's progress array into
 * progressList, then showProgressList puts it in a ListView. Each row shows a node image with
 * connector lines, so the rows read as a vertical timeline.
 */
package cn.bravonix.client.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.OrderDetail;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.adapter.CommonAdapter;
import cn.bravonix.client.ui.adapter.CommonViewHolder;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;
import cn.bravonix.client.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatusActivity extends FastActivity {

    private static final String TAG = OrderStatusActivity.class.getSimpleName();



    /**
     * mTvTitle and mLvOrderStatus are assigned by OrderStatusActivity_ViewBinding, which also
     * routes back-button taps to onClick.
     */
    @BindView(R.id.common_title)
    TextView mTvTitle;

    @BindView(R.id.lv)
    ListView mLvOrderStatus;

    /**
     * Zero means no order number was given, because getIntExtra returns its default of 0 when the
     * extra is absent.
     */
    private int orderNum;

    /**
     * Stays null until a response that contains the text "progress" has been parsed.
     */
    ArrayList<OrderDetail.Progress> progressList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status);
        orderNum = getIntent().getIntExtra("orderNum", 0);

        // finish() does not return from onCreate, so the else branch is what stops the title and
        // the network request for a missing order number.
        if(orderNum == 0){
            finish();
            LogUtils.error(TAG, "订单号不能为空");
        }else{
            showTitle();
            loadOrderStatus(orderNum);
        }
    }

    private void showTitle() {
        mTvTitle.setText("当前进度");
    }

    private void loadOrderStatus(int orderNum) {
        // The loading dialog opened here is closed in both callbacks, so neither an error nor a
        // success leaves it on screen.
        DialogUtils.showLoading(this);
        RequestParams params = new RequestParams();
        // The order number is sent under the same key the intent used to pass it in.
        params.putInt("orderNum",orderNum);
        RequestController.getInstance().requestOrderProgress(this, new RequestController.OnResponse() {
            @Override
            public void onErrorResponse(int status, String result) {
                DialogUtils.hideLoading(OrderStatusActivity.this, TAG);
                CommonUtils.showToast(result);
            }

            @Override
            public void onSuccessRespose(String result) {
                LogUtils.debug(TAG, result.toString());
                DialogUtils.hideLoading(OrderStatusActivity.this, TAG);

                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // This is a plain substring test on the raw text. If the word appears but
                    // there is no top-level array under that key, getJSONArray throws and the
                    // catch below shows the parse-failure toast.
                    if (result.contains("progress")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("progress");
                        String progressArray = jsonArray.toString();
                        // The array is turned back into a string and handed to JsonHelp, which
                        // maps each element onto an OrderDetail.Progress.
                        JsonHelp<OrderDetail.Progress> ji = new JsonHelp<>(OrderDetail.Progress.class);
                        progressList = (ArrayList<OrderDetail.Progress>) ji.getItemList(progressArray);
                    }
                    // This runs even when the response has no progress data, in which case the
                    // adapter gets whatever progressList already holds.
                    showProgressList();
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtils.showToast("数据解析失败");
                }
            }
        }, params, TAG);
    }

    private void showProgressList() {
        // Rows are drawn in list order. Row 0 is the current node with no connector above it, and
        // the last row has no connector below it. With a single item only the first branch
        // applies, and it hides the bottom connector as well.
        mLvOrderStatus.setAdapter(new CommonAdapter<OrderDetail.Progress>(this, progressList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // CommonViewHolder.get is given convertView, so a recycled row keeps its view
                // holder and only the data and visibility below are reset.
                CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, R.layout.item_order_status, position);
                OrderDetail.Progress progress = items.get(position);
                holder.setText(R.id.tv_status_address, progress.operation);
                holder.setText(R.id.tv_status_time, progress.time);

                TextView desc = (TextView) holder.findView(R.id.tv_status_desc);
                // TextUtils.isEmpty treats null as empty, so a missing description hides the row's
                // description line instead of showing blank space.
                if (TextUtils.isEmpty(progress.desc)) {
                    desc.setVisibility(View.GONE);
                } else {
                    desc.setVisibility(View.VISIBLE);
                    desc.setText(progress.desc);
                }

                View lineTop = holder.findView(R.id.line_top);
                View lineBottom = holder.findView(R.id.line_bottom);
                ImageView iv = (ImageView) holder.findView(R.id.iv_node);
                if (position == 0) {
                    lineTop.setVisibility(View.INVISIBLE);
                    lineBottom.setVisibility(items.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                    iv.setImageResource(R.drawable.fuwuzhuangtai_current_pot);
                } else if (position == items.size() - 1) {
                    lineBottom.setVisibility(View.INVISIBLE);
                    lineTop.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.fuwuzhuangtai_history_pot);
                } else {
                    lineTop.setVisibility(View.VISIBLE);
                    lineBottom.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.fuwuzhuangtai_history_pot);
                }
                return holder.getItemView();
            }
        });
    }
    /**
     * Only the back button is routed here; the switch has no other case, so any other id does
     * nothing.
     */
    @OnClick({R.id.back_barbutton})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back_barbutton:
                finish();
                break;
        }
    }

}
