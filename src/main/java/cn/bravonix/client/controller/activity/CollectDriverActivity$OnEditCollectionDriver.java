/*
 * Edit-mode callback with no argument, so implementers read the state through isEditing.
 */
package cn.bravonix.client.controller.activity;

public interface CollectDriverActivity$OnEditCollectionDriver {
	void onEditingChanged();
}
