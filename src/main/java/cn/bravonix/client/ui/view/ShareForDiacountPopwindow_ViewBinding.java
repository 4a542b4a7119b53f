/*
 * Connects ShareForDiacountPopwindow's annotated field and click methods to views in its inflated
 * layout, the class ButterKnife's bind call uses for that target. The constructor fills
 * mShareBagView and attaches debounced click listeners that call share and close; unbind undoes
 * each step and can run only once.
 */
package cn.bravonix.client.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

public class ShareForDiacountPopwindow_ViewBinding<T extends ShareForDiacountPopwindow> implements Unbinder{
    protected T target;

    private View shareView,closeView;

    @UiThread
    public ShareForDiacountPopwindow_ViewBinding(final T target, View source) {
        this.target = target;
        // The findRequired calls throw if the id is missing from the layout, and the string names
        // the field or method in that error.
        target.mShareBagView = Utils.findRequiredViewAsType(source,R.id.share_for_discount_bag,"field 'mShareBagView'",TextView.class);
        shareView = Utils.findRequiredView(source,R.id.share_for_discount_share,"method 'share'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.share();
            }
        });
        closeView = Utils.findRequiredView(source,R.id.share_for_discount_close,"method 'close'");
        closeView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                target.close();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mShareBagView = null;

        // Removing the listeners stops the views from holding a reference to the target popup.
        shareView.setOnClickListener(null);
        shareView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        this.target = null;
    }
}
