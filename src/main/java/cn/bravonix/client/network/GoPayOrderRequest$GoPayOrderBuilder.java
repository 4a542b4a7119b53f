/*
 * Configures and creates GoPayOrderRequest objects for the go-pay-order endpoint. The constructor
 * fixes the URL, and both setResponseListener and setResponse store the listener. build,
 * buildModelRequest and build7 each return a new request that copies that listener.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.network.framework.BRFastRequest;
import cn.bravonix.client.network.framework.BRModelRequest;
import cn.bravonix.client.network.framework.BRModelRequest$BRModelBuilder;
import cn.bravonix.client.network.framework.BRModelResponse;

public class GoPayOrderRequest$GoPayOrderBuilder extends BRModelRequest$BRModelBuilder {

    /**
     * Public, unlike the other builders' URL constants, so code outside the builder can read it.
     */
    public static final String apiUrl = "https://www.app.example/OrderApi/goPayOrder";


    GoPayOrderRequest$GoPayOrderResponse responseListener;

    public GoPayOrderRequest$GoPayOrderBuilder() {
        super();
        this.setUrl(apiUrl);
    }

    public GoPayOrderRequest$GoPayOrderBuilder setResponseListener(
            BRModelResponse<?> response) {
        // A listener that is not a GoPayOrderResponse throws ClassCastException here.
        this.responseListener = (GoPayOrderRequest$GoPayOrderResponse) response;
        return this;
    }

    public GoPayOrderRequest build7() {
        return new GoPayOrderRequest(this);
    }

    @Override
    public BRModelRequest buildModelRequest() {
        return build7();
    }

    @Override
    public BRFastRequest build() {
        return build7();
    }

    @Override
    public BRModelRequest$BRModelBuilder setResponse(BRModelResponse response) {
        return setResponseListener(response);
    }


}
