/* Small working replacement for kankan.wheel's WheelView: the app's own wheel (ui.view.wheel.WheelView) under the names the older code calls (a = add listener, d = stop scrolling). */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;

public class WheelView extends cn.bravonix.client.ui.view.wheel.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void a(final OnWheelChangedListener listener) {
        addChangingListener(new cn.bravonix.client.ui.view.wheel.OnWheelChangedListener() {
            @Override
            public void onChanged(cn.bravonix.client.ui.view.wheel.WheelView wheel, int oldValue, int newValue) {
                listener.a(WheelView.this, oldValue, newValue);
            }
        });
    }

    public void a(final OnWheelClickedListener listener) {
        addClickingListener(new cn.bravonix.client.ui.view.wheel.OnWheelClickedListener() {
            @Override
            public void onItemClicked(cn.bravonix.client.ui.view.wheel.WheelView wheel, int itemIndex) {
                listener.a(WheelView.this, itemIndex);
            }
        });
    }

    public void d() {
        stopScrolling();
    }
}
