/*
 * Text watcher attached to the security-code field in bindListeners; all three callbacks are
 * empty, so edits there trigger no action.
 */
package cn.bravonix.client.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SecurityCodeTextWatcher implements TextWatcher {
  private final RegisterActivity target;

  SecurityCodeTextWatcher(RegisterActivity target) {
    this.target = target;
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void afterTextChanged(Editable s) {
  }
}
