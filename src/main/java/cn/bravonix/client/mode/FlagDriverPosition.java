/*
 * Server answer on whether the driver's position may be shown, passed between components as a
 * Parcel. The Parcel constructor reads code and then msg, the same order in which writeToParcel
 * writes them.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 能否查看司机位置: code 1 allows following the driver, otherwise msg says why not.
 */
public class FlagDriverPosition implements Parcelable {

    /**
     * A fresh FlagDriverPosition() holds 0 and a null msg, so it falls on the refusing side with
     * no reason text.
     */
    private int code;
    private String msg;

    public FlagDriverPosition() {
    }

    protected FlagDriverPosition(Parcel in) {
        code = in.readInt();
        msg = in.readString();
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
    }

    public static final Creator<FlagDriverPosition> CREATOR = new Creator<FlagDriverPosition>() {
        @Override
        public FlagDriverPosition createFromParcel(Parcel in) {
            return new FlagDriverPosition(in);
        }

        @Override
        public FlagDriverPosition[] newArray(int size) {
            return new FlagDriverPosition[size];
        }
    };
}
