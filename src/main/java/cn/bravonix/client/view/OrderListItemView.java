package cn.bravonix.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.ui.view.ViewBuilder;
import cn.bravonix.client.utils.Clock;
import cn.bravonix.client.view.callback.ViewBuilderCallBack;

/**
 * One row of the older order list (layout orderlist_item): order number, time, status and
 * addresses. Its nested views are the parts of an order's view that the order screens share.
 */
public class OrderListItemView extends LinearLayout implements ViewBuilderCallBack<OrderInfo> {

    private TextView orderNumView;
    private TextView timeView;
    private TextView statusView;
    private ShippingAddressView addressView;

    public OrderListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        orderNumView = (TextView) ViewBuilder.findView(this, R.id.orderlist_item_order_num);
        timeView = (TextView) ViewBuilder.findView(this, R.id.orderlist_item_time);
        statusView = (TextView) ViewBuilder.findView(this, R.id.orderlist_item_status);
        addressView = (ShippingAddressView) ViewBuilder.findView(this, R.id.orderlist_item_address);
    }

    /**
     * Fills the row; callable only after onFinishInflate.
     */
    @Override
    public void onViewBuilt(OrderInfo order) {
        orderNumView.setText(order.getOrderNum());
        timeView.setText(Clock.formatTimeString(order.getTransTime()));
        statusView.setText(order.getOrderStatus() == null ? "" : order.getOrderStatus().getDesc());
        addressView.onViewBuilt(order);
    }

    /**
     * The order's addresses, one line each in route order.
     */
    public static class ShippingAddressView extends TextView implements ViewBuilderCallBack<OrderInfo> {

        public ShippingAddressView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onViewBuilt(OrderInfo order) {
            StringBuilder text = new StringBuilder();
            for (BRPoi poi : order.getPoiList()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(poi.getDeliverAddress());
            }
            setText(text);
        }
    }
}
