/*
 * Shows an order's editable stops: a pickup at row 0, then delivery points, up to
 * MAX_ADDRESS_COUNT rows. Each row has an icon, address text, a location button and a connector
 * line. The adapter works on the caller's list itself and keeps a parallel list of location-button
 * enabled flags. Whenever callers change the point list, they must keep the flags in step through
 * insertEnabledState and removeEnabledState. Clicks on the icon, text or location view go to the
 * callback, with the row's position in the view tag.
 */
package cn.bravonix.client.controller.datasource;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.utils.MTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 编辑地址列表适配器
 */
public class EditAddressListAdapter extends BaseAdapter implements View.OnClickListener
{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Receives every row click; it must be non-null, since onClick calls it without a check.
     */
    private EditAddressListAdapter$OnItemCilckCallback callback;
    /**
     * The caller's list itself: adding or removing points there changes what getCount and getView
     * see before any notify call.
     */
    private List<BRPoi> pois;
    /**
     * When the list holds exactly this many points, updateIcon switches to its full-list layout.
     */
    public static final int MAX_ADDRESS_COUNT = 6;
    /**
     * Parallel to pois: entry i enables or disables the location button of row i. Its size must
     * equal pois.size(), or getView throws IndexOutOfBoundsException at updateLocationIcon.
     */
    private List<Boolean> enabledStates = new ArrayList<Boolean>();
    private Resources resources;

    public EditAddressListAdapter(Context context, List<BRPoi> pois, EditAddressListAdapter$OnItemCilckCallback callback)
    {
        this.pois = pois;
        this.context = context;
        this.resources = context.getResources();
        inflater = LayoutInflater.from(context);
        this.callback = callback;
        // Starts with one true flag per point already present; a null list fails here inside
        // getCount.
        initEnabledStates();
    }

    private void initEnabledStates()
    {
        // Appends flags, so it keeps the two sizes equal only when enabledStates starts empty;
        // setPois clears it first for that reason.
        for (int i = 0;  i < getCount(); i ++)
        {
            enabledStates.add(true);
        }
    }

    @Override
    public int getCount()
    {
        return pois.size();
    }

    @Override
    public Object getItem(int position)
    {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        EditAddressListAdapter$ViewHolder viewHolder;
        if (convertView == null)
        {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params without adding it yet.
            convertView = inflater.inflate(R.layout.item_edit_address, parent, false);
            viewHolder = new EditAddressListAdapter$ViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (EditAddressListAdapter$ViewHolder) convertView.getTag();
        }
        bindItem(viewHolder, this.pois.get(position), position);
        return convertView;
    }

    private void bindItem(EditAddressListAdapter$ViewHolder viewHolder, BRPoi poi, int position)
    {
        // A point whose address is empty or null shows placeholder text for its slot; one with an
        // address shows the formatted address.
        if (TextUtils.isEmpty(poi.getDeliverAddress()))
        {
            setDefaultContent(viewHolder, poi, position);
        }
        else
        {
            setAddressContent(viewHolder, poi, position);
        }
        updateIcon(viewHolder, position);
        updateLine(viewHolder, position);
        updateLocationIcon(viewHolder, position);
        // Listeners and position tags are set on every bind because a recycled row still carries
        // the position of the row it showed before, and click handlers read that tag to find the
        // point.
        viewHolder.mPoiIcon.setOnClickListener(this);
        viewHolder.mPoiContent.setOnClickListener(this);
        viewHolder.mPoiLocation.setOnClickListener(this);
        viewHolder.mPoiIcon.setTag(position);
        viewHolder.mPoiContent.setTag(position);
        viewHolder.mPoiLocation.setTag(position);
    }

    /**
     * 不同的点切换不同的状态
     */
    private void updateLocationIcon(EditAddressListAdapter$ViewHolder viewHolder, int position)
    {
            // Example: after setEnabledState(2, false) and a redraw, row 2 shows the disabled
            // location icon, and its disabled button no longer delivers clicks.
            boolean state = enabledStates.get(position);
            if (state)
            {
                viewHolder.mPoiLocation.setImageResource(R.drawable.icon_location);
            }
            else
            {
                viewHolder.mPoiLocation.setImageResource(R.drawable.icon_location_disable);
            }
        viewHolder.mPoiLocation.setEnabled(state);
    }

    /**
     * 更新图标
     */
    private void updateIcon(EditAddressListAdapter$ViewHolder viewHolder, int position)
    {
        // At MAX_ADDRESS_COUNT, every row is set again: row 0 gets the pickup icon, index 5 (the
        // last row) hides its icon and the rows between show the enabled delete icon.
        if (pois.size() == MAX_ADDRESS_COUNT)
        {
            // Visibility is restored first because a recycled row may still be INVISIBLE from
            // being shown at row 5.
            viewHolder.mPoiIcon.setVisibility(View.VISIBLE);
            if (position == 5)
            {
                viewHolder.mPoiIcon.setVisibility(View.INVISIBLE);
            }
            else if (position == 0)
            {
                viewHolder.mPoiIcon.setImageResource(R.drawable.pickup);
            }
            else
            {
                viewHolder.mPoiIcon.setImageResource(R.drawable.icon_delete_enabled);
            }

        }
        else
        {
            // Example with 3 points: row 0 shows pickup, row 2 the disabled delete icon, row 1 the
            // enabled one. With one point, row 0 takes the first branch and shows pickup.
            viewHolder.mPoiIcon.setVisibility(View.VISIBLE);
            if (position == 0)
            {
                viewHolder.mPoiIcon.setVisibility(View.VISIBLE);
                viewHolder.mPoiIcon.setImageResource(R.drawable.pickup);
            }
            else if (position == pois.size() - 1)
            {

                viewHolder.mPoiIcon.setVisibility(View.VISIBLE);
                viewHolder.mPoiIcon.setImageResource(R.drawable.icon_delete_disable);
            }
            else
            {
                viewHolder.mPoiIcon.setVisibility(View.VISIBLE);
                viewHolder.mPoiIcon.setImageResource(R.drawable.icon_delete_enabled);
            }
        }
    }

    private void setDefaultContent(EditAddressListAdapter$ViewHolder viewHolder, BRPoi poi, int position)
    {
        // Placeholder choice: row 0 gets the pickup text, the last row the first-delivery text,
        // and the rows between the next-delivery text. With one point, row 0 takes the pickup
        // text.
        if (position == 0)
        {
            viewHolder.mPoiContent.setText(resources.getString(R.string.pickup_address));
        }
        else
        {
            if (position == pois.size() - 1)
            {
                viewHolder.mPoiContent.setText(resources.getString(R.string.deliver_address_first));
            }
            else
            {
                viewHolder.mPoiContent.setText(resources.getString(R.string.deliver_address_next));
            }
        }
    }

    private void updateLine(EditAddressListAdapter$ViewHolder viewHolder, int position)
    {
        // The last row hides its connector line; INVISIBLE still keeps its space in the layout.
        if (position == pois.size() - 1)
        {
            viewHolder.mLine.setVisibility(View.INVISIBLE);
        }
        else
        {
            viewHolder.mLine.setVisibility(View.VISIBLE);
        }
    }

    private void setAddressContent(EditAddressListAdapter$ViewHolder viewHolder, BRPoi poi, int position)
    {
        if (position == 0)
        {
            // Row 0 and middle rows pass their resource text and the address to
            // MTextUtils.getFormatedSpannableTextL in colour #535353. The last row instead formats
            // the address into its string and colours from index 2 to one before the end.
            viewHolder.mPoiContent.setText(MTextUtils.getFormatedSpannableTextL(resources.getString(R.string.pickup_address_not_change), "#535353", poi.getDeliverAddress(), 1));
        }
        else
        {
            if (position == pois.size() - 1)
            {
                String content = String.format(resources.getString(R.string.deliver_address_not_change_first), poi.getDeliverAddress());
                viewHolder.mPoiContent.setText(MTextUtils.highlightRange(content, "#535353", 2, content.length() - 1));
            }
            else
            {
                viewHolder.mPoiContent.setText(MTextUtils.getFormatedSpannableTextL(resources.getString(R.string.deliver_address_not_change_next), "#535353", poi.getDeliverAddress(), 2));
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Forwards the raw view; the receiver reads its tag as the Integer row position set in
        // bindItem.
        callback.onItemClick(v);
    }

    /**
     * 在添加一个点的时候内存中添加一个状态，防止ArrayIndex越界
     */
    public void insertEnabledState(int position)
    {
        // Must be called with the same index at which a point was inserted into the list, so that
        // later flags shift along with their points; it does not redraw.
        enabledStates.add(position, true);
    }
    /**
     * 设置指定点的可用状态
     */
    public void setEnabledState(int position, boolean state)
    {
        // The position must already exist, or set throws. It does not redraw, so the icon changes
        // on the next bind.
        enabledStates.set(position, state);
    }

    /**
     * 设置点
     */
    public void setPois(List<BRPoi> mLists)
    {
        // Takes the new list by reference and rebuilds every flag as true, so earlier disabled
        // states are lost.
        this.pois = mLists;
        enabledStates.clear();
        initEnabledStates();
        notifyDataSetChanged();
    }

    /**
     * 删除不需要的状态
     */
    public void removeEnabledState(int deletePosition)
    {
        // Must use the index of the deleted point so that following flags move up with their
        // points; like insertEnabledState, it does not redraw.
        enabledStates.remove(deletePosition);
    }
}
