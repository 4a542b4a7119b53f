package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单评价 (OrderInfo.comment). No screen reads its contents; it only travels with the order.
 */
public class Comment implements Parcelable {

    public Comment() {
    }

    protected Comment(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
