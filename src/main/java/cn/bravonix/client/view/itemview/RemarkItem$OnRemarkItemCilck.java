/*
 * Callback run after a RemarkItem click; it receives the item once its selection has flipped.
 */
package cn.bravonix.client.view.itemview;

import android.view.View;

public interface RemarkItem$OnRemarkItemCilck {
	public void onRemarkItemClick(View v);
}
