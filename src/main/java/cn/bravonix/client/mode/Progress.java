/*
 * Holds one progress step of an order (what happened, when, and extra text) in public fields, with
 * a Parcel form. Its constructor reads operation, time and desc in the order writeToParcel writes
 * them.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单进度: one step of an order's progress.
 */
public class Progress implements Parcelable {

    public String operation;// 进度说明
    public String time;
    /**
     * Has no getter and is reached through the public field, but it still travels in the parcel as
     * the third string.
     */
    public String desc;

    public Progress() {
    }

    protected Progress(Parcel in) {
        operation = in.readString();
        time = in.readString();
        desc = in.readString();
    }

    public String getOperation() {
        return operation;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operation);
        dest.writeString(time);
        dest.writeString(desc);
    }

    public static final Creator<Progress> CREATOR = new Creator<Progress>() {
        @Override
        public Progress createFromParcel(Parcel in) {
            return new Progress(in);
        }

        @Override
        public Progress[] newArray(int size) {
            return new Progress[size];
        }
    };
}
