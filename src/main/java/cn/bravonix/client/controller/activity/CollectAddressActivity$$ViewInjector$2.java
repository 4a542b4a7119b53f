/*
 * Click handler for the title bar's left button; each accepted click calls jumpToMainActivity,
 * which finishes the address activity.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CollectAddressActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  CollectAddressActivity$$ViewInjector$2(CollectAddressActivity activity) {
    this.activity = activity;
  }

  final CollectAddressActivity activity;

  @Override public void doClick(View view) {
    activity.jumpToMainActivity();
  }
}
