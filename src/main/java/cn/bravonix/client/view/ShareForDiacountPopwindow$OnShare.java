/*
 * Callbacks a discount popup fires after dismissing itself, one per button.
 */
package cn.bravonix.client.view;

public interface ShareForDiacountPopwindow$OnShare {
		
		public void onCloseClicked();
		public void onShareClicked();
	}
