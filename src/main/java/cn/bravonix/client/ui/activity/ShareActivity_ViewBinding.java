/*
 * Binds the six ShareActivity view fields by id from a root view for ButterKnife, and clears them
 * again on unbind.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted field name appears in that error.
    target.mWeChat = Utils.findRequiredViewAsType(source, R.id.share_wechat, "field 'mWeChat'", TextView.class);
    target.mFriend = Utils.findRequiredViewAsType(source, R.id.share_friend, "field 'mFriend'", TextView.class);
    target.mQQFriend = Utils.findRequiredViewAsType(source, R.id.qq_share_friend, "field 'mQQFriend'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back_barbutton, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWeChat = null;
    target.mFriend = null;
    target.mQQFriend = null;
    target.mBack = null;
    target.mTitle = null;
    target.mWebView = null;

    this.target = null;
  }
}
