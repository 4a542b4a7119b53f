/*
 * Configures and creates OrderInfoListRequest objects. setResponseListener stores the listener
 * that the request copies when it is constructed. The inherited setResponse, setPageListResponse,
 * build, buildModelRequest and buildPageList all route to that setter or to build9.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.network.framework.BRFastRequest;
import cn.bravonix.client.network.framework.BRModelPageListRequest;
import cn.bravonix.client.network.framework.BRModelPageListRequest$BRModelPageListBuilder;
import cn.bravonix.client.network.framework.BRModelRequest;
import cn.bravonix.client.network.framework.BRModelRequest$BRModelBuilder;
import cn.bravonix.client.network.framework.BRModelResponse;

public class OrderInfoListRequest$OrderInfoListBuilder extends BRModelPageListRequest$BRModelPageListBuilder {


    OrderInfoListRequest$OrderInfoListResponse responseListener;

    /**
     * Unlike the sibling builders, the constructor sets no URL, so the request uses whatever URL
     * the inherited builder state holds when build9 runs.
     */
    public OrderInfoListRequest$OrderInfoListBuilder() {
        super();
    }

    public OrderInfoListRequest$OrderInfoListBuilder setResponseListener(
            BRModelResponse<?> response) {
        // Throws ClassCastException when the listener is not an OrderInfoListResponse.
        this.responseListener = (OrderInfoListRequest$OrderInfoListResponse) response;
        return this;
    }

    /**
     * Each call returns a new request built from the current builder state.
     */
    public OrderInfoListRequest build9() {
        return new OrderInfoListRequest(this);
    }

    /**
     * setPageListResponse and setResponse both alias setResponseListener. Every build variant returns a
     * new request from build9.
     */
    @Override
    public BRModelPageListRequest$BRModelPageListBuilder setPageListResponse(BRModelResponse response) {
        return setResponseListener(response);
    }

    @Override
    public BRModelRequest buildModelRequest() {
        return build9();
    }

    @Override
    public BRFastRequest build() {
        return build9();
    }

    @Override
    public BRModelRequest$BRModelBuilder setResponse(BRModelResponse response) {
        return setResponseListener(response);
    }

    @Override
    public BRModelPageListRequest buildPageList() {
        return build9();
    }
}
