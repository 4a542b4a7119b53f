/*
 * Puts CommonAddress entries into select_address_item rows, showing the address text and the
 * remark text. A recycled row is reused through a ViewHolder stored as its view tag. A tap on a
 * row's root layout is passed, with the row position, to an optional OnItemContentViewClick.
 * setAddresses only swaps the list, so the view shows the new list only after
 * notifyDataSetChanged.
 */
package cn.bravonix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CommonAddress;

import java.util.List;

/**
 * <p/>
 * 常用地址选择器adapter
 */
public class SelectAddressAdapter extends BaseAdapter implements View.OnClickListener {

    private List<CommonAddress> addresses;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Optional; it stays null until setItemClickListener is called, and taps are then ignored.
     */
    private SelectAddressAdapter.OnItemContentViewClick itemClickListener;


    public SelectAddressAdapter(Context context, List<CommonAddress> addresses) {
        this.addresses = addresses;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    public void setItemClickListener(OnItemContentViewClick itemContentViewClick) {
        itemClickListener = itemContentViewClick;
    }

    public void setAddresses(List<CommonAddress> addresses) {
        this.addresses = addresses;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommonAddress item = addresses.get(position);
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Inflates against the parent without attaching, so the parent's layout params apply
            // while the list attaches the row itself.
            convertView = inflater.inflate(R.layout.select_address_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Relies on every recycled view having come from this method, which is where the
            // ViewHolder tag gets set.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.addressText.setText(item.getAddress());
        viewHolder.remarkText.setText(item.getAddressremark());
        // A new listener is set on each bind, so a recycled row reports its current position and
        // not the one it was first created for.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemContentClick(position);
                }
            }
        });
        return convertView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Caches the findViewById results so a recycled row skips the lookups; the IDs must exist in
     * select_address_item.
     */
    public  class ViewHolder {
        public  RelativeLayout rootLayout;
        public  ImageView iconView;
        public  TextView addressText;
        public  TextView remarkText;
        public ViewHolder(View view) {
            rootLayout = (RelativeLayout) view.findViewById(R.id.remark_item);
            iconView = (ImageView) view.findViewById(R.id.remark_icon);
            addressText = (TextView) view.findViewById(R.id.remark_text);
            remarkText = (TextView) view.findViewById(R.id.remark_explain_text);
        }
    }

    public static interface OnItemContentViewClick {
        void onItemContentClick(int position);
    }

}
