/*
 * Lists saved addresses in an Android list view and reports clicks on a row's delete icon or
 * address area to one registered callback. getView reuses rows through the holder kept in the row
 * tag. It shows or hides the delete icon according to the delete-mode flag. It also tags both
 * clickable views with the row position, so the callback can find the clicked entry through
 * getAddressAt.
 */
package cn.bravonix.client.controller.datasource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CommonAddress;

import java.util.List;

public class CollectAddressAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<CommonAddress> items;
    /**
     * Decides in getView whether every row shows its delete icon.
     */
    private boolean deleteMode;
    private CollectAddressAdapter$OnItemContentViewClick clickListener;

    public CollectAddressAdapter(Context context, List<CommonAddress> items) {
        this.items = items;
        this.context = context;
    }

    public CommonAddress getAddressAt(int position) {
        return items.get(position);
    }

    public void setClickListener(CollectAddressAdapter$OnItemContentViewClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only the reference is replaced; no change notification is sent from here.
     */
    public void setItems(List<CommonAddress> items) {
        this.items = items;
    }

    /**
     * Only the flag is stored here. Rows pick up the change the next time getView runs for them.
     */
    public void setDeleteMode(boolean deleteModeOn) {
        this.deleteMode = deleteModeOn;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getAddressAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectAddressAdapter$ViewHolder holder = null;

        CommonAddress item = items.get(position);

        if (convertView == null) {
            // A fresh row is built from the address item layout without a parent. Recycled rows
            // reuse the holder stored in their tag.
            convertView = View.inflate(context, R.layout.mycollect_address_item, null);
            holder = new CollectAddressAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CollectAddressAdapter$ViewHolder) convertView.getTag();
        }

        holder.name.setText(item.getAddress());
        holder.address.setText(item.getAddressremark());

        if (deleteMode) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }


        // Both clickable views share this adapter as their listener. The position tag is set again
        // on every bind, because a recycled row may now stand for a different entry.
        holder.delete.setOnClickListener(this);
        holder.itemAddress.setOnClickListener(this);

        holder.delete.setTag(position);
        holder.itemAddress.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the delete icon and the address area are passed on. Clicks are dropped while no
        // callback is set. The callback gets the view itself, and reading its tag gives the row
        // position.
        switch (v.getId()) {
            case R.id.mycollect_delete:
            case R.id.mycollect_item_address:
                if (clickListener != null) {
                    clickListener.onContentClick(v);
                }
                break;
        }

    }
}
