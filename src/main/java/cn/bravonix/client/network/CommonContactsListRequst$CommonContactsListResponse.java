/*
 * Callback type for a list of CommonContacts. Callers subclass it and get the parsed list through
 * onListResponse.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.CommonContacts;
import cn.bravonix.client.network.framework.BRModelListResponse;

import java.util.List;

public abstract class CommonContactsListRequst$CommonContactsListResponse extends BRModelListResponse<List<CommonContacts>> {
}
