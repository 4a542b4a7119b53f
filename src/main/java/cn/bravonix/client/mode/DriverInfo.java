/*
 * Carries an order's driver details (name, photo, car, plate, arrival tip, rating, phone) and lets
 * Android pass them between components as a Parcel. The Parcel constructor and writeToParcel walk
 * the same seven fields in the same order, and CREATOR hands incoming parcels to that constructor.
 * There are no setters, so the class itself fills fields only from a parcel; new DriverInfo()
 * keeps null strings and a 0 rating.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单的司机信息 (OrderInfo.driverInfo).
 */
public class DriverInfo implements Parcelable {

    private String name;
    private String picture;// 头像
    private String carName;
    private String carNum;// 车牌号
    private String tips;// 预计到达的提示
    private float commentLevel;// 评分
    private String telephone;

    public DriverInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. A field added to one side but not the
     * other shifts every later value, for example putting telephone's text into the float slot.
     */
    protected DriverInfo(Parcel in) {
        name = in.readString();
        picture = in.readString();
        carName = in.readString();
        carNum = in.readString();
        tips = in.readString();
        commentLevel = in.readFloat();
        telephone = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getTips() {
        return tips;
    }

    public float getCommentLevel() {
        return commentLevel;
    }

    public String getTelephone() {
        return telephone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(picture);
        dest.writeString(carName);
        dest.writeString(carNum);
        dest.writeString(tips);
        dest.writeFloat(commentLevel);
        dest.writeString(telephone);
    }

    public static final Creator<DriverInfo> CREATOR = new Creator<DriverInfo>() {
        @Override
        public DriverInfo createFromParcel(Parcel in) {
            return new DriverInfo(in);
        }

        @Override
        public DriverInfo[] newArray(int size) {
            return new DriverInfo[size];
        }
    };
}
