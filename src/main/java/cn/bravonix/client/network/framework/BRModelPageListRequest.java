/*
 * Base for requests whose result is a BRModelPageList. The constructor accepts only a paged-list
 * builder and passes it on.
 */
package cn.bravonix.client.network.framework;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.mode.BRModelPageList;

public abstract class BRModelPageListRequest<T extends BRModelPageList<?>> extends BRModelRequest<T> {

    public BRModelPageListRequest(BRModelPageListRequest$BRModelPageListBuilder<?> builder) {
        super(builder);
    }
}
