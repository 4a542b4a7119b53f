/*
 * Callback receiving the CLICK_ constant for the account row a user tapped.
 */
package cn.bravonix.client.view;

public interface PersonCenterAccountView$OnPersonCenterAccountClick {
	void onItemClick(int tab);
}
