/*
 * Parcelable creator for route address entries, used by CommonRoute to rebuild its detail list
 * with createTypedArrayList and to allocate typed arrays.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

final class CommonRoute$RouteAddressModel$1 implements Parcelable.Creator<CommonRoute$RouteAddressModel> {
    @Override
    public CommonRoute$RouteAddressModel createFromParcel(Parcel source) {
        return new CommonRoute$RouteAddressModel(source);
    }

    @Override
    public CommonRoute$RouteAddressModel[] newArray(int size) {
        return new CommonRoute$RouteAddressModel[size];
    }
}
