/*
 * Debounced click handler for the close view of the discount popup; a click calls closeSelf, which
 * dismisses the popup and notifies the listener.
 */
package cn.bravonix.client.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareForDiacountPopwindow$$ViewInjector$1 extends DebouncingOnClickListener {
    final ShareForDiacountPopwindow target;


    ShareForDiacountPopwindow$$ViewInjector$1(ShareForDiacountPopwindow target) {
      this.target = target;
    }


    @Override public void doClick(View view) {
      this.target.closeSelf();
    }
  
}
