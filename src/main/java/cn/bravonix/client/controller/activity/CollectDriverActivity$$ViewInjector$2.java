/*
 * Click handler for the title bar's left button; each accepted click calls jumpToMainActivity,
 * which finishes the driver activity.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CollectDriverActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  CollectDriverActivity$$ViewInjector$2(CollectDriverActivity activity) {
    this.activity = activity;
  }

  final CollectDriverActivity activity;

  @Override public void doClick(View view) {
    activity.jumpToMainActivity();
  }
}
