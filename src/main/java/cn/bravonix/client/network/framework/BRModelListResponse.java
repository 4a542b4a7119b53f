/*
 * Callback base for list results. The single-object onResponse inherited from Volley's listener
 * always throws, so subclasses receive data only through onListResponse.
 */
package cn.bravonix.client.network.framework;

import cn.bravonix.client.mode.BRModel;

import java.util.List;

public abstract class BRModelListResponse<T extends List<?>> implements BRModelResponse {
    @Override
    public void onResponse(Object response) {
        // The BRModel cast runs first, so a non-BRModel argument throws ClassCastException instead
        // of IllegalArgumentException.
        setModelUnsupported((BRModel) response);
    }

    @Deprecated
    public final void setModelUnsupported(BRModel response) {
        throw new IllegalArgumentException("Method invocation error!");
    }

    public abstract void onListResponse(T response);
}
