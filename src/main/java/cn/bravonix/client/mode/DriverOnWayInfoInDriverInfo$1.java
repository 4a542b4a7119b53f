/*
 * Parcelable creator for DriverOnWayInfoInDriverInfo, also returned by getCreator; it rebuilds
 * instances from parcels and allocates typed arrays.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

final class DriverOnWayInfoInDriverInfo$1 implements Parcelable.Creator<DriverOnWayInfoInDriverInfo> {
    @Override
    public DriverOnWayInfoInDriverInfo createFromParcel(Parcel in) {
        return new DriverOnWayInfoInDriverInfo(in);
    }

    @Override
    public DriverOnWayInfoInDriverInfo[] newArray(int size) {
        return new DriverOnWayInfoInDriverInfo[size];
    }
}
