/*
 * Click listener for the week option of an AccountSaveMoneyPopwindow; each debounced click is
 * passed to the popup's week() method.
 */
package cn.bravonix.client.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AccountSaveMoneyPopwindow$$ViewInjector$1 extends DebouncingOnClickListener {
  final AccountSaveMoneyPopwindow popwindow;

  AccountSaveMoneyPopwindow$$ViewInjector$1(AccountSaveMoneyPopwindow popwindow) {
    this.popwindow = popwindow;
  }

  @Override public void doClick(View view) {
    popwindow.week();
  }
}
