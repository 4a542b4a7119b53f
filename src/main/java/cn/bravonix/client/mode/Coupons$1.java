/*
 * Parcelable creator that rebuilds Coupons through its Parcel constructor and allocates typed
 * arrays.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

final class Coupons$1 implements Parcelable.Creator<Coupons> {
    @Override
    public Coupons[] newArray(int size) {
        return new Coupons[size];
    }

    @Override
    public Coupons createFromParcel(Parcel in) {
        return new Coupons(in);
    }
}
