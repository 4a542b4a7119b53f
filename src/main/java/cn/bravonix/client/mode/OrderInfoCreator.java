/*
 * Serves as OrderInfo.CREATOR, rebuilding OrderInfo objects through the Parcel constructor and
 * allocating OrderInfo arrays of the requested size.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderInfoCreator implements Parcelable.Creator<OrderInfo>{
	@Override
	public OrderInfo createFromParcel(Parcel source) {
		return new OrderInfo(source);
	}
	
	@Override
	public OrderInfo[] newArray(int size) {
		return new OrderInfo[size];
	}

}
