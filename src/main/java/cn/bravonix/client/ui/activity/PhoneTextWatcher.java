/*
 * Keeps the clear-phone icon's visibility in step with the phone field by calling updateClearPhone
 * after every edit; the other callbacks are empty.
 */
package cn.bravonix.client.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
  private final RegisterActivity target;

  PhoneTextWatcher(RegisterActivity target) {
    this.target = target;
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void afterTextChanged(Editable s) {
    // Runs after the change is applied, so an edit that deletes the last digit hides the icon.
    target.updateClearPhone();
  }
}
