/*
 * Connects DispatchDriverActivity to its inflated layout. The constructor finds each required view
 * under source by id, casts it into the matching field of target, and attaches click listeners
 * that call the activity's cancelOrder, onClick and back methods. The four clickable views are
 * also kept in private fields so unbind can detach their listeners later. The constructor runs on
 * the UI thread once the layout exists. unbind may run only once, and after it the target's view
 * fields are null.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

import com.baidu.mapapi.map.MapView;

public class DispatchDriverActivity_ViewBinding<T extends DispatchDriverActivity>
        implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here is what marks the bindings as
     * already released.
     */
    protected T target;

    /**
     * Held only so unbind can remove the listener; the same holds for the other three View fields.
     */
    private View viewCancelOrder;

    private View viewBack;

    private View viewTip;

    private View viewAddTip;

    @UiThread
    public DispatchDriverActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, and the quoted text names the field or method in that error.
        target.mWaitTimeView = Utils.findRequiredViewAsType(source, R.id.tv_waitTime, "field 'mWaitTimeView'", TextView.class);
        target.mWaitTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_watiMessage, "field 'mWaitTimeTextView'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.fragment_dispatch_mapview, "field 'mMapView'", MapView.class);
        target.mTvHintMessage = Utils.findRequiredViewAsType(source, R.id.tv_hintMessage, "field 'mTvHintMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_right_button, "field 'mCancelOrder' and method 'cancelOrder'");
        target.mCancelOrder = Utils.castView(view, R.id.common_right_button, "field 'mCancelOrder'", Button.class);
        viewCancelOrder = view;
        // Butter Knife's debouncing listener drops further clicks on any bound view until its
        // posted re-enable runs, so a fast double tap reaches cancelOrder once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelOrder();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_tip, "field 'mIvTip' and method 'onClick'");
        target.mIvTip = Utils.castView(view, R.id.iv_tip, "field 'mIvTip'", ImageView.class);
        viewTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mIvAddTipMessage = Utils.findRequiredViewAsType(source, R.id.iv_addTipMessage, "field 'mIvAddTipMessage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_addTip, "field 'mRlAddTip' and method 'onClick'");
        target.mRlAddTip = Utils.castView(view, R.id.rl_addTip, "field 'mRlAddTip'", RelativeLayout.class);
        viewAddTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mViewCircle = Utils.findRequiredView(source, R.id.view_circle, "field 'mViewCircle'");
        // The back button has no field on the activity, so only its listener is bound and its view
        // is kept for unbind.
        view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWaitTimeView = null;
        target.mWaitTimeTextView = null;
        target.mMapView = null;
        target.mTvHintMessage = null;
        target.mCancelOrder = null;
        target.mTitle = null;
        target.mIvTip = null;
        target.mTvTip = null;
        target.mIvAddTipMessage = null;
        target.mRlAddTip = null;
        target.mViewCircle = null;

        // The listeners capture target, so they are removed before the references are dropped;
        // otherwise the views would keep the activity reachable through them.
        viewCancelOrder.setOnClickListener(null);
        viewCancelOrder = null;
        viewTip.setOnClickListener(null);
        viewTip = null;
        viewAddTip.setOnClickListener(null);
        viewAddTip = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }
}
