/*
 * Abstract listener type for common-routes page results; CommonRoutesPageListRequest passes it a
 * BRModelPageList of CommonRoute built from each reply.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.BRModelPageList;
import cn.bravonix.client.mode.CommonRoute;
import cn.bravonix.client.network.framework.BRModelPageListRequest$BRModelPageListResponse;

public abstract class CommonRoutesPageListRequest$CommonRoutesPageListResponse extends BRModelPageListRequest$BRModelPageListResponse<BRModelPageList<CommonRoute>> {
}
