/*
 * Configures and creates CouponsListRequest objects for the user-coupons endpoint. The constructor
 * fixes the URL, and both setResponseListener and the inherited setResponse store the listener.
 * build, buildModelRequest and build5 all return a new request that copies that listener.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.network.framework.BRFastRequest;
import cn.bravonix.client.network.framework.BRModelRequest;
import cn.bravonix.client.network.framework.BRModelRequest$BRModelBuilder;
import cn.bravonix.client.network.framework.BRModelResponse;

public class CouponsListRequest$CouponsListBuilder extends BRModelRequest$BRModelBuilder {

    private static final String apiUrl = "https://www.app.example/MobileApi/getUserCounpons";

    CouponsListRequest$CouponsListResponse responseListener;

    public CouponsListRequest$CouponsListBuilder() {
        super();
        this.setUrl(apiUrl);
    }

    public CouponsListRequest$CouponsListBuilder setResponseListener(
            BRModelResponse<?> response) {
        // Throws ClassCastException for a listener that is not a CouponsListResponse, so the error
        // surfaces when the listener is set rather than when a reply arrives.
        this.responseListener = (CouponsListRequest$CouponsListResponse) response;
        return this;
    }

    public CouponsListRequest build5() {
        return new CouponsListRequest(this);
    }

    @Override
    public BRModelRequest buildModelRequest() {
        return build5();
    }

    @Override
    public BRFastRequest build() {
        return build5();
    }

    @Override
    public BRModelRequest$BRModelBuilder setResponse(BRModelResponse response) {
        return setResponseListener(response);
    }
}
