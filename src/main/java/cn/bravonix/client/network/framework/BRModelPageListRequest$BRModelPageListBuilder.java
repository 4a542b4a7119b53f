/*
 * Builder base for paged-list requests. setResponse forwards to setPageListResponse, and
 * buildModelRequest and build both forward to buildPageList, so a subclass supplies just those two
 * methods.
 */
package cn.bravonix.client.network.framework;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.mode.BRModelPageList;

public abstract class BRModelPageListRequest$BRModelPageListBuilder<T extends BRModelPageListRequest<? extends BRModelPageList<?>>> extends BRModelRequest$BRModelBuilder{
    abstract public BRModelPageListRequest$BRModelPageListBuilder<T> setPageListResponse(BRModelResponse<?> response);

    @Override
    public BRModelRequest buildModelRequest() {
        return buildPageList();
    }

    @Override
    public BRFastRequest build() {
        return buildPageList();
    }

    @Override
    public BRModelRequest$BRModelBuilder setResponse(BRModelResponse response) {
        return setPageListResponse(response);
    }

    public abstract T buildPageList();
}
