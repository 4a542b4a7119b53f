/*
 * Holds one driver location as longitude and latitude strings, passed as a Parcel with X always
 * written and read before Y. The values stay text, so callers must parse them before drawing or
 * measuring, and a fresh Position() holds two nulls.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 司机位置 / 轨迹点: locationX is the longitude, locationY the latitude.
 */
public class Position implements Parcelable {

    private String locationX;
    private String locationY;

    public Position() {
    }

    protected Position(Parcel in) {
        locationX = in.readString();
        locationY = in.readString();
    }

    public String getLocationX() {
        return locationX;
    }

    public String getLocationY() {
        return locationY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes without also swapping the reads would exchange longitude and
        // latitude on the receiving side.
        dest.writeString(locationX);
        dest.writeString(locationY);
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };
}
