/*
 * Lists an order's address points, one row each. A point without an address shows placeholder text
 * for its slot in gray, with the contact area hidden. A point with an address shows it in another
 * colour, with the contact area visible. The phone appears only when it is set. The adapter holds
 * the caller's list by reference, and setPois swaps it and redraws. Clicks on the delete icon,
 * address area or contact area reach the listener, with the row position in the clicked view's
 * tag.
 */
package cn.bravonix.client.controller.datasource;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;

import java.util.List;

public class MainAddressAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    private List<BRPoi> pois;
    private LayoutInflater inflater;
    /**
     * Optional: while it is null, onClick drops clicks.
     */
    private MainAddressAdapter$OnItemContentViewClick listener;
    public MainAddressAdapter(Context context, List<BRPoi> pois) {
        this.context = context;
        this.pois = pois;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Example with 4 points: row 0 gets close_gray_big, row 3 close_gray, and rows 1 and 2 the
     * enabled delete icon. With one point, row 0 takes the first branch.
     */
    private void updateDeleteIcon(MainAddressAdapter$ViewHolder viewHold, int postion) {
        if (postion == 0) {
            viewHold.deleteAddress.setImageResource(R.drawable.close_gray_big);
        } else if (postion == getCount() - 1) {
            viewHold.deleteAddress.setImageResource(R.drawable.close_gray);
        }else
        {
            viewHold.deleteAddress.setImageResource(R.drawable.icon_delete_enabled);
        }
    }

    private void bindAddress(MainAddressAdapter$ViewHolder viewHold, BRPoi poi) {
        viewHold.address.setText(poi.getDeliverAddress());
        // The colour is set on every bind because a recycled row may still have the gray
        // placeholder colour.
        viewHold.address.setTextColor(context.getResources().getColor(R.color.font_color_nine));
    }
    
    private void bindContent(MainAddressAdapter$ViewHolder viewHolder,BRPoi poi,int position) {
        if (position == 0) {
            viewHolder.address.setText(R.string.pickup_address);
        }
        else if (position == getCount() - 1) {
            viewHolder.address.setText(R.string.deliver_address_first);
        }
        else {
            viewHolder.address.setText(R.string.deliver_address_next);
        }
        // Gray marks the placeholder apart from a real address, whose colour bindAddress sets.
        viewHolder.address.setTextColor(context.getResources().getColor(R.color.gray));
    }

    public BRPoi getPoi(int position){
        return pois.get(position);
    }

    public void setOnItemContentViewClick(MainAddressAdapter$OnItemContentViewClick listener){
        this.listener = listener;
    }

    public void setPois(List<BRPoi> pois) {
        // Stores the new list itself; a null list makes getCount throw.
        this.pois = pois;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public Object getItem(int position) {
        return getPoi(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MainAddressAdapter$ViewHolder viewHolder;
        // The point is read before inflation, so an out-of-range position throws first.
        BRPoi itemPoi = pois.get(position);
        if (convertView == null) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params without adding it yet.
            convertView = inflater.inflate(R.layout.divider_address, parent, false);
            viewHolder = new MainAddressAdapter$ViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (MainAddressAdapter$ViewHolder) convertView.getTag();
        }
        //设置地址
        if(TextUtils.isEmpty(itemPoi.getDeliverAddress())){
            bindContent(viewHolder,itemPoi,position);
            // The contact area is hidden until the point has an address, and shown again in the
            // other branch, because recycled rows keep their old visibility.
            viewHolder.contact_person_ll.setVisibility(View.GONE);
        }else {
            bindAddress(viewHolder, itemPoi);
            viewHolder.contact_person_ll.setVisibility(View.VISIBLE);
        }

        //设置删除按钮图标
        updateDeleteIcon(viewHolder,position);

        //设置电话号码
        if(TextUtils.isEmpty(itemPoi.getDeliverPhone())){
            // Phone visibility is set in both branches for the same reason: a recycled row may
            // have been showing a different point's phone.
            viewHolder.phone.setVisibility(View.GONE);
        }else {
            viewHolder.phone.setVisibility(View.VISIBLE);
            viewHolder.phone.setText(itemPoi.getDeliverPhone());
        }
        // Tags are refreshed on each bind so a click reports the row currently shown, not the row
        // this view last showed.
        viewHolder.deleteAddress.setTag(position);
        viewHolder.address_ll.setTag(position);
        viewHolder.contact_person_ll.setTag(position);
        viewHolder.deleteAddress.setOnClickListener(this);
        viewHolder.address_ll.setOnClickListener(this);
        viewHolder.contact_person_ll.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Only the three wired view ids forward to the listener; any other view id falls to
        // default and is ignored.
        switch (view.getId()){
            case R.id.delete_address:
            case R.id.address_ll:
            case R.id.contact_person_ll:
                if(listener != null){
                    listener.onItemContentClick(view);
                }
                break;
            default:
                break;
        }
    }
}
