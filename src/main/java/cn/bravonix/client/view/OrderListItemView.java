package cn.bravonix.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.view.callback.ViewBuilderCallBack;

/**
 * Parts of an order's view that the order screens share.
 */
public class OrderListItemView {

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
