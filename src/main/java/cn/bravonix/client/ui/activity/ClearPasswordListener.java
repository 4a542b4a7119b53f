/*
 * Debounced click handler that passes a click on the clear-password icon to
 * RegisterActivity.clearPassword, which empties the password field.
 */
package cn.bravonix.client.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClearPasswordListener extends DebouncingOnClickListener {
  private final RegisterActivity target;

  ClearPasswordListener(RegisterActivity target) {
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.clearPassword();
  }
}
