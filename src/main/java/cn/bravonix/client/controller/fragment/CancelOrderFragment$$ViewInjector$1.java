/*
 * Debounced click handler for the confirm button, set up by the ButterKnife injector, which passes
 * each accepted click to the fragment's CancelOrder method.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelOrderFragment$$ViewInjector$1 extends DebouncingOnClickListener {
      final CancelOrderFragment target;

    CancelOrderFragment$$ViewInjector$1(CancelOrderFragment target) {
      this.target = target;
    }

    @Override public void doClick(
      View view
    ) {
      target.CancelOrder();
    }
  }
