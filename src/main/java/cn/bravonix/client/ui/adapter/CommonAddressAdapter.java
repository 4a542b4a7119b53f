/*
 * Lists saved addresses, each row with a delete button shown only in edit mode and a clickable
 * address area. Rows are recycled through a ViewHolder kept in the row's tag, and the adapter
 * itself is the click listener for both controls, tagging each with its row position. Clicks are
 * passed on to one OnItemContentViewClick callback, which can read the position from the clicked
 * view's tag and tell the two controls apart by id.
 */
package cn.bravonix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CommonAddress;

import java.util.List;

/**
 * <ul>
 * 常用地址列表适配器
 * </ul>
 */
public class CommonAddressAdapter extends BaseAdapter implements View.OnClickListener{
    private LayoutInflater inflater;
    private List<CommonAddress> addresses;
    private OnItemContentViewClick itemContentViewClickListener;
    /**
     * Defaults to false; while true, delete buttons are visible and clicks on the address area are
     * swallowed.
     */
    private boolean editMode = false;
    
    public CommonAddressAdapter(Context context, List<CommonAddress> addresses) {
        this.inflater = LayoutInflater.from(context);
        this.addresses = addresses;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Redraws the visible rows so delete-button visibility follows the new mode.
        notifyDataSetChanged();
    }
    
    public void setItemContentViewClickListener(
            OnItemContentViewClick itemContentViewClickListener) {
        this.itemContentViewClickListener = itemContentViewClickListener;
        
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but getItem and getView still index the list directly.
        return addresses == null ? 0 : addresses.size();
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
        CommonAddress address = addresses.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_address_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        holder.nameView.setText(address.getAddress());
        holder.addressView.setText(address.getAddressremark());
        if(editMode){
            holder.deleteButton.setVisibility(View.VISIBLE);
        }else{
            holder.deleteButton.setVisibility(View.GONE);
        }
        holder.deleteButton.setOnClickListener(this);
        holder.addressLayout.setOnClickListener(this);
        
        // Tags are reset on every bind because a recycled row still carries the position it showed
        // before.
        holder.deleteButton.setTag(position);
        holder.addressLayout.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Delete clicks are forwarded in any mode, address clicks only outside edit mode; with no
        // callback registered, both are ignored.
        switch (v.getId()) {
            case R.id.list_item_delete:
                if(itemContentViewClickListener != null){
                    itemContentViewClickListener.onItemClick(v);
                }
                break;
            case R.id.poilist_address:
                if(!editMode && itemContentViewClickListener != null){
                    itemContentViewClickListener.onItemClick(v);
                }
                break;
            default:
                break;
        }
        
    }
    
    /**
     * Looks up the row's four child views once per inflated row so getView can rebind without
     * searching again.
     */
    static class ViewHolder {
        public TextView nameView;
        public TextView addressView;
        public Button deleteButton;
        public LinearLayout addressLayout;


        public ViewHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.poilist_item_name);
            addressView = (TextView) convertView.findViewById(R.id.poilist_item_address);
            deleteButton = (Button) convertView.findViewById(R.id.list_item_delete);
            addressLayout = (LinearLayout) convertView.findViewById(R.id.poilist_address);
        }
    }
    
    public interface OnItemContentViewClick{
        void onItemClick(View view);
    }
    
}
