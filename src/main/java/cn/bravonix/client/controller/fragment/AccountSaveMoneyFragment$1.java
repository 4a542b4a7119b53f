/*
 * Listener for the list's refresh start: it goes back to page 1 and reloads, which makes the
 * response handler replace the list instead of appending to it.
 */
package cn.bravonix.client.controller.fragment;

import zrc.widget.ZrcListView;

class AccountSaveMoneyFragment$1 implements ZrcListView.OnStartListener {
    final AccountSaveMoneyFragment fragment;

    AccountSaveMoneyFragment$1(AccountSaveMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.pageIndex = 1;
        fragment.loadData();
    }
}
