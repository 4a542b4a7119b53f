/*
 * Shows the cost breakdown for one order. The order number comes from the launching intent.
 * onCreate hides the root view and requests the order's costs, and the success callback builds the
 * bill list, the extra-charge section, its total and the pay and appeal controls before making the
 * root visible. onClick relies on the parsed orderCoast for the appeal, pricing-detail,
 * extra-detail and fee-description actions. It also opens a pay dialog whose success result
 * reloads the costs, which rebuilds the whole screen.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;
import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BillInfo;
import cn.bravonix.client.mode.OrderCoast;
import cn.bravonix.client.mode.OrderCoastDetail;
import cn.bravonix.client.network.BRURL;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.adapter.CommonAdapter;
import cn.bravonix.client.ui.adapter.CommonViewHolder;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.dialog.ExtraDetailDialog;
import cn.bravonix.client.ui.dialog.ExtraExplainDetailDialog;
import cn.bravonix.client.ui.dialog.SelectPayWayPayDialog;
import cn.bravonix.client.ui.map.RoutePlan;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderCoastDetailActivity extends FastActivity {

	private static final String TAG = OrderCoastDetailActivity.class.getSimpleName();

	@BindView(R.id.rootView)
	RelativeLayout mRootView;

	@BindView(R.id.common_title)
	TextView mTitle;

	@BindView(R.id.common_right_button)
	TextView mBtnRightTitle;

	@BindView(R.id.ll_app_disconnect_network_retry)
	LinearLayout mDisconnectNetworkRoot;

    @BindView(R.id.lv)
    ListView mLv;

	private static final String ORDER_NUM_EXTRA = "orderNum";

	@BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.cancelTips)
    TextView cancelTips_text;

    @BindView(R.id.extar_charge_layout)
    LinearLayout extar_charge_layout;

    @BindView(R.id.over_cost_layout)
    LinearLayout over_cost_layout;

    @BindView(R.id.wait_cost_layout)
    LinearLayout wait_cost_layout;

    @BindView(R.id.price_detail_layout)
    LinearLayout price_detail_layout;

    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;

    @BindView(R.id.wait_cost)
    TextView wait_cost;

    @BindView(R.id.wait_cost_value)
    TextView wait_cost_value;

    @BindView(R.id.over_cost)
    TextView over_cost;

    @BindView(R.id.over_cost_value)
    TextView over_cost_value;

    @BindView(R.id.value_total)
    TextView value_total;

    @BindView(R.id.question)
    TextView question;

    @BindView(R.id.pay)
    Button pay;

    @BindView(R.id.over_cost_detail)
    TextView over_cost_detail;

	/**
	 * Order number read from the intent. It is reused for the reload after payment, the pay dialog
	 * and the appeal screen.
	 */
	private int orderNum;

	/**
	 * Set only by a successful cost response, and replaced on each reload. The click handlers read
	 * it without a null check.
	 */
	private OrderCoast orderCoast;

	/**
	 * Starts the screen for one order by passing the number under ORDER_NUM_EXTRA, which onCreate
	 * reads back.
	 */
	public static void start(Activity activity,int orderNum){
		Intent intent=new Intent(activity,OrderCoastDetailActivity.class);
		intent.putExtra(ORDER_NUM_EXTRA,orderNum);
		activity.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_cost_detail);

		// A missing extra yields 0, and that value is still sent to the server.
		orderNum=getIntent().getIntExtra(ORDER_NUM_EXTRA,0);
		initView();
		loadOrderCoast(orderNum);
	}

	/**
	 * Also called again after a successful payment. Every branch below sets visibility both ways,
	 * so a reload can switch sections on or off.
	 */
	private void loadOrderCoast(int orderNum) {
		RequestParams params=new RequestParams();
		params.putInt("orderNum",orderNum);
		DialogUtils.showLoading(this);
		RequestController.getInstance().requestOrderCoast(this, new RequestController.OnResponse() {
			@Override
			public void onErrorResponse(int responseCode, String errorMsg) {
				// On failure, the retry layout is shown and the root stays invisible, as initView
				// left it.
				mDisconnectNetworkRoot.setVisibility(View.VISIBLE);
				DialogUtils.hideLoading(OrderCoastDetailActivity.this,TAG);
				CommonUtils.showToast(errorMsg);
			}

			@Override
			public void onSuccessRespose(String rawJsonData) {
                DialogUtils.hideLoading(OrderCoastDetailActivity.this,TAG);
				JsonHelp<OrderCoast> jsonHelp = new JsonHelp<>(OrderCoast.class);
                // When parsing gives null, only the loading dialog is hidden, and the screen stays
                // invisible with no message.
                orderCoast=jsonHelp.getItem(rawJsonData);
				if(orderCoast!=null){
					BillInfo attentionCost=null;
					BillInfo waitCost=null;
                    if (orderCoast.billInfo != null && orderCoast.billInfo.size() > 0) {
						// Move the last bill item to the top of the list
						BillInfo item= orderCoast.billInfo.remove(orderCoast.billInfo.size() - 1);
						orderCoast.billInfo.add(0, item);
						// Holds every bill except the wait and attention items. The first element
						// is the item that was moved to the top, unless that item has one of the
						// two special codes.
						final List<BillInfo> billInfos = new ArrayList<>();
						// Bill codes "20" and "75" are shown separately, the rest go to the list
						for (BillInfo billInfo : orderCoast.billInfo) {
							if("20".equals(billInfo.getBillCode())){
								waitCost=billInfo;
							}else if("75".equals(billInfo.getBillCode())){
								attentionCost=billInfo;
							}else {
								billInfos.add(billInfo);
							}

						}
						mLv.setVisibility(View.VISIBLE);
						mLv.setAdapter(new CommonAdapter<BillInfo>(OrderCoastDetailActivity.this, billInfos) {

							// Captured from a freshly inflated row so that rows can be reset to
							// the layout's size after position 0 enlarged a recycled view.
							private float mDefaultMountSize;

							@Override
							public View getView(int position, View convertView, ViewGroup parent) {
								CommonViewHolder viewHolder = CommonViewHolder.get(mContext, convertView, parent,
										R.layout.item_order_coast_detail, position);
								TextView tvBillType = (TextView) viewHolder.findView(R.id.tv_bill_type);
								TextView tvBillMount = (TextView) viewHolder.findView(R.id.tv_bill_mount);
								// Only inflated views hold the layout's original size. Recycled
								// views may already carry the 16sp size set for position 0.
								if (convertView == null) {
									mDefaultMountSize = tvBillMount.getTextSize();
								}
								BillInfo info = mData.get(position);
								tvBillType.setText(info.getBillType());
								tvBillMount.setText(info.getBillMount() + "元");
								// The first row is emphasized, and setTextSize(float) here uses sp
								// units. With one bill only, this branch wins, so the "-1" check
								// below never runs for it.
								if (position == 0) {
									tvBillMount.setTextColor(getResources().getColor(R.color.emphasize));
									tvBillMount.setTextSize(16);
								} else if (position == mData.size() - 1) {
									tvBillMount.setTextColor(getResources().getColor(R.color.text_main));
									tvBillMount.setTypeface(Typeface.DEFAULT);
									tvBillMount.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultMountSize);
									// An amount of "-1" on the last row replaces the money text
									// with a fixed label.
									if("-1".equals(info.getBillMount())){
										tvBillMount.setText("未使用");
									}
								} else {
									// Middle rows get the same reset, in pixel units, which
									// matches getTextSize.
									tvBillMount.setTextColor(getResources().getColor(R.color.text_main));
									tvBillMount.setTypeface(Typeface.DEFAULT);
									tvBillMount.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultMountSize);
								}
								return viewHolder.getItemView();
							}
						});

					}
					String cancelTips=orderCoast.cancelTips;
					// A null or empty tip hides the tip text and makes the surrounding layout
					// transparent.
					if(cancelTips!=null&&!"".equals(cancelTips))
                    cancelTips_text.setText(cancelTips);
					else{
						layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
						cancelTips_text.setVisibility(View.GONE);
					}

					// The extra-charge section, the total, payment and appeal appear only when
					// hasExtraPay is exactly "1". Otherwise all of them are hidden.
					if("1".equals(orderCoast.hasExtraPay)){
                        extar_charge_layout.setVisibility(View.VISIBLE);
                        price_detail_layout.setVisibility(View.VISIBLE);
						if(waitCost!=null) {
							wait_cost.setText(waitCost.getBillType());
							wait_cost_value.setText(waitCost.getBillMount() + "元");
							wait_cost_layout.setVisibility(View.VISIBLE);
						}else{
							wait_cost_layout.setVisibility(View.GONE);
						}
						if(attentionCost!=null){
							over_cost.setText(attentionCost.getBillType());
							over_cost_value.setText(attentionCost.getBillMount()+"元");
                            // The travel change note is shown only when it is non-empty. It is
                            // never hidden again in this method, so after a reload it keeps its
                            // earlier visibility.
                            if(orderCoast.extraDetail.travelChange!=null&&!"".equals(orderCoast.extraDetail.travelChange)) {
                                over_cost_detail.setVisibility(View.VISIBLE);
                                over_cost_detail.setText(orderCoast.extraDetail.travelChange);
                            }
							over_cost_layout.setVisibility(View.VISIBLE);
						}else{
							over_cost_layout.setVisibility(View.GONE);
						}

                        // Both values default to 0. A missing bill item (null dereference) or a
                        // non-integer amount throws, the exception is caught, and the value stays
                        // 0.
                        int waitcostValue=0;
                        int attentionCostvalue=0;

                        try {
                            waitcostValue=Integer.parseInt(waitCost.getBillMount());
                        } catch (Exception e) {

                        }
                        try {
                            attentionCostvalue=Integer.parseInt(attentionCost.getBillMount());
                            // The note turns the remind color when the attention cost is zero or
                            // negative, and the sub-text color otherwise. If parsing fails, the
                            // color is left unchanged.
                            if(attentionCostvalue<=0){
                                over_cost_detail.setTextColor(getResources().getColor(R.color.remind));
                            }else{
                                over_cost_detail.setTextColor(getResources().getColor(R.color.text_sub));
                            }
                        } catch (Exception e) {

                        }
                        // Java evaluates this left to right, so the two ints are added before the
                        // unit is appended. For example, 30 and 15 give "45元", not "3015元".
                        value_total.setText(attentionCostvalue+waitcostValue+"元");

                        // A hasPay of 0 means unpaid, and the button shows the noPay amount. Once
                        // paid, both the pay button and the appeal text are hidden.
                        if (orderCoast.hasPay == 0) {
                            pay.setVisibility(View.VISIBLE);
                            pay.setText("确认支付"+orderCoast.noPay+"元费用");

                        } else {
                            pay.setVisibility(View.GONE);
                            question.setVisibility(View.GONE);
                        }
                        // A hasAppeal of 0 offers an appeal. Otherwise the text reports that an
                        // appeal was submitted and removes the compound drawables. onClick uses
                        // the same flag to choose the target screen.
                        if (orderCoast.hasAppeal == 0) {
							question.setText("费用异议 >");
                        } else {
							question.setText("费用存在异议,已提交客服处理");
                            question.setCompoundDrawables(null, null, null, null);

                        }
                    }else{
                        pay.setVisibility(View.GONE);
                        question.setVisibility(View.GONE);
                        extar_charge_layout.setVisibility(View.GONE);
                        price_detail_layout.setVisibility(View.GONE);
                    }

                    // Reached for any parsed response, so a successful reload after an error also
                    // hides the retry layout.
                    mDisconnectNetworkRoot.setVisibility(View.GONE);
                    mRootView.setVisibility(View.VISIBLE);
                }
			}

		},params, TAG);

	}

	private void initView() {

        mTitle.setText("费用详情");
		mBtnRightTitle.setVisibility(View.VISIBLE);
		mBtnRightTitle.setText("资费说明");
		// Invisible rather than gone, so the layout keeps its space until loadOrderCoast succeeds.
		mRootView.setVisibility(View.INVISIBLE);
	}

	@OnClick({R.id.question,R.id.pay,R.id.price_detail,R.id.wait_cost_detail,R.id.back_barbutton,R.id.common_right_button})
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.question:
				// Uses the same hasAppeal rule as the label: 0 opens the appeal form, and any
				// other value opens the result screen.
				if (orderCoast.hasAppeal == 0) {
					CostDiscrepancyActivity.start(this,orderNum);
				}else {
					CostDiscrepancyResultActivity.start(this);
				}
				break;
			case R.id.pay:
						SelectPayWayPayDialog.showPayWay(OrderCoastDetailActivity.this, mRootView, orderNum+"", new IPayMethodCallBack() {
							@Override
							public void callback(int resultCode, String msg) {
								// 1: paid, reload the costs; 2: failed, show the message
								if(resultCode == 1){
									loadOrderCoast(orderNum);

								}else if(resultCode == 2){
									CommonUtils.showToast(msg);
								}
							}
						});
				break;
			case R.id.price_detail:
				DialogUtils.showLoading(this);
				// Cancels every pending request tagged TAG, including an unfinished cost load,
				// before the pricing request goes out under the same tag.
				RequestController.getInstance().cancelAllRequests(TAG);
				RequestParams params=new RequestParams();
				// The city, order type and car type come from the loaded order, so the pricing
				// rules match this order.
				params.put("city",orderCoast.orderCity);
				params.put("orderType",orderCoast.orderType);
				params.put("carType",orderCoast.carType);
				RequestController.getInstance().requestPriceDetail(this, new RequestController.OnResponse() {
					@Override
					public void onSuccessRespose(String rawJsonData) {
						DialogUtils.hideLoading(OrderCoastDetailActivity.this, TAG);
						JsonHelp<OrderCoastDetail> jsonHelp = new JsonHelp<>(OrderCoastDetail.class);
						OrderCoastDetail coastDetail=jsonHelp.getItem(rawJsonData);
						// If parsing fails, the request ends quietly and no dialog is shown.
						if(coastDetail!=null){
							new ExtraExplainDetailDialog(OrderCoastDetailActivity.this,coastDetail).show();
						}
					}

					@Override
					public void onErrorResponse(int responseCode, String errorMsg) {
						DialogUtils.hideLoading(OrderCoastDetailActivity.this, TAG);
						CommonUtils.showToast(errorMsg);
					}
				},params,TAG);
				break;
			case R.id.wait_cost_detail:
				new ExtraDetailDialog(this,orderCoast.extraDetail).show();
				break;
			case R.id.back_barbutton:
				finish();
				break;
			case R.id.common_right_button:
				// Falls back to 1 when orderType is missing or not an integer.
				int orderType=1;
				try {
					orderType=Integer.parseInt(orderCoast.orderType);
				} catch (Exception e) {

				}
				WebViewActivity.startFeeDescription(this, BRURL.priceInfoUrl,orderType);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// The shared route planner is torn down before the superclass finishes destroying the
		// activity.
		RoutePlan.getInstance().destory();
		super.onDestroy();
	}
}
