/*
 * Builder base for list requests that closes the single-model setResponse path, since it always
 * throws. Callers must use setListResponse, implemented by subclasses, to supply a
 * BRModelListResponse.
 */
package cn.bravonix.client.network.framework;

import cn.bravonix.client.mode.BRModel;

import java.util.List;

public abstract class BRModelListRequest$BRModelListBuilder<T extends BRModelListRequest<?>> extends BRModelRequest$BRModelBuilder<T>{

    @Override
    public BRModelListRequest$BRModelListBuilder<T> setResponse(BRModelResponse<?> response) {
        return this.setResponseUnsupported(response);
    }

    @Deprecated
    public final BRModelListRequest$BRModelListBuilder<T> setResponseUnsupported(BRModelResponse<?> response) {
        // Throws IllegalArgumentException for every argument, including null.
        throw new IllegalArgumentException("Method invocation error!");
    }

    public abstract BRModelListRequest$BRModelListBuilder<T> setListResponse(BRModelListResponse<? extends List<?>> response);
}
