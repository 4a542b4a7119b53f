/*
 * Debounced click handler on the agreement text that calls RegisterActivity.serviceAgreement to
 * open the agreement page.
 */
package cn.bravonix.client.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ServiceAgreementListener extends DebouncingOnClickListener {
  private final RegisterActivity target;

  ServiceAgreementListener(RegisterActivity target) {
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.serviceAgreement();
  }
}
