/*
 * Click listener on one row's icon, holding the row position from when the row was bound. Outside
 * edit mode, clicks are ignored; otherwise the adapter deletes that driver with the success toast
 * enabled.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;

class CollectDriverFragment$CollectDriverAdapter$1 implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    // 非编辑模式下不让删除
    if (!adapter.activity.isEditing()) {
      return;
    }
    adapter.deleteDriver(position, false);
  }

  final CollectDriverFragment$CollectDriverAdapter adapter;
  final int position;

  CollectDriverFragment$CollectDriverAdapter$1(final CollectDriverFragment$CollectDriverAdapter adapter, final int position) {
    this.adapter = adapter;
    this.position = position;
  }
}
