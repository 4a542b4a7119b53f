/*
 * Callback told each time the address screen switches editing on or off.
 */
package cn.bravonix.client.controller.activity;

public interface CollectAddressActivity$OnEditAddress {
	void onEditStateChanged(boolean isEditing);
}
