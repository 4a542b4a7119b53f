/*
 * Shows one order's details, taken from the host OrderDetailActivity when the view is created.
 * fillData writes fixed label/value rows for number, time, vehicle type, payment method, mileage
 * and money totals. It toggles five remark icons on their flags and rebuilds the POI and billing
 * containers with rows created at runtime. All rendering happens once, from onViewCreated.
 */
package cn.bravonix.client.controller.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.OrderDetailActivity;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.Clock;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.view.itemview.OrderDetailPoiItem;

import java.util.List;
import java.util.Map;

/**
 * 订单详情
 */

public class OrderDetailFragment extends FastFragment {
	/**
	 * The host must be an OrderDetailActivity. It supplies the order and serves as the Context for
	 * each row built at runtime.
	 */
	private OrderDetailActivity mContext;

	@InjectView(R.id.order_detail_order_number)
	OrderDetailPoiItem mOrderNumber;

	@InjectView(R.id.order_detail_time)
	OrderDetailPoiItem mTime;

	@InjectView(R.id.order_detail_car_type)
	OrderDetailPoiItem mCarType;

	@InjectView(R.id.order_detail_pay_way)
	OrderDetailPoiItem mPayWay;

	@InjectView(R.id.order_detail_pois)
	LinearLayout mPois;

	@InjectView(R.id.remark_take)
	ImageView mRemarkTake;

	@InjectView(R.id.remark_backorder)
	ImageView mRemarkBackOrder;

	@InjectView(R.id.remark_cart)
	ImageView mRemarkCart;

	@InjectView(R.id.remark_follow_car)
	ImageView mRemarkFollowCar;

	@InjectView(R.id.remark_collection)
	ImageView mRemarkCollection;

	@InjectView(R.id.order_detail_forecast_km)
	OrderDetailPoiItem mForecastKM;

	@InjectView(R.id.order_detail_real_km)
	OrderDetailPoiItem mRealKM;

	@InjectView(R.id.order_detail_bills)
	LinearLayout mBills;

	@InjectView(R.id.order_detail_total_money)
	OrderDetailPoiItem mTotalMoney;

	@InjectView(R.id.order_detail_pay_money)
	OrderDetailPoiItem mPayMoney;

	@InjectView(R.id.order_detail_no_pay_money)
	OrderDetailPoiItem mNoPayMoney;

	private OrderInfo mOrderInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_detail, container, false);

		ButterKnife.inject(this, view);

		mContext = (OrderDetailActivity) getActivity();
		// The order is read once here, and fillData dereferences it without a null check.
		mOrderInfo = mContext.getOrderInfo();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();
	}

	private void initData() {
		fillData(mOrderInfo);
	}

	/**
	 * 直接操作View的setText，进行零碎的数据赋值
	 */
	private void fillData(OrderInfo info) {
		Resources res = getResources();

		List<BRPoi> pois = info.getPoiList();
		// 订单编号
		mOrderNumber.setItemLeftText(res
				.getString(R.string.order_details_order_number));
		// String concatenation turns the order number into text.
		mOrderNumber.setItemRightText("" + info.getOrderNum());

		// 时间
		mTime.setItemLeftText(res.getString(R.string.order_details_time));
		// Type 200 wraps the formatted time in the prefix text and parentheses. Any other value
		// shows the bare formatted time.
		if (info.getUsedServeType() == 200) {
			mTime.setItemRightText("马上服务("
					+ Clock.formatTimeString(info
							.getTransTime()) + ")");
		} else {
			mTime.setItemRightText(Clock.formatTimeString(info
					.getTransTime()));
		}

		// 车型
		mCarType.setItemLeftText(res.getString(R.string.order_details_cartype));
		// The city code is derived from the order city and passed together with the city name to
		// resolve the vehicle type name.
		mCarType.setItemRightText(CityDataUtils.getCarTypeName(info.getCarType(), CityDataUtils.getCityCode(info.getOrderCity()), info.getOrderCity()));

		// 支付方式
		mPayWay.setItemLeftText(res.getString(R.string.order_details_pay_way));
		mPayWay.setItemRightText(CommonUtils.getPayMethodName(info
				.getPaymentMode()));

		// add pois
		mPois.removeAllViews();
		// The first stop is labelled "from" and the last "to", with "middle" in between; for three
		// stops that is from, middle, to. A single stop gets only "from" because i == 0 is checked
		// first.
		for (int i = 0; i < pois.size(); i++) {
			OrderDetailPoiItem poiItem = new OrderDetailPoiItem(mContext);
			// poi leftText
			if (i == 0) {
				poiItem.setItemLeftText(res
						.getString(R.string.order_details_from));
			} else if (i == (pois.size() - 1)) {
				poiItem.setItemLeftText(res.getString(R.string.order_details_to));
			} else {
				poiItem.setItemLeftText(res
						.getString(R.string.order_details_middle));
			}

			// poi rightText
			poiItem.setItemRightText(pois.get(i).getDeliverAddress());
			mPois.addView(poiItem);

			// poi remark
			if (!TextUtils.isEmpty(pois.get(i).getDeliverRemark())) {
				OrderDetailPoiItem poiItemRemark = new OrderDetailPoiItem(
						mContext);
				poiItemRemark.setItemLeftText(res
						.getString(R.string.order_details_poi_remark));
				poiItemRemark.setItemRightText(pois.get(i).getDeliverRemark());
				mPois.addView(poiItemRemark);
			}
		}

		// 信息备注相关
		if (info.getIsFollowCar() == 0) {
			mRemarkFollowCar.setVisibility(View.GONE);
		} else {
			mRemarkFollowCar.setVisibility(View.VISIBLE);
		}

		if (info.getTrolleyNum() == 0) {
			mRemarkCart.setVisibility(View.GONE);
		} else {
			mRemarkCart.setVisibility(View.VISIBLE);
		}

		if (info.getReceiptType() == 0) {
			mRemarkBackOrder.setVisibility(View.GONE);
		} else {
			mRemarkBackOrder.setVisibility(View.VISIBLE);
		}

		if (info.getCollectCharges() == 0) {
			mRemarkCollection.setVisibility(View.GONE);
		} else {
			mRemarkCollection.setVisibility(View.VISIBLE);
		}

		if (info.getCarringType() == 0) {
			mRemarkTake.setVisibility(View.GONE);
		} else {
			mRemarkTake.setVisibility(View.VISIBLE);
		}

		// 预估里程
		mForecastKM
				.setItemLeftText(res.getString(R.string.order_details_forecast_km));
		// Math.round rounds to the nearest whole number before "km" is appended, so 12.6 shows as
		// "13km".
		mForecastKM.setItemRightText(String.valueOf(Math.round(info
				.getStartKilometer()) + "km"));

		// 实际里程
		mRealKM.setItemLeftText(res.getString(R.string.order_details_real_km));
		mRealKM.setItemRightText(String.valueOf(Math.round(info.getKilometer())
				+ "km"));

		// 计费项目
		List<Map<String, String>> bills = info.getBillList();
		// These are declared outside the loop, so a bill map without "title" or "content" reuses
		// the previous entry's value, or "" for the first entry.
		String title = "";
		String content = "";
		// Clearing first keeps a repeated fillData from duplicating bill rows.
		mBills.removeAllViews();
		for (Map<String, String> item : bills) {
			if (item.containsKey("title")) {
				title = item.get("title");
			}

			if (item.containsKey("content")) {
				content = item.get("content");
			}

			OrderDetailPoiItem billView = new OrderDetailPoiItem(mContext);


			// The title is cut at the first "费" and everything from there on is dropped, so "里程费用"
			// becomes "里程：".
			int index = title.indexOf("费");
			if (index != -1) {
				title = title.substring(0, index);
				billView.setItemLeftText(title + "：");
			} else {
				billView.setItemLeftText(title + "：");
			}
			
			// The content is cut at the first "元" and gets the ￥ prefix, so "35元" shows as "￥35".
			// Content without "元" is shown unchanged and without ￥.
			index = content.indexOf("元");
			if (index != -1) {
				content = content.substring(0, index);
				billView.setItemRightText("￥" + content);
			} else {
				billView.setItemRightText(content);
			}
			mBills.addView(billView);
		}

		// 合计
		mTotalMoney
				.setItemLeftText(res.getString(R.string.order_details_real_total_money));
		// The cast to int truncates toward zero, so 35.9 shows as "￥35". The total row is coloured
		// blue.
		mTotalMoney.setItemRightText("￥" + (int)info.getNeedPay() + "");
		mTotalMoney.setItemLeftTextColor(res.getColor(R.color.text_blue));
		mTotalMoney.setItemRightTextColor(res.getColor(R.color.text_blue));

		// 已支付
		mPayMoney
				.setItemLeftText(res.getString(R.string.order_details_real_pay_money));
		// The same truncation applies to the paid amount.
		mPayMoney.setItemRightText("￥" +  (int)info.getPay() + "");

		// 未支付
		mNoPayMoney
				.setItemLeftText(res.getString(R.string.order_details_real_no_pay_money));
		// The unpaid amount is truncated the same way and, like the total, shown in blue.
		mNoPayMoney.setItemRightText("￥" + (int)info.getNoPay() + "");
		mNoPayMoney.setItemLeftTextColor(res.getColor(R.color.text_blue));
		mNoPayMoney.setItemRightTextColor(res.getColor(R.color.text_blue));
	}

	@Override
	public String getPageName() {
		// No page name is reported for this fragment.
		return null;
	}
}
