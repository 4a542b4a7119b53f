/*
 * Parcelable carrier of a price string, an image URL and an int index, all public fields.
 * writeToParcel writes them in that order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class RemarkMessage implements Parcelable {

	public String price;

	public String imageUrl;

	public int index;

	public RemarkMessage() {

	}

	protected RemarkMessage(Parcel in) {
		price = in.readString();
		imageUrl = in.readString();
		index = in.readInt();
	}

	public static final Creator<RemarkMessage> CREATOR = new Creator<RemarkMessage>() {
		@Override
		public RemarkMessage createFromParcel(Parcel in) {
			return new RemarkMessage(in);
		}

		@Override
		public RemarkMessage[] newArray(int size) {
			return new RemarkMessage[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(price);
		dest.writeString(imageUrl);
		dest.writeInt(index);
	}
}
