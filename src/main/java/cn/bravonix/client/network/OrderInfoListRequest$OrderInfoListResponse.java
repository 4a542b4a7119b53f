/*
 * Abstract listener type for order page results; OrderInfoListRequest passes it the
 * BRModelPageList of OrderInfo parsed from each reply.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.BRModelPageList;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.network.framework.BRModelPageListRequest$BRModelPageListResponse;

public abstract class OrderInfoListRequest$OrderInfoListResponse extends BRModelPageListRequest$BRModelPageListResponse<BRModelPageList<OrderInfo>> {
}
