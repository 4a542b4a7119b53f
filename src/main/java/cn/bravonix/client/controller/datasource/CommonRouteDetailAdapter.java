/*
 * Feeds an ordered list of BRPoi points to an Android list, one row per point, each showing its
 * delivery address. setPois replaces and addPois appends to a list the adapter owns, and both ask
 * the list to redraw. getView reuses row views through a holder stored in the view tag. The first
 * and last rows get the start icon with the connector line hidden; every middle row gets the node
 * icon with the line shown.
 */
package cn.bravonix.client.controller.datasource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 常用路线详情界面适配器
 */
public class CommonRouteDetailAdapter extends BaseAdapter
{
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Owned by the adapter: callers' collections are copied in element by element through addAll,
     * so later changes to their collection don't reach the rows.
     */
    private ArrayList<BRPoi> pois = new ArrayList<BRPoi>();

    public CommonRouteDetailAdapter(Context context)
    {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    public BRPoi getPoi(int position)
    {
        return pois.get(position);
    }

    /**
     * 设置点
     */
    public void setPois(Collection<BRPoi> mListCommonPoi)
    {
        // Clearing first means a null argument empties the list instead of keeping the old points.
        pois.clear();
        if (mListCommonPoi != null)
        {
            pois.addAll(mListCommonPoi);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加点
     */
    public void addPois(Collection<BRPoi> mListCommonPoi)
    {
        // A null argument adds nothing, but the list is still told to redraw.
        if(mListCommonPoi != null){
            pois.addAll(mListCommonPoi);
        }

        notifyDataSetChanged();
    }
    @Override
    public int getCount()
    {
        return pois.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getPoi(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is just the position, so a point's id changes when points before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CommonRouteDetailAdapter$ViewHolder holder;
        // The point is read before the view is set up, so an out-of-range position throws before
        // any inflation.
        final BRPoi poi = getPoi(position);
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_locate_address, null);
            holder = new CommonRouteDetailAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CommonRouteDetailAdapter$ViewHolder) convertView.getTag();
        }
        // Example with 4 points: rows 0 and 3 take the start icon with no line, and rows 1 and 2
        // take the node icon with the line. With one point, row 0 is both first and last and takes
        // the else branch. Both branches set visibility and image because a recycled row may still
        // show the other state.
        if (position != 0
                && position != pois.size() - 1)
        {
            holder.mLineV.setVisibility(View.VISIBLE);
            holder.mIconIv.setImageResource(R.drawable.location_node);
        }
        else
        {
            holder.mLineV.setVisibility(View.GONE);
            holder.mIconIv.setImageResource(R.drawable.location_start);
        }
        holder.mAddressTv.setText(poi.getDeliverAddress());
        return convertView;
    }
}
