/*
 * Parcelable creator for CommonRoute that delegates to its protected Parcel constructor and
 * allocates typed arrays.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

final class CommonRoute$1 implements Parcelable.Creator<CommonRoute> {
    @Override
    public CommonRoute createFromParcel(Parcel source) {
        return new CommonRoute(source);
    }

    @Override
    public CommonRoute[] newArray(int size) {
        return new CommonRoute[size];
    }
}
