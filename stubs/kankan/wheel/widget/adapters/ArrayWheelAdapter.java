/* Small working replacement for kankan.wheel's ArrayWheelAdapter: the app's own adapter (ui.view.wheel) under the names the older code calls (c = item layout, d = item text id). */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends cn.bravonix.client.ui.view.wheel.adapters.ArrayWheelAdapter<T> {

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context, items);
    }

    public void c(int itemResourceId) {
        setItemResource(itemResourceId);
    }

    public void d(int itemTextResourceId) {
        setItemTextResource(itemTextResourceId);
    }
}
