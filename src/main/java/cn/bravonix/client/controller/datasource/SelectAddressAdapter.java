package cn.bravonix.client.controller.datasource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CommonAddress;

import java.util.List;

/**
 * Adapter for the used addresses of the older address picker. A single click handler serves every
 * row: the address body and the favourite star each carry their row position in their tag, and
 * the listener tells them apart by view id.
 */
public class SelectAddressAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<CommonAddress> addresses;
    private OnItemContentViewClick clickListener;

    public SelectAddressAdapter(Context context, List<CommonAddress> addresses) {
        this.addresses = addresses;
        this.inflater = LayoutInflater.from(context);
    }

    public CommonAddress getAddress(int position) {
        return addresses.get(position);
    }

    public void setAddresses(List<CommonAddress> addresses) {
        // This does not redraw the list; the caller notifies the adapter afterwards.
        this.addresses = addresses;
    }

    public void setOnItemContentViewClick(OnItemContentViewClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return getAddress(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_edit_address, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CommonAddress item = addresses.get(position);
        holder.content.setText(item.getAddress());
        // Favourite 0 is a plain used address; any other value is a favourite.
        if (item.getFavourite() == 0) {
            holder.favourite.setImageResource(R.drawable.ic_stars_unpressed);
        } else {
            holder.favourite.setImageResource(R.drawable.ic_stars_pressed);
        }

        // Listener and position tag are set again on each bind, so a recycled row reports its
        // current position.
        holder.content.setOnClickListener(this);
        holder.favourite.setOnClickListener(this);
        holder.content.setTag(position);
        holder.favourite.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_content:
            case R.id.favourite_img:
                // Clicks are ignored while no listener is set.
                if (clickListener != null) {
                    clickListener.onItemContentClick(v);
                }
                break;
        }
    }

    static class ViewHolder {
        TextView content;
        ImageView favourite;

        ViewHolder(View view) {
            content = (TextView) view.findViewById(R.id.address_content);
            favourite = (ImageView) view.findViewById(R.id.favourite_img);
        }
    }

    public interface OnItemContentViewClick {
        /**
         * Receives clicks on a row's address body or favourite star. The view's tag holds the row
         * position.
         */
        void onItemContentClick(View v);
    }
}
