/*
 * Binds the discount popup's layout: it stores the share_price text view in mShareBagView and
 * attaches debounced listeners to the close and share buttons. The constructor runs this before
 * refreshShareBagText, which needs the field set.
 */
package cn.bravonix.client.view;

import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bravonix.client.R;

public class ShareForDiacountPopwindow$$ViewInjector {

  
    /** Binds the view field and click handlers of the target. **/  
    public static void inject(ButterKnife.Finder finder, final ShareForDiacountPopwindow target, Object source) {
      target.mShareBagView = (TextView) finder.findRequiredView(source, R.id.share_price, "field 'mShareBagView'");
      finder.findRequiredView(source, R.id.close, "method 'closeSelf'")
          .setOnClickListener( new ShareForDiacountPopwindow$$ViewInjector$1(target) ); 
      finder.findRequiredView(source, R.id.share_boutton, "method 'share'")
          .setOnClickListener( new ShareForDiacountPopwindow$$ViewInjector$2(target) ); 

    }

    /** Clears the injected view field. **/  
    public static void reset(ShareForDiacountPopwindow target) {
      // Drops the popup's reference to the text view.
      target.mShareBagView = null;
    }

  
}
