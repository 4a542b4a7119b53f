/*
 * Wires the four buttons of the content share layout to the popup's methods, with one listener
 * class per button and each holding the same target popup. The popup's constructor runs this
 * through ButterKnife.inject right after inflating its layout, passing the inflated view as the
 * lookup source.
 */
package cn.bravonix.client.view;

import butterknife.ButterKnife;

import cn.bravonix.client.R;

public class ShareForDiacountContentPopwindow$$ViewInjector {

  
    /** Binds the click handlers of the target to its views. **/  
    public static void inject(ButterKnife.Finder finder, final ShareForDiacountContentPopwindow target, Object source) {
      // findRequiredView throws with the quoted description if the layout lacks the id, so a
      // missing button stops injection rather than leaving a click unbound.
      finder.findRequiredView(source, R.id.cancel, "method 'cancel'")
          .setOnClickListener( new ShareForDiacountContentPopwindow$$ViewInjector$1(target) ); 
      finder.findRequiredView(source, R.id.share_wechat_btn, "method 'shareWechat'")
          .setOnClickListener( new ShareForDiacountContentPopwindow$$ViewInjector$2(target) ); 
      finder.findRequiredView(source, R.id.share_friend_btn, "method 'shareFriend'")
          .setOnClickListener( new ShareForDiacountContentPopwindow$$ViewInjector$3(target) ); 
      finder.findRequiredView(source, R.id.share_qq_btn, "method 'qqShareFriend'")
          .setOnClickListener( new ShareForDiacountContentPopwindow$$ViewInjector$4(target) ); 

    }

    /** No view fields are injected, so there is nothing to reset. **/  
    public static void reset(ShareForDiacountContentPopwindow target) {
    }

  
}
