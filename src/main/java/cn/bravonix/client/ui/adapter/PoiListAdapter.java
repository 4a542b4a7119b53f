/*
 * Shows a list of CommonAddress entries, one poi_list_item row per position. The row view fills
 * itself from its address, and then the row icon gets the placeholder image. The list is held by
 * reference: setAddresses and setData replace it, and refreshData makes the attached view redraw
 * from whatever list is held at that point.
 */
package cn.bravonix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.ui.view.PoiListItemView;

import java.util.HashMap;
import java.util.List;

/**
 * Poi地址列表适配器
 */
public class PoiListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Holds only the icon of the row built most recently, because each getView call overwrites it.
     */
    private ImageView iconView;
    /**
     * Must be non-null before the list is shown, since getCount reads its size directly.
     */
    private List<CommonAddress> addresses;
    private Context context;
    private int placeholderRes;

    public PoiListAdapter(Context context, List<CommonAddress> addresses, int placeholderRes) {
        this.context = context;
        this.addresses = addresses;
        this.placeholderRes = placeholderRes;
    }

    public List<CommonAddress> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<CommonAddress> addresses) {
        this.addresses = addresses;
    }

    public void setData(List<CommonAddress> addresses) {
        setAddresses(addresses);
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<HashMap<String, String>> list) {
        // Redraws from the addresses field; the rows come from that field and not from the
        // argument.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return getAddress(position);
    }

    public CommonAddress getAddress(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row for every position rather than reusing convertView.
        View view = View.inflate(context, R.layout.poi_list_item, null);
        iconView = (ImageView) view.findViewById(R.id.list_item_icon);

        CommonAddress address = getAddress(position);

        if (address != null) {
            bindItem(position, view, address);
        }
        // Runs after binding, so every row ends with placeholderRes in its icon, whether or not
        // the address was null.
        iconView.setImageResource(placeholderRes);
        return view;
    }

    /**
     * The cast requires the root of poi_list_item to be a PoiListItemView, otherwise a
     * ClassCastException is thrown.
     */
    private void bindItem(int position, View view, CommonAddress address) {
        ((PoiListItemView)view).build(address);
    }

    @Override
    public void onClick(View view) {
    }

}
