/*
 * Holds the chosen driver's details, the pick-up coordinates and the share content for one order,
 * with a setter for every field and a Parcel form for passing it between components. The Parcel
 * constructor reads the seventeen fields in exactly the order writeToParcel writes them, mixing
 * strings, ints and doubles, so both lists must change together. Arrival time, distance and fare
 * are kept as Strings; only usedServeType, shareCount and the two coordinates are numeric.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户选定的司机 (the confirm-driver response): the driver, the pick-up point and the share
 * content. usedServeType 200 means the order can be followed in real time.
 */
public class WaitServiceDriverInfo implements Parcelable {

    private String arrive_time;
    private String carNum;
    /**
     * Written by setDid and carried through the parcel as the third string.
     */
    private String did;
    private String distance;
    private String image;
    private String fare;
    private String name;
    private String phone;
    private String time_memo;
    /**
     * Compared as an int, so the 0 of a fresh object never matches 200.
     */
    private int usedServeType;
    /**
     * Primitive double, so it stays 0.0 until set, and a missing value reads as a real point on
     * the equator.
     */
    private double deliverLat;
    private double deliverLng;
    private String shareContent;
    private String shareImage;
    private String shareTitle;
    private String shareUrl;
    /**
     * An int rather than a boxed type, so an absent count reads as 0 and cannot be told from a
     * real zero.
     */
    private int shareCount;

    public WaitServiceDriverInfo() {
    }

    /**
     * Reads nine strings, then usedServeType as an int, then two doubles, then four strings and a
     * final int. One read of the wrong type here desynchronises every field after it.
     */
    protected WaitServiceDriverInfo(Parcel in) {
        arrive_time = in.readString();
        carNum = in.readString();
        did = in.readString();
        distance = in.readString();
        image = in.readString();
        fare = in.readString();
        name = in.readString();
        phone = in.readString();
        time_memo = in.readString();
        usedServeType = in.readInt();
        deliverLat = in.readDouble();
        deliverLng = in.readDouble();
        shareContent = in.readString();
        shareImage = in.readString();
        shareTitle = in.readString();
        shareUrl = in.readString();
        shareCount = in.readInt();
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime_memo() {
        return time_memo;
    }

    public void setTime_memo(String time_memo) {
        this.time_memo = time_memo;
    }

    public int getUsedServeType() {
        return usedServeType;
    }

    public void setUsedServeType(int usedServeType) {
        this.usedServeType = usedServeType;
    }

    public double getDeliverLat() {
        return deliverLat;
    }

    public void setDeliverLat(double deliverLat) {
        this.deliverLat = deliverLat;
    }

    public double getDeliverLng() {
        return deliverLng;
    }

    public void setDeliverLng(double deliverLng) {
        this.deliverLng = deliverLng;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * No field holds a file descriptor, so no special contents are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored and every field is written unconditionally. Null strings are included,
        // since writeString accepts null and readString gives it back.
        dest.writeString(arrive_time);
        dest.writeString(carNum);
        dest.writeString(did);
        dest.writeString(distance);
        dest.writeString(image);
        dest.writeString(fare);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(time_memo);
        dest.writeInt(usedServeType);
        dest.writeDouble(deliverLat);
        dest.writeDouble(deliverLng);
        dest.writeString(shareContent);
        dest.writeString(shareImage);
        dest.writeString(shareTitle);
        dest.writeString(shareUrl);
        dest.writeInt(shareCount);
    }

    /**
     * Parcelable requires this static field named CREATOR; the platform uses it to rebuild single
     * objects and arrays from a parcel.
     */
    public static final Creator<WaitServiceDriverInfo> CREATOR = new Creator<WaitServiceDriverInfo>() {
        @Override
        public WaitServiceDriverInfo createFromParcel(Parcel in) {
            return new WaitServiceDriverInfo(in);
        }

        @Override
        public WaitServiceDriverInfo[] newArray(int size) {
            return new WaitServiceDriverInfo[size];
        }
    };
}
