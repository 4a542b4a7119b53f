/*
 * Debounced click handler attached to the share_friend_btn view; a click calls shareFriend, which
 * sends a WeChat share to the timeline scene when WeChat is installed.
 */
package cn.bravonix.client.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareForDiacountContentPopwindow$$ViewInjector$3 extends DebouncingOnClickListener {
    final ShareForDiacountContentPopwindow target;


    ShareForDiacountContentPopwindow$$ViewInjector$3(ShareForDiacountContentPopwindow target) {
      this.target = target;
    }


    @Override public void doClick(View view) {
      this.target.shareFriend();
    }
  
}
