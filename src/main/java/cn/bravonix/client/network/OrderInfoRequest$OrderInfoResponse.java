/*
 * Callback type that receives an OrderInfo mapped from the response data.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.network.framework.BRModelResponse;

public interface OrderInfoRequest$OrderInfoResponse extends BRModelResponse<OrderInfo> {
}
