/*
 * Gives Gson the OrderInfo type through TypeToken's subclass capture; OrderDetailResponseListener
 * builds one for each response it parses.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.mode.OrderInfo;

import com.google.gson.reflect.TypeToken;

class OrderInfoTypeToken extends TypeToken<OrderInfo> {

  final OrderDetailResponseListener listener;

  OrderInfoTypeToken(OrderDetailResponseListener listener) {
    this.listener = listener;
  }
}
