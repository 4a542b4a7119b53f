/*
 * Receives a newly chosen period from the activity and resets the list, so that later loads ask
 * for that period.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.controller.activity.AccountSaveMoneyActivity;

class AccountSaveMoneyFragment$3 implements AccountSaveMoneyActivity.OnChangeAccountDetail {
    /**
     * Scrolls to the top, empties the shared details list and gives it to the adapter, then calls
     * r() on the list, the same call setListeners makes before the first load.
     */
    private void refreshDetails() {
        fragment.mListView.setSelection(0);
        fragment.details.clear();
        fragment.adapter.setItems(fragment.details);
        fragment.mListView.r();
    }

    @Override
    public void onSaveMoneySelected(int period) {
        // Set before the reset, so any loadData call made afterwards sends the new period.
        fragment.period = period;
        refreshDetails();
    }

    final AccountSaveMoneyFragment fragment;

    AccountSaveMoneyFragment$3(AccountSaveMoneyFragment fragment) {
        this.fragment = fragment;
    }
}
