/*
 * Binds an AccountSaveMoneyPopwindow's two option views. It finds each required view in source and
 * gives it a debouncing listener that calls week() or month(). reset has nothing to clear because
 * no view fields are stored.
 */
package cn.bravonix.client.view;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class AccountSaveMoneyPopwindow$$ViewInjector {
  public static void inject(Finder finder, final AccountSaveMoneyPopwindow target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362593, "method 'week'");
    view.setOnClickListener(
      new AccountSaveMoneyPopwindow$$ViewInjector$1(
        target));
    view = finder.findRequiredView(source, 2131362594, "method 'month'");
    view.setOnClickListener(
      new AccountSaveMoneyPopwindow$$ViewInjector$2(
        target));
  }

  public static void reset(AccountSaveMoneyPopwindow target) {
  }
}
