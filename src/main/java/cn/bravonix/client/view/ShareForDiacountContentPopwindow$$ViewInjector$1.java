/*
 * Debounced click handler for the cancel view of the content share popup; ButterKnife's inject
 * attaches it, and a click dismisses the popup through cancel.
 */
package cn.bravonix.client.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareForDiacountContentPopwindow$$ViewInjector$1 extends DebouncingOnClickListener {
    final ShareForDiacountContentPopwindow target;


    ShareForDiacountContentPopwindow$$ViewInjector$1(ShareForDiacountContentPopwindow target) {
      this.target = target;
    }


    @Override public void doClick(View view) {
      this.target.cancel();
    }
  
}
