/*
 * Click listener for the month option of an AccountSaveMoneyPopwindow; each debounced click is
 * passed to the popup's month() method.
 */
package cn.bravonix.client.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AccountSaveMoneyPopwindow$$ViewInjector$2 extends DebouncingOnClickListener {
  final AccountSaveMoneyPopwindow popwindow;

  AccountSaveMoneyPopwindow$$ViewInjector$2(AccountSaveMoneyPopwindow popwindow) {
    this.popwindow = popwindow;
  }

  @Override public void doClick(View view) {
    popwindow.month();
  }
}
