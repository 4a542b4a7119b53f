/*
 * Callback that receives the position set by setItemTag when a ServiceMsgItem's container is
 * clicked.
 */
package cn.bravonix.client.view.itemview;

public abstract interface ServiceMsgItem$OnItemClick
{
  public abstract void onItemClick(int position);
}
