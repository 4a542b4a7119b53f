/*
 * Refresh-start listener for the driver list: it resets pageIndex to 1 and reloads, so the reply
 * handler clears the old rows first.
 */
package cn.bravonix.client.controller.fragment;

import zrc.widget.ZrcListView;

class CollectDriverFragment$2 implements ZrcListView.OnStartListener {
  @Override
  public void a() {
    fragment.pageIndex = 1;
    fragment.loadDrivers();
  }

  final CollectDriverFragment fragment;

  CollectDriverFragment$2(final CollectDriverFragment fragment) {
    this.fragment = fragment;
  }
}
