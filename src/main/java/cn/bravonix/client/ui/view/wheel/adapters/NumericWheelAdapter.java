/*
 * Supplies wheel items for each integer from minValue to maxValue inclusive, where item index i
 * shows minValue + i, formatted with an optional String.format pattern.
 */
package cn.bravonix.client.ui.view.wheel.adapters;

import android.content.Context;

/**
 * Numeric Wheel adapter: the values from minValue to maxValue, each written with format.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private int minValue;
    private int maxValue;

    // format
    private String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // With minValue 0 and format "%02d", index 5 shows "05"; with no format it shows "5".
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Both ends are included, so 1..12 gives 12 items.
        return maxValue - minValue + 1;
    }
}
