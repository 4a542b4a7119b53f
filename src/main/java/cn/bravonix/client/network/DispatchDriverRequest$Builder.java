/*
 * Configures and creates DispatchDriverRequest objects for the driver-dispatch endpoint. The
 * listener can be set through the typed setListener, the deprecated untyped overload or the
 * inherited setResponse. Every build entry point returns build6.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.network.framework.BRFastRequest;
import cn.bravonix.client.network.framework.BRModelRequest;
import cn.bravonix.client.network.framework.BRModelRequest$BRModelBuilder;
import cn.bravonix.client.network.framework.BRModelResponse;

public class DispatchDriverRequest$Builder extends BRModelRequest$BRModelBuilder {

    DispatchDriverRequest$SucceedListener listener;

    public DispatchDriverRequest$Builder() {
        super();
        this.setUrl("https://www.app.example/OrderApi/getRobOrderDriver");
    }

    public DispatchDriverRequest$Builder setListener(DispatchDriverRequest$SucceedListener listener) {
        this.listener = listener;
        return this;
    }

    @Deprecated
    public DispatchDriverRequest$Builder setListener(BRModelResponse<?> response) {
        this.listener = (DispatchDriverRequest$SucceedListener)response;
        return this;
    }

    public DispatchDriverRequest build6() {
        return new DispatchDriverRequest(this);
    }

    @Override
    public BRModelRequest buildModelRequest() {
        return build6();
    }

    @Override
    public BRFastRequest build() {
        return build6();
    }

    @Override
    public BRModelRequest$BRModelBuilder setResponse(BRModelResponse response) {
        // The argument's static type is BRModelResponse, so overload resolution picks the
        // deprecated casting setListener.
        return setListener(response);
    }

}
