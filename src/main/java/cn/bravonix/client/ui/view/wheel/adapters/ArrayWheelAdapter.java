/*
 * Supplies wheel items from an array, one per element, using each element's text.
 */
package cn.bravonix.client.ui.view.wheel.adapters;

import android.content.Context;

/**
 * The simple Array wheel adapter
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    // items
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Indexes outside the array give null rather than throwing.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            // CharSequence elements are returned as they are, so styled text is kept; anything
            // else goes through String.valueOf, which gives "null" for a null element.
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return String.valueOf(item);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // A null array counts as no items.
        return items == null ? 0 : items.length;
    }
}
