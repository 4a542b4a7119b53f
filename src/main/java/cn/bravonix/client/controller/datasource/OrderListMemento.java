/*
 * Wraps a list of OrderInfo so it can pass through a Parcel as a BRModel. writeToParcel writes the
 * list as a typed list. The Parcel constructor, reached through CREATOR, reads it back with
 * OrderInfo.CREATOR into a new ArrayList. The list constructor keeps the list it is given.
 */
package cn.bravonix.client.controller.datasource;

import android.content.ContentValues;
import android.os.Parcel;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.mode.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderListMemento extends BRModel
{

    public static final BRModel.Creator CREATOR = new OrderListMemento$1();
    private List<OrderInfo> mOrderList;

    @SuppressWarnings("unchecked")
    public OrderListMemento(Parcel parcel)
    {
        super(parcel);
        mOrderList = new ArrayList<OrderInfo>();
        // Reads the list into a fresh ArrayList, so the rebuilt memento holds its own list.
        parcel.readTypedList(mOrderList, OrderInfo.CREATOR);
    }

    public OrderListMemento(List<OrderInfo> mOrderList)
    {
        // Keeps the given list itself; getOrderList returns that same list.
        this.mOrderList = mOrderList;
    }

    @Override
    @Deprecated
    public ContentValues createContentValues()
    {
        // Always returns null, so no database values can be built from this memento.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(mOrderList);
    }

    public final List<OrderInfo> getOrderList()
    {
        return mOrderList;
    }
}
