/*
 * Serves as RemarkInfo.CREATOR, rebuilding RemarkInfo objects through the Parcel constructor and
 * allocating RemarkInfo arrays of the requested size.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

final class RemarkInfoCreator implements Parcelable.Creator<RemarkInfo>{
	@Override
	public RemarkInfo createFromParcel(Parcel source) {
		return new RemarkInfo(source);
	}
	
	@Override
	public RemarkInfo[] newArray(int size) {
		return new RemarkInfo[size];
	}

}
