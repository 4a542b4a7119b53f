/* Small working replacement for kankan.wheel's NumericWheelAdapter: the app's own adapter (ui.view.wheel) under the names the older code calls (c = item layout, d = item text id). */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter extends cn.bravonix.client.ui.view.wheel.adapters.NumericWheelAdapter {

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context, minValue, maxValue, format);
    }

    public void c(int itemResourceId) {
        setItemResource(itemResourceId);
    }

    public void d(int itemTextResourceId) {
        setItemTextResource(itemTextResourceId);
    }
}
