/*
 * Debounced click handler attached to the share_wechat_btn view; a click calls shareWechat, which
 * sends a WeChat share to the session scene when WeChat is installed.
 */
package cn.bravonix.client.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareForDiacountContentPopwindow$$ViewInjector$2 extends DebouncingOnClickListener {
    final ShareForDiacountContentPopwindow target;


    ShareForDiacountContentPopwindow$$ViewInjector$2(ShareForDiacountContentPopwindow target) {
      this.target = target;
    }


    @Override public void doClick(View view) {
      this.target.shareWechat();
    }
  
}
