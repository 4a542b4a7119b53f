/*
 * Debounced click handler for the second button, set up by the injector; each accepted click calls
 * the fragment's cancel method, which closes the screen without sending anything.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelOrderFragment$$ViewInjector$2 extends DebouncingOnClickListener {
      final CancelOrderFragment target;

    CancelOrderFragment$$ViewInjector$2(CancelOrderFragment target) {
      this.target = target;
    }

    @Override public void doClick(
      View view
    ) {
      target.cancel();
    }
  }
