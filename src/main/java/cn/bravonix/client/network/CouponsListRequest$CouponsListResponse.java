/*
 * Coupon listener; CouponsListRequest delivers the grouped CouponsList through onResponse2, not
 * onResponse.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.CouponsList;
import cn.bravonix.client.network.framework.BRModelResponse;

public interface CouponsListRequest$CouponsListResponse extends BRModelResponse<CouponsList> {

    public void onResponse2(CouponsList couponsList);
}
