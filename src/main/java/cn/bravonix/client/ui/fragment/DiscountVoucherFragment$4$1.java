/*
 * Empty TypeToken subclass whose getType() gives the UserCounpons type, so Gson can parse the
 * coupon response into that class.
 */
package cn.bravonix.client.ui.fragment;

import cn.bravonix.client.mode.UserCounpons;

import com.google.gson.reflect.TypeToken;

class DiscountVoucherFragment$4$1 extends TypeToken<UserCounpons> {
    final DiscountVoucherFragment$4 listener;

    DiscountVoucherFragment$4$1(DiscountVoucherFragment$4 listener) {
        this.listener = listener;
    }
}
