/*
 * Listener for the list's load-more start: while pages remain, it requests the next page, and the
 * response handler appends that page's results.
 */
package cn.bravonix.client.controller.fragment;

import zrc.widget.ZrcListView;

class AccountSaveMoneyFragment$2 implements ZrcListView.OnStartListener {
    final AccountSaveMoneyFragment fragment;

    AccountSaveMoneyFragment$2(AccountSaveMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

        // pageCount comes from the last response; with pageIndex 3 and pageCount 3 no request is
        // made and q() is called on the list instead.
        if (fragment.pageIndex < fragment.pageCount) {
            fragment.pageIndex++;
            fragment.loadData();
        } else {
            fragment.mListView.q();
        }
    }
}
