/*
 * Abstract listener type for invoice page results; InvoiceInfoPageListRequest passes it a
 * BRModelPageList of InvoiceInfo built from each reply.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.BRModelPageList;
import cn.bravonix.client.mode.InvoiceInfo;
import cn.bravonix.client.network.framework.BRModelPageListRequest$BRModelPageListResponse;

public abstract class InvoiceInfoPageListRequest$InvoiceInfoPageListResponse extends BRModelPageListRequest$BRModelPageListResponse<BRModelPageList<InvoiceInfo>> {
}
