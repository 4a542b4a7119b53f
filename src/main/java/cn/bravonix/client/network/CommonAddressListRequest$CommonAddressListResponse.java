/*
 * Callback type for a list of CommonAddress. Callers subclass it and receive the parsed list
 * through onListResponse.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.network.framework.BRModelListResponse;

import java.util.List;

public abstract class CommonAddressListRequest$CommonAddressListResponse extends BRModelListResponse<List<CommonAddress>> {
}
