/*
 * Load-more listener: it requests the next page while pageIndex is below pageCount; once pageIndex
 * reaches pageCount (for example 3 of 3), it calls q() on the list instead.
 */
package cn.bravonix.client.controller.fragment;

import zrc.widget.ZrcListView;

class CollectDriverFragment$3 implements ZrcListView.OnStartListener {
  @Override
  public void a() {
    if (fragment.pageIndex < fragment.pageCount) {
      fragment.pageIndex++;
      fragment.loadDrivers();
    } else {
      fragment.mListView.q();
    }
  }

  final CollectDriverFragment fragment;

  CollectDriverFragment$3(final CollectDriverFragment fragment) {
    this.fragment = fragment;
  }
}
