/*
 * Receives the DispatchDriverMode parsed by DispatchDriverRequest; declares no methods of its own.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.DispatchDriverMode;
import cn.bravonix.client.network.framework.BRModelResponse;

public interface DispatchDriverRequest$SucceedListener extends BRModelResponse<DispatchDriverMode> {

}
