/*
 * Click handler that sends the position stored in the item's container tag to the item's listener.
 */
package cn.bravonix.client.view.itemview;

import android.view.View;

class ServiceMsgItem$1 implements View.OnClickListener {
	final ServiceMsgItem item;

	ServiceMsgItem$1(ServiceMsgItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item.listener != null) {
			// The tag is cast to Integer, so whenever a listener is set, setItemTag must be called
			// before any click.
			item.listener
					.onItemClick(((Integer) item.container
							.getTag()).intValue());
		}
	}
}
