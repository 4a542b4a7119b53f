/*
 * Screen where a passenger rates the driver of an order. onCreate reads the order number from the
 * intent, and only when it is nonzero builds the views and requests the driver's details, which
 * bindDriverInfo shows when they arrive. driverInfo and collected are filled from that response
 * and read by the click handlers, so collect and submit do nothing until it has parsed. The star
 * listener swaps the description text and the tag grid. Each swap builds a new labelAdapter, so
 * tags picked earlier are dropped. submitEvaluation posts stars, text, selected tags and the
 * favourite flag, may hand share data back to the caller, and closes the screen on success.
 */
package cn.bravonix.client.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;
import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.eventbusmode.BRFlag;
import cn.bravonix.client.mode.DriverLabel;
import cn.bravonix.client.mode.EvaluateOrderResult;
import cn.bravonix.client.mode.EvaluationDriverInfo;
import cn.bravonix.client.mode.ShareInfoData;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.adapter.CommonAdapter;
import cn.bravonix.client.ui.adapter.CommonViewHolder;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.view.MyRatingBar;
import cn.bravonix.client.ui.view.NoScrollGridView;
import cn.bravonix.client.ui.view.RoundedImageView;
import cn.bravonix.client.ui.view.wheel.EditScorllView;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单评价界面
 */
public class EvaluateOrderActivity extends FastActivity {
    private static final String TAG = EvaluateOrderActivity.class.getSimpleName();
    /**
     * Order number from the "orderNum" intent extra; 0 means it was missing, and the screen
     * closes.
     */
    private int orderNum;
    private EvaluationDriverInfo driverInfo;//司机信息
    /**
     * Whether the driver is a favourite. It starts from getIsfavorite()==1 on load, the collect
     * button toggles it, and it is sent as favourite 1/0 on submit.
     */
    private boolean collected = false;//是否收藏

    @BindView(R.id.iv_driver_image) RoundedImageView mIvDriverImage;
    @BindView(R.id.iv_driver_level) ImageView mIvDriverLevel;
    @BindView(R.id.tv_driver_name) TextView mTvDriverName;
    @BindView(R.id.iv_level) ImageView mIvLevel;
    @BindView(R.id.tv_car_type) TextView mTvCarType;
    @BindView(R.id.tv_order_count_of_month) TextView mTvOrderCountOfMonth;
    @BindView(R.id.tv_car_number) TextView mTvCarNumber;
    @BindView(R.id.level) TextView level;
    @BindView(R.id.tv_driver_comment) TextView mTvDriverCommentLevel;
    @BindView(R.id.tv_comment_des_of_ratingbar) TextView mTvCommentDescribeOfRatingBar;
    @BindView(R.id.tv_length_can_input) TextView mTvLengthCanInput;
    @BindView(R.id.common_title) TextView mTvTitle;
    @BindView(R.id.common_right_button) Button mBtnCommonTitleRight;
    @BindView(R.id.rb_driver_comment) MyRatingBar mRbDriverComment;
    @BindView(R.id.rb_divider_to_comment) MyRatingBar mRbToComment;//评价
    @BindView(R.id.gv_tag) NoScrollGridView mGvLabels;//评价标签
    @BindView(R.id.iv_is_collected) ImageView mIvIsCollected;
    @BindView(R.id.ll_collect) LinearLayout mLlCollectDriver;
    @BindView(R.id.tv_is_collected) TextView mTvIsCollected;
    @BindView(R.id.scroll) EditScorllView mScrollView;
    @BindView(R.id.et_comment_content) EditText mEtCommentContent;//评论内容
    @BindView(R.id.btn_submit) Button mBtnSubmit;//提交
    @BindView(R.id.reg_bag) TextView reg_bag;//是否领取分享红包
    /**
     * Replaced every time showLabels gets a non-null list; submit reads the selected tags from
     * whichever adapter is current.
     */
    private LabelAdapter labelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // getIntExtra returns the default 0 when the extra is absent, which sends control to the
        // finish() branch.
        orderNum = getIntent().getIntExtra("orderNum",0);
        //订单编号不为0，则加载页面，并绑定信息
        if ( orderNum != 0 ) {
            // The layout is only inflated when there is an order to show; with 0 the activity
            // finishes without content.
            setContentView(R.layout.activity_evaluate_order);
            initViews();
            loadOrderInfo(orderNum);
        } else {
            //订单编号为0，结束当前页面
            finish();
        }
    }

    private void initViews() {
        mTvTitle.setText("评价订单");
        mBtnCommonTitleRight.setText("投诉");
        mBtnCommonTitleRight.setVisibility(View.VISIBLE);
        mRbToComment.setListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(final int currentIndex) {
                Log.e("xxx", "currentIndex=" + currentIndex);
                if ( driverInfo != null ) {
                    List<String> desList = driverInfo.getLabelTagDesc();
                    // The descriptions are used only when there are exactly five, one per star.
                    // currentIndex-1 maps star 1 to entry 0, e.g. 4 stars shows desList.get(3).
                    if ( desList != null && desList.size() == 5 ) {
                        if ( currentIndex >= 1 && currentIndex <= 5 ) {
                            mTvCommentDescribeOfRatingBar.setText(desList.get(currentIndex - 1));
                        }
                    }
                    // Ratings of 3 or below (including 0) show the second tag list, and 4 or 5
                    // show the first. Because showLabels builds a new adapter, changing the star
                    // count clears any tags already chosen.
                    if ( currentIndex <= 3 ) {//<=3这个功以实时再次加载出另一个标签库
                        showLabels(driverInfo.getCommentLabelsDesc2());
                    } else {
                        showLabels(driverInfo.getCommentLabelsDesc());
                    }
                    switch ( currentIndex ) {
                        case 1:
                            level.setText("很不满意");
                            break;
                        case 2:
                            level.setText("不满意");
                            break;
                        case 3:
                            level.setText("一般");
                            break;
                        case 4:
                            level.setText("满意");
                            break;
                        case 5:
                            level.setText("非常满意");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Starts with no stars; submit rejects index 0 and asks the user to pick a rating.
        mRbToComment.setCurrentIndex(0);

        // When the scroll view changes size, it scrolls to the bottom and focuses the comment box
        // so the box stays visible. The peekDecorView check skips this while the window has no
        // decor view yet.
        mScrollView.setmOnOnSizeChangedListener(new EditScorllView.onSizeChangedListener() {

            @Override
            public void onSizeChanged() {
                //判断当前视图是否在屏幕上显示
                if ( EvaluateOrderActivity.this.getWindow().peekDecorView() != null ) {
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    mEtCommentContent.requestFocus();
                }
            }
        });
        mEtCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the comment at 120 characters. Pasting 125 characters cuts the text to the
                // first 120 via setText, which fires afterTextChanged again with length 120, and
                // that second pass sets the counter to "还剩0字".
                if ( s.length() > 120 ) {
                    mEtCommentContent.setText(s.subSequence(0, 120));
                } else {
                    int i = 120 - s.length();
                    mTvLengthCanInput.setText("还剩"+i+"字");
                }
            }
        });
        // Moves initial focus to the submit button rather than the comment box.
        mBtnSubmit.requestFocus();
    }

    private void loadOrderInfo(int orderNum) {
        RequestParams params = new RequestParams();
        params.putInt("orderNum", orderNum);
        RequestController.getInstance().requestEvaluationDriverInfo(
                this,
                new RequestController.OnResponse() {

                    @Override
                    public void onSuccessRespose(String responseInfo) {
                        // When the parsed item is null, collected stays false and bindDriverInfo
                        // returns early.
                        driverInfo = new JsonHelp<EvaluationDriverInfo>(EvaluationDriverInfo.class).getItem(responseInfo);
                        if ( driverInfo != null )
                            collected = driverInfo.getIsfavorite() == 1;
                        bindDriverInfo(driverInfo);
                    }

                    @Override
                    public void onErrorResponse(int errorCode, String errorStr) {
                        // On a load failure only the error is shown; driverInfo stays null, so
                        // collect and submit stay inert.
                        CommonUtils.showToast(errorStr);
                    }
                },
                params,
                TAG);
    }

    @OnClick({R.id.back_barbutton, R.id.common_right_button, R.id.ll_collect, R.id.btn_submit})
    public void onClick(View v) {
        switch ( v.getId() ) {
            case R.id.back_barbutton:
                finish();
                break;
            case R.id.common_right_button:
                Intent intent = new Intent(EvaluateOrderActivity.this, ComplaintActivity.class);
                intent.putExtra("orderNum", orderNum);
                startActivity(intent);
                break;
            case R.id.ll_collect:
                //收藏司机
                if ( driverInfo != null ) {
                    // Only local state and the icon change here; nothing is sent until submit,
                    // where collected becomes the favourite parameter.
                    if ( collected ) {
                        //已收藏
                        mIvIsCollected.setBackgroundResource(R.drawable.evaluation_order_store_driver);
                        mTvIsCollected.setText("收藏");
                        collected = false;
                    } else {
                        mIvIsCollected.setBackgroundResource(R.drawable.evaluation_order_store_driver_press);
                        mTvIsCollected.setText("已收藏");
                        collected = true;
                    }
                }
                break;
            case R.id.btn_submit:
                //提交按钮
                if ( driverInfo != null ) {
                    String commentContent = mEtCommentContent.getText().toString().trim();
                    // A valid rating is 1 to 5; 0 means no star was chosen.
                    int level = mRbToComment.getCurrentIndex();
                    if ( level >= 1 && level <= 5 ) {
                        // For 1 to 3 stars the trimmed comment must be non-empty. For example, 2
                        // stars with "  " trims to "", shows a toast and returns with the button
                        // still enabled.
                        if ( level <= 3 ) {//星级小于等于3必须填写备注
                            if ( "".equals(commentContent) ) {
                                CommonUtils.showToast("请填写备注信息");
                                return;
                            }
                        }
                        //将按钮设为不可点击
                        mBtnSubmit.setEnabled(false);
                        //提交订单评价
                        submitEvaluation(orderNum, driverInfo.getDid(), level, commentContent);
                    } else {
                        CommonUtils.showToast("请您选择星星，为司机打分");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交订单评价
     *
     * @param orderNum       订单编号
     * @param deliverSysId   司机的系统ID
     * @param level          评价等级
     * @param commentContent 评价内容
     */
    private void submitEvaluation(int orderNum, String deliverSysId, int level, String commentContent) {
        DialogUtils.showLoading(EvaluateOrderActivity.this);
        RequestParams params = new RequestParams();
        params.putInt("orderNum", orderNum);
        params.put("did", deliverSysId);
        params.putInt("stat", level);
        params.put("content", commentContent);//评价原因

        /********** 组合成Json数据 **********/
        if ( labelAdapter != null && labelAdapter.getDataList() != null && !labelAdapter.getDataList().isEmpty() ) {
            List<DriverLabel> listLabels = labelAdapter.getDataList();
            JSONArray jsonArray = new JSONArray();
            for ( DriverLabel label : listLabels ) {
                if ( label.isSelected() ) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("label", label.getLabel());
                        jsonObject.put("status", 1);
                    } catch ( JSONException e ) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }
            }
            params.put("label", jsonArray.toString());
        }
        // Sends 1 when the driver is marked as a favourite at submit time, otherwise 0.
        params.putInt("favourite", collected ? 1 : 0);

        RequestController.getInstance().requestEvaluateOrder(this, new RequestController.OnResponse() {
            @Override
            public void onErrorResponse(int errorCode, String errorStr) {
                DialogUtils.hideLoading(EvaluateOrderActivity.this, TAG);
                mBtnSubmit.setEnabled(true);//将按钮设为可以点击
                CommonUtils.showToast(errorStr);
            }

            @Override
            public void onSuccessRespose(String responseInfo) {
                DialogUtils.hideLoading(EvaluateOrderActivity.this, TAG);
                mBtnSubmit.setEnabled(true);//将按钮设为可以点击
                CommonUtils.showToast("评价成功");
                EvaluateOrderResult result = new JsonHelp<EvaluateOrderResult>(EvaluateOrderResult.class).getItem(responseInfo);
                // Only when the server reports shareCount > 0 are the share fields copied into a
                // ShareInfoData and returned as a RESULT_OK result under "ShareInfoDataTag";
                // otherwise no result is set.
                if(result != null && result.shareCount > 0) {
                    ShareInfoData shareInfo = new ShareInfoData();
                    shareInfo.setShare_content(result.shareContent);
                    shareInfo.setShare_title(result.shareTitle);
                    shareInfo.setShare_image(result.shareImage);
                    shareInfo.shareCount = result.shareCount;
                    shareInfo.setShare_url(result.shareUrl);

                    Intent intent = new Intent();
                    intent.putExtra("ShareInfoDataTag", shareInfo);

                    setResult(RESULT_OK, intent);
                }
                // Posts flag 0 on the default EventBus and then closes the screen, whether or not
                // share data was returned.
                EventBus.getDefault().post(BRFlag.getInstance().setFlag(0));
                finish();
            }
        }, params, TAG);
    }

    /**
     * 绑定司机信息的值
     *
     * @param driverInfo 司机信息的值
     */
    private void bindDriverInfo(EvaluationDriverInfo driverInfo) {
        // The response can arrive after the screen is gone, so binding stops when there is no data
        // or the activity is destroyed.
        if ( driverInfo == null || isActivityDestroyed() )
            return;
        ImageLoad.loadCircle(this, mIvDriverImage, driverInfo.getPicture());
        mTvCarNumber.setText(driverInfo.getCarNum());

        if ( !TextUtils.isEmpty(driverInfo.getComnentLevel()) ) {
            try {
                // Adding 0.5 before the int cast rounds half up for the star bar: "4.6" gives 5.1,
                // which becomes 5, and "4.4" gives 4.9, which becomes 4. The text uses one
                // decimal, so "4" shows as "4.0". A non-numeric value is caught and leaves both
                // unset.
                int rating = (int) (Float.parseFloat(driverInfo.getComnentLevel()) + (0.5f));
                mRbDriverComment.setCurrentIndex(rating);
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                String comnent = decimalFormat.format(Float.parseFloat(driverInfo.getComnentLevel()));
                mTvDriverCommentLevel.setText(comnent);
            } catch ( NumberFormatException ex ) {
                ex.printStackTrace();
            }
        }
        mTvDriverName.setText(driverInfo.getName());
        mTvCarType.setText(driverInfo.getCarType() + " " + driverInfo.getCarDetail());
        mTvOrderCountOfMonth.setText("月" + driverInfo.getOrder_count() + "单");
        // Only "15" shows the level badge; other values leave its visibility as the layout sets
        // it.
        if ( "15".equals(driverInfo.getDriverLevel()) ) {
            mIvDriverLevel.setVisibility(View.VISIBLE);
        } else if ( "10".equals(driverInfo.getDriverLevel()) ) {
        } else if ( "5".equals(driverInfo.getDriverLevel()) ) {
        }
        // 0 shows the unstarred icon, and any other value shows the starred one.
        if ( driverInfo.getIsfavorite() == 0 ) {
            mIvIsCollected.setBackgroundResource(R.drawable.evaluation_order_store_driver);
            mTvIsCollected.setText("收藏");
        } else {
            mIvIsCollected.setBackgroundResource(R.drawable.evaluation_order_store_driver_press);
            mTvIsCollected.setText("已收藏");
        }

        List<String> descList = driverInfo.getLabelTagDesc();
        if ( descList != null && descList.size() == 5 ) {
            // Before any star is picked, the fifth description is shown.
            mTvCommentDescribeOfRatingBar.setText(descList.get(4));
        }
        // The initial grid uses the same list as ratings of 4 or 5.
        showLabels(driverInfo.getCommentLabelsDesc());
        mBtnSubmit.requestFocus();

        if ( driverInfo.getShareShow() == 1 ) {
            reg_bag.setVisibility(View.VISIBLE);
        } else {
            reg_bag.setVisibility(View.GONE);
        }
    }

    /**
     * A null list keeps the current adapter; otherwise every string becomes an unselected
     * DriverLabel in a fresh adapter.
     */
    private void showLabels(List<String> labels) {
        if ( labels != null ) {
            List<DriverLabel> labelList = new ArrayList<DriverLabel>();
            for ( String label : labels ) {
                labelList.add(new DriverLabel(label, false));
            }
            labelAdapter = new LabelAdapter(this, labelList);
            mGvLabels.setAdapter(labelAdapter);
        }
    }

    /**
     * Adapter for the tag grid. Tapping a tag flips its selected flag and redraws the grid, so the
     * background and the check icon follow the flag that submitEvaluation later reads.
     */
    private class LabelAdapter extends CommonAdapter<DriverLabel> {

        public LabelAdapter(Context context, List<DriverLabel> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, R.layout.item_driver_label, position);
            final DriverLabel label = dataList.get(position);
            RelativeLayout rlRootView = (RelativeLayout) holder.findView(R.id.rl_rootView);
            // The listener is set again on every getView because views are recycled; it captures
            // the label for the current position.
            rlRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    label.setIsSelected(!label.isSelected());
                    notifyDataSetChanged();
                }
            });
            rlRootView.setBackgroundResource(label.isSelected() ? R.drawable.driver_label_selected : R.drawable.driver_label_no_selected);
            holder.setText(R.id.tv_label, label.getLabel());
            holder.findView(R.id.iv_selected).setVisibility(label.isSelected() ? View.VISIBLE : View.INVISIBLE);
            return holder.getItemView();
        }
    }
}
