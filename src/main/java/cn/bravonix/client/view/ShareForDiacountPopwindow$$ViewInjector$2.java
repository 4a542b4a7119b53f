/*
 * Debounced click handler for the share_boutton view; a click calls share, which dismisses the
 * popup and then tells the listener to share.
 */
package cn.bravonix.client.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareForDiacountPopwindow$$ViewInjector$2 extends DebouncingOnClickListener {
    final ShareForDiacountPopwindow target;


    ShareForDiacountPopwindow$$ViewInjector$2(ShareForDiacountPopwindow target) {
      this.target = target;
    }


    @Override public void doClick(View view) {
      this.target.share();
    }
  
}
