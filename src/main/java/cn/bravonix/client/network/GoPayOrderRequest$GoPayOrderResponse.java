/*
 * Listener that receives the Payment parsed by GoPayOrderRequest.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.Payment;
import cn.bravonix.client.network.framework.BRModelResponse;

public interface GoPayOrderRequest$GoPayOrderResponse extends BRModelResponse<Payment>{

}
