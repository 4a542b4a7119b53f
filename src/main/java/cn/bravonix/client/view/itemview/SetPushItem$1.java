/*
 * Click handler for a SetPushItem. It flips the icon's selection first, so the label refresh and
 * the listener both see the new state, and then notifies the listener with the item.
 */
package cn.bravonix.client.view.itemview;

import android.text.TextUtils;
import android.view.View;

class SetPushItem$1 implements View.OnClickListener {
	final SetPushItem item;

	SetPushItem$1(SetPushItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.iconView.setSelected(!item.iconView.isSelected());
		refreshText();
		if (item.listener != null) {
			item.listener.onRemarkItemClick(item);
		}
	}

	/**
	 * Swaps the label only when the default text is empty and both other texts are set; with a
	 * default text, the label keeps it.
	 */
	private void refreshText() {
		if (TextUtils.isEmpty(item.defaultText)) {
			if (!TextUtils.isEmpty(item.clickText)
					&& !TextUtils.isEmpty(item.notClickText)) {
				if (item.iconView.isSelected()) {
					item.textView.setText(item.clickText);
				} else {
					item.textView.setText(item.notClickText);
				}
			}
		}
	}
}
