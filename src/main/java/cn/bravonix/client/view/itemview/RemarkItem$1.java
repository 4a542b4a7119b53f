/*
 * Click handler for a RemarkItem. Each click flips the selection of the item's right icon, updates
 * the label to match, and then calls the item's listener, passing the item itself.
 */
package cn.bravonix.client.view.itemview;

import android.text.TextUtils;
import android.view.View;

class RemarkItem$1 implements View.OnClickListener {
	final RemarkItem remarkItem;

	RemarkItem$1(RemarkItem remarkItem) {
		this.remarkItem = remarkItem;
	}

	/**
	 * The label swaps only when no default text is set and both the click and not-click texts are
	 * non-empty; otherwise it is left alone.
	 */
	private void refreshText() {
		if (TextUtils.isEmpty(remarkItem.defaultText)) {
			if (!TextUtils.isEmpty(remarkItem.clickText)
					&& !TextUtils.isEmpty(remarkItem.notClickText)) {
				if (remarkItem.selectIcon.isSelected()) {
					remarkItem.textView.setText(remarkItem.clickText);
				} else {
					remarkItem.textView.setText(remarkItem.notClickText);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Toggling first means both the label refresh and the listener see the new state.
		remarkItem.selectIcon.setSelected(!remarkItem.selectIcon.isSelected());
		refreshText();
		if (remarkItem.listener != null) {
			remarkItem.listener.onRemarkItemClick(remarkItem);
		}
	}
}
