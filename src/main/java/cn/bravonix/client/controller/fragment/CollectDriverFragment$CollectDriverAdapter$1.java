package cn.bravonix.client.controller.fragment;

import android.view.View;

class CollectDriverFragment$CollectDriverAdapter$1 implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    adapter.deleteDriver(position, adapter.activity.isEditing());
  }

  final CollectDriverFragment$CollectDriverAdapter adapter;
  final int position;

  CollectDriverFragment$CollectDriverAdapter$1(final CollectDriverFragment$CollectDriverAdapter adapter, final int position) {
    this.adapter = adapter;
    this.position = position;
  }
}
