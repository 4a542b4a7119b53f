/*
 * Dismisses the owning popup; initViews attaches it to the contact_popup view, so tapping that
 * view closes the window.
 */
package cn.bravonix.client.view;

import android.view.View;

class ContactDriverPopupWindow$1 implements View.OnClickListener {
    final ContactDriverPopupWindow owner;

    ContactDriverPopupWindow$1(ContactDriverPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
