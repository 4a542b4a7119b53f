/*
 * Parcelable creator that rebuilds CommonContacts through its Parcel constructor and allocates
 * typed arrays of the requested size.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

final class CommonContacts$1 implements Parcelable.Creator<CommonContacts> {
    @Override
    public CommonContacts[] newArray(int size) {
        return new CommonContacts[size];
    }

    @Override
    public CommonContacts createFromParcel(Parcel in) {
        return new CommonContacts(in);
    }
}
