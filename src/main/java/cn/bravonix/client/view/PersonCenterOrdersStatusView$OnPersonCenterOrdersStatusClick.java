/*
 * Callback receiving the CLICK_ constant for the order-status entry tapped.
 */
package cn.bravonix.client.view;

public interface PersonCenterOrdersStatusView$OnPersonCenterOrdersStatusClick {
	void onItemClick(int tab);
}
