/*
 * Callback run after a SetPushItem click; it receives the item after its icon selection has
 * flipped.
 */
package cn.bravonix.client.view.itemview;

import android.view.View;

public interface SetPushItem$OnRemarkItemCilck {
	public void onRemarkItemClick(View v);
}
