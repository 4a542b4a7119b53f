/*
 * Callback base for paged results, receiving one BRModelPageList object through onResponse.
 */
package cn.bravonix.client.network.framework;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.mode.BRModelPageList;

public abstract class BRModelPageListRequest$BRModelPageListResponse<T extends BRModelPageList<?>> implements BRModelResponse<T> {
}
