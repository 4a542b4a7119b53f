/*
 * Click handler for the title bar's right button that passes each accepted click to
 * editCollectionDriver, which toggles the driver screen's edit mode.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CollectDriverActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  CollectDriverActivity$$ViewInjector$1(CollectDriverActivity activity) {
    this.activity = activity;
  }

  final CollectDriverActivity activity;

  @Override public void doClick(View view) {
    activity.editCollectionDriver();
  }
}
