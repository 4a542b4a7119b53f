/*
 * Parcelable creator for DriverOnWayInfoFromOrders, reached through the CREATOR field or
 * getCreator; it rebuilds instances from parcels and allocates typed arrays.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

final class DriverOnWayInfoFromOrders$1 implements Parcelable.Creator<DriverOnWayInfoFromOrders> {
    @Override
    public DriverOnWayInfoFromOrders createFromParcel(Parcel in) {
        return new DriverOnWayInfoFromOrders(in);
    }

    @Override
    public DriverOnWayInfoFromOrders[] newArray(int size) {
        return new DriverOnWayInfoFromOrders[size];
    }
}
