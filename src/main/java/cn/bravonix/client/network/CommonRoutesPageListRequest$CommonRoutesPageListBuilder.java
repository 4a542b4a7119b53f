/*
 * Configures and creates CommonRoutesPageListRequest objects for the common-routes page-list
 * endpoint. The constructor fixes the URL, and setResponseListener stores a listener that the
 * request copies when it is constructed. Every inherited build or set-response entry point funnels
 * into build4 or setResponseListener, so callers may use either the typed API or the base-type API
 * and get the same request.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.network.framework.BRFastRequest;
import cn.bravonix.client.network.framework.BRModelPageListRequest;
import cn.bravonix.client.network.framework.BRModelPageListRequest$BRModelPageListBuilder;
import cn.bravonix.client.network.framework.BRModelRequest;
import cn.bravonix.client.network.framework.BRModelRequest$BRModelBuilder;
import cn.bravonix.client.network.framework.BRModelResponse;

public class CommonRoutesPageListRequest$CommonRoutesPageListBuilder extends BRModelPageListRequest$BRModelPageListBuilder {

    private static final String apiUrl = "https://www.app.example/MobileApi/getCommonLineList";


    /**
     * Package-private so the request constructor can read it; it stays null until a listener is
     * set.
     */
    CommonRoutesPageListRequest$CommonRoutesPageListResponse responseListener;

    public CommonRoutesPageListRequest$CommonRoutesPageListBuilder() {
        super();
        this.setUrl(apiUrl);
    }

    public CommonRoutesPageListRequest$CommonRoutesPageListBuilder setResponseListener(
            BRModelResponse<?> response) {
        // The cast throws ClassCastException at set time for any listener that is not a
        // CommonRoutesPageListResponse.
        this.responseListener = (CommonRoutesPageListRequest$CommonRoutesPageListResponse) response;
        return this;
    }

    public CommonRoutesPageListRequest build4() {
        // Each call constructs a fresh request from this builder's current state.
        return new CommonRoutesPageListRequest(this);
    }

    /**
     * setPageListResponse and setResponse both alias setResponseListener. Every build variant returns a
     * new request from build4, whichever base-type entry point is used.
     */
    @Override
    public BRModelPageListRequest$BRModelPageListBuilder setPageListResponse(BRModelResponse response) {
        return setResponseListener(response);
    }

    @Override
    public BRModelRequest buildModelRequest() {
        return build4();
    }

    @Override
    public BRFastRequest build() {
        return build4();
    }

    @Override
    public BRModelRequest$BRModelBuilder setResponse(BRModelResponse response) {
        return setResponseListener(response);
    }

    @Override
    public BRModelPageListRequest buildPageList() {
        return build4();
    }
}
