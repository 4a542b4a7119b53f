/*
 * Base for list-result requests whose constructor accepts only a BRModelListBuilder. Callbacks
 * therefore come through setListResponse, not setResponse.
 */
package cn.bravonix.client.network.framework;

import cn.bravonix.client.mode.BRModel;

import java.util.List;

public abstract class BRModelListRequest<T extends List<?>> extends BRModelRequest<BRModel>{
    /**
     * 将Builder限定为BRModleListBuilder
     *
     * @param builder 需使用BRModleListBuilder
     */
    protected BRModelListRequest(BRModelListRequest$BRModelListBuilder<?> builder) {
        super(builder);
    }
}
