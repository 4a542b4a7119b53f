/*
 * Configures and creates InvoiceInfoPageListRequest objects for the invoice page-list endpoint.
 * The constructor fixes the URL, and setResponseListener stores the listener that the request
 * copies when it is built. The inherited page-list and model entry points are routed to that
 * setter and to build8, so either API produces the same request.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.network.framework.BRFastRequest;
import cn.bravonix.client.network.framework.BRModelPageListRequest;
import cn.bravonix.client.network.framework.BRModelPageListRequest$BRModelPageListBuilder;
import cn.bravonix.client.network.framework.BRModelRequest;
import cn.bravonix.client.network.framework.BRModelRequest$BRModelBuilder;
import cn.bravonix.client.network.framework.BRModelResponse;

public class InvoiceInfoPageListRequest$InvoiceInfoPageListBuilder extends BRModelPageListRequest$BRModelPageListBuilder {

    private static final String apiUrl = "https://www.app.example/UserInterface/getInvoice";


    /**
     * Package-private so the request constructor can read it; it stays null until a listener is
     * set.
     */
    InvoiceInfoPageListRequest$InvoiceInfoPageListResponse responseListener;

    public InvoiceInfoPageListRequest$InvoiceInfoPageListBuilder() {
        super();
        this.setUrl(apiUrl);
    }

    public InvoiceInfoPageListRequest$InvoiceInfoPageListBuilder setResponseListener(
            BRModelResponse<?> response) {
        // Throws ClassCastException when the listener is not an InvoiceInfoPageListResponse.
        this.responseListener = (InvoiceInfoPageListRequest$InvoiceInfoPageListResponse) response;
        return this;
    }

    public InvoiceInfoPageListRequest build8() {
        // Returns a new request on each call, built from this builder's current state.
        return new InvoiceInfoPageListRequest(this);
    }

    /**
     * setPageListResponse and setResponse both alias setResponseListener. Every build variant returns a
     * new request from build8.
     */
    @Override
    public BRModelPageListRequest$BRModelPageListBuilder setPageListResponse(
            BRModelResponse response) {
        return setResponseListener(response);
    }

    @Override
    public BRModelRequest buildModelRequest() {
        return build8();
    }

    @Override
    public BRFastRequest build() {
        return build8();
    }

    @Override
    public BRModelRequest$BRModelBuilder setResponse(BRModelResponse response) {
        return setResponseListener(response);
    }

    @Override
    public BRModelPageListRequest buildPageList() {
        return build8();
    }
}
