/*
 * Callback that receives the tab index an OrdersTabView reports when a tab is clicked.
 */
package cn.bravonix.client.view;

public interface OrdersTabView$OnOrderTabChange {
	void onTabChange(int tab);
}
