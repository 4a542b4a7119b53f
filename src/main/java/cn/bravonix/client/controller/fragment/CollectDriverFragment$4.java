/*
 * Given to the host activity as its edit listener; each editing change redraws all rows, so every
 * row's icon follows the current mode.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.controller.activity.CollectDriverActivity$OnEditCollectionDriver;

class CollectDriverFragment$4 implements CollectDriverActivity$OnEditCollectionDriver {
  @Override
  public void onEditingChanged() {
    fragment.adapter.notifyDataSetChanged();
  }

  final CollectDriverFragment fragment;

  CollectDriverFragment$4(final CollectDriverFragment fragment) {
    this.fragment = fragment;
  }
}
