/*
 * Answers the contact dialog's two actions. One opens the system contact picker. The other stores
 * the entered phone on the row the dialog was opened for.
 */
package cn.bravonix.client.controller.datasource;

import android.content.Intent;
import android.provider.ContactsContract;

import cn.bravonix.client.ui.dialog.DialogContactPerson;

class CommonRouteContactPickListener implements DialogContactPerson.OnDialogClick {

	final CommonRouteAddressAdapter adapter;

	CommonRouteContactPickListener(CommonRouteAddressAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onOpenContactPerson() {
		// The row position is used as the request code, so the fragment can tell which row a
		// picked contact belongs to.
		int position = adapter.contactDialog.getPosition();
		Intent contactIntent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		adapter.fragment.startActivityForResult(contactIntent, position);
	}

	@Override
	public void onOk(String phone) {
		adapter.contactDialog.dismiss();
		adapter.setContactPhone(adapter.contactDialog.getPosition(), phone);
	}
}
