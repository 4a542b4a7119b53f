package cn.bravonix.client.ui.view.wheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.client.ui.view.wheel.WheelAdapter;

/**
 * Wheel adapter that shows each item as text. Items are inflated from the item resource and the
 * text goes into the view with the item text resource id; with no item resource a plain TextView
 * is used.
 */
public abstract class AbstractWheelTextAdapter implements WheelAdapter {

    protected Context context;

    private int itemResourceId;
    private int itemTextResourceId;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns text for specified item
     * @param index the item index
     * @return the text of specified items
     */
    protected abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        CharSequence text = getItemText(index);
        return text == null ? null : text.toString();
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            String item = getItem(i);
            if (item != null && item.length() > max) {
                max = item.length();
            }
        }
        return max;
    }

    /**
     * 生成第index项的View
     */
    public View getItemView(int index) {
        View view;
        TextView textView;
        if (itemResourceId != 0) {
            view = LayoutInflater.from(context).inflate(itemResourceId, null);
            textView = (TextView) (itemTextResourceId != 0 ? view.findViewById(itemTextResourceId) : view);
        } else {
            textView = new TextView(context);
            textView.setGravity(android.view.Gravity.CENTER);
            textView.setTextSize(18);
            textView.setPadding(0, 12, 0, 12);
            view = textView;
        }
        textView.setText(getItemText(index));
        return view;
    }
}
