/*
 * Creator that rebuilds OrderListMemento objects from a Parcel. Every BRModel and Parcelable entry
 * point routes to createMemento or newMementoArray, so each path yields the same objects.
 */
package cn.bravonix.client.controller.datasource;

import android.os.Parcel;

import cn.bravonix.client.mode.BRModel;

final class OrderListMemento$1 implements BRModel.Creator
{
    /**
     * Reading goes through the Parcel constructor, which reads fields in the order writeToParcel
     * writes them.
     */
    public OrderListMemento createMemento(Parcel source)
    {

        return new OrderListMemento(source);
    }

    public OrderListMemento[] newMementoArray(int size)
    {
        // Returns an array of nulls with the requested length for the caller to fill.
        return new OrderListMemento[size];
    }

    public BRModel createModel(Parcel source)
    {
        return createMemento(source);
    }

    public BRModel[] newModelArray(int size)
    {
        return newMementoArray(size);
    }

    @Override
    public Object createFromParcel(Parcel source)
    {
        return createMemento(source);
    }

    @Override
    public Object[] newArray(int size)
    {
        return newMementoArray(size);
    }
}
