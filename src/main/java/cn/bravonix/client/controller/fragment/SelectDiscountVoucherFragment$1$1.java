/*
 * Captures the generic type UserAffirmCoupons, so getType() can give Gson the exact type to parse
 * a coupon-list response into.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.mode.UserAffirmCoupons;

import com.google.gson.reflect.TypeToken;

class SelectDiscountVoucherFragment$1$1 extends TypeToken<UserAffirmCoupons> {
    final SelectDiscountVoucherFragment$1 responseCallback;

    SelectDiscountVoucherFragment$1$1(SelectDiscountVoucherFragment$1 responseCallback) {
        this.responseCallback = responseCallback;
    }
}
