/*
 * Click handler for the title bar's right button that passes each accepted click to the activity's
 * edit toggle, EditCollectAddress.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CollectAddressActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  CollectAddressActivity$$ViewInjector$1(CollectAddressActivity activity) {
    this.activity = activity;
  }

  final CollectAddressActivity activity;

  @Override public void doClick(View view) {
    activity.EditCollectAddress();
  }
}
