package cn.bravonix.client.mode;

import java.util.List;

/**
 * 确认订单可用优惠券: one page of the coupons that the server offers for an order, read by Gson
 * from the order coupon list's answer (keys pageIndex, pageSize, total, coupons).
 */
public class UserAffirmCoupons {

    private int pageIndex;
    private int pageSize;
    private int total;
    private List<Discount> coupons;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public List<Discount> getCoupons() {
        return coupons;
    }
}
