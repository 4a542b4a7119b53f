/*
 * Debounced click handler attached to the share_qq_btn view; a click calls qqShareFriend, which
 * starts a QQ share with the popup's title, summary, link and image URL.
 */
package cn.bravonix.client.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareForDiacountContentPopwindow$$ViewInjector$4 extends DebouncingOnClickListener {
    final ShareForDiacountContentPopwindow target;


    ShareForDiacountContentPopwindow$$ViewInjector$4(ShareForDiacountContentPopwindow target) {
      this.target = target;
    }


    @Override public void doClick(View view) {
      this.target.qqShareFriend();
    }
  
}
