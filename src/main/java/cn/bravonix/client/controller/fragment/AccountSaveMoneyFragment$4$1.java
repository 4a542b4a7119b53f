/*
 * TypeToken subclass whose getType() supplies SaveMoneyDetail as the target type when Gson parses
 * a page response.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.mode.SaveMoneyDetail;

import com.google.gson.reflect.TypeToken;

class AccountSaveMoneyFragment$4$1 extends TypeToken<SaveMoneyDetail> {
    final AccountSaveMoneyFragment$4 listener;

    AccountSaveMoneyFragment$4$1(AccountSaveMoneyFragment$4 listener) {
        super();
        this.listener = listener;
    }
}
