package cn.bravonix.client.controller.datasource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CommonAddress;

import java.util.List;

/**
 * Search results shown over the map of the older address picker: each row shows an address and
 * its remark. Row clicks are handled by the list view itself.
 */
public class SelectAddressInMapAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CommonAddress> addresses;

    public SelectAddressInMapAdapter(Context context, List<CommonAddress> addresses) {
        this.addresses = addresses;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<CommonAddress> addresses) {
        // This does not redraw the list; the caller notifies the adapter afterwards.
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_address_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommonAddress item = addresses.get(position);
        holder.address.setText(item.getAddress());
        holder.remark.setText(item.getAddressremark());
        return convertView;
    }

    static class ViewHolder {
        TextView address;
        TextView remark;

        ViewHolder(View view) {
            address = (TextView) view.findViewById(R.id.remark_text);
            remark = (TextView) view.findViewById(R.id.remark_explain_text);
        }
    }
}
