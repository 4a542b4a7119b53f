/*
 * Builds OrderInfoRequest objects. The caller sets the URL and other options through the inherited
 * builder setters and supplies a callback with setOrderInfoResponse or setResponse. Any of the
 * three build methods then ends in buildOrderInfoRequest. No default URL is set here, so the URL
 * comes only from setUrl.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.network.framework.BRFastRequest;
import cn.bravonix.client.network.framework.BRModelRequest;
import cn.bravonix.client.network.framework.BRModelRequest$BRModelBuilder;
import cn.bravonix.client.network.framework.BRModelResponse;

public class OrderInfoRequest$OrderInfoBuilder extends BRModelRequest$BRModelBuilder {
    OrderInfoRequest$OrderInfoResponse response;

    public OrderInfoRequest$OrderInfoBuilder setOrderInfoResponse(BRModelResponse<?> response) {
        // The cast throws ClassCastException if the callback is not an OrderInfoResponse. A null
        // callback passes the cast and is stored.
        this.response = (OrderInfoRequest$OrderInfoResponse)response;
        return this;
    }

    public OrderInfoRequest buildOrderInfoRequest () {
        return new OrderInfoRequest(this);
    }

    @Override
    public BRModelRequest buildModelRequest() {
        return buildOrderInfoRequest();
    }

    @Override
    public BRFastRequest build() {
        return buildOrderInfoRequest();
    }

    @Override
    public BRModelRequest$BRModelBuilder setResponse(BRModelResponse response) {
        return setOrderInfoResponse(response);
    }
}
