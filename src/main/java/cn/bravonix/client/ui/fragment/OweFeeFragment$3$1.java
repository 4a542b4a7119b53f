/*
 * TypeToken subclass whose getType() keeps the generic BRModelPageList<OrderInfo> type, so Gson
 * can parse the paged order response.
 */
package cn.bravonix.client.ui.fragment;

import cn.bravonix.client.mode.BRModelPageList;
import cn.bravonix.client.mode.OrderInfo;

import com.google.gson.reflect.TypeToken;

class OweFeeFragment$3$1 extends TypeToken<BRModelPageList<OrderInfo>> {
    final OweFeeFragment$3 this$1;

    OweFeeFragment$3$1(OweFeeFragment$3 this$1) {
        this.this$1 = this$1;
    }
}
