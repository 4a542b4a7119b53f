/*
 * Describes one delivery point that can cross a Parcel and be turned into a JSON tree. It holds a
 * contact, address, remark, city, coordinates, type, order number and stairs fields. Coordinates
 * are kept as strings and converted to and from Double in their getters and setters. equals and
 * hashCode look only at the parsed latitude and longitude, so two points at the same place are
 * equal whatever their other fields hold. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import cn.bravonix.client.ui.map.bean.BRLocation;

public class BRPoi implements Parcelable {

    /**
     * Lets Parcel rebuild points; Order and OrderCoast pass it to createTypedArrayList to read
     * their poiList.
     */
    public static final Creator<BRPoi> CREATOR = new Creator<BRPoi>() {
        @Override
        public BRPoi createFromParcel(Parcel in) {
            return new BRPoi(in);
        }

        @Override
        public BRPoi[] newArray(int size) {
            return new BRPoi[size];
        }
    };

    private String deliver;
    private String deliverPhone;
    private String deliverAddress;
    private String deliverRemark;
    /**
     * Longitude as text, which getDeliverLng parses, so it must hold a numeric string; the default
     * "0.0f" parses to 0.0 because Double.valueOf accepts a trailing f.
     */
    private String deliverLng;
    private String deliverLat;
    private String deliverCity;
    private int deliverType;
    /**
     * The capitalized name matters: toJson uses field names as keys, so this comes out as
     * OrderNum.
     */
    private String OrderNum;

    private String stairs_num_desc;

    /**
     * OrderNum and stairs_num are left null here; every other String field gets a non-null
     * default.
     */
    public BRPoi() {
        this.deliverType = 0;
        this.deliver = "";
        this.deliverPhone = "";
        this.deliverAddress = "";
        this.deliverRemark = "";
        this.deliverLng = "0.0f";
        this.deliverLat = "0.0f";
        this.deliverCity = "";
        this.stairs_num_desc = "";
    }

    /**
     * Copies address, street (into deliverRemark), city and coordinates from a location, turning
     * the coordinates into text with String.valueOf; OrderNum and stairs_num stay null.
     */
    public BRPoi(BRLocation location) {
        this.deliverAddress = location.getAddrStr();
        this.deliverRemark = location.getStreet();
        this.deliverCity = location.getCity();
        this.deliverLat = String.valueOf(location.getLatitude());
        this.deliverLng = String.valueOf(location.getLongitude());
        this.deliverType = 0;
        this.deliver = "";
        this.deliverPhone = "";
        this.stairs_num_desc = "";
    }

    /**
     * Reads in exactly the order writeToParcel writes: OrderNum and deliverType first, stairs_num
     * before stairs_num_desc. Reordering one side alone shifts every later field.
     */
    public BRPoi(Parcel in) {
        OrderNum = in.readString();
        deliverType = in.readInt();
        deliver = in.readString();
        deliverPhone = in.readString();
        deliverAddress = in.readString();
        deliverRemark = in.readString();
        deliverLng = in.readString();
        deliverLat = in.readString();
        deliverCity = in.readString();
        stairs_num = in.readString();
        stairs_num_desc = in.readString();
    }

    /**
     * 描 述：楼梯数量
     */
    private String stairs_num;

    public String getStairs_num() {
        return stairs_num;
    }

    public void setStairs_num(String stairs_num) {
        this.stairs_num = stairs_num;
    }

    public final String getOrderNum() {
        return OrderNum;
    }

    public final void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public final int getDeliverType() {
        return deliverType;
    }

    public final void setDeliverType(int deliverType) {
        this.deliverType = deliverType;
    }

    public final String getDeliver() {
        return deliver;
    }

    public final void setDeliver(String deliver) {
        this.deliver = deliver;
    }

    public final String getDeliverPhone() {
        return deliverPhone;
    }

    public final void setDeliverPhone(String deliverPhone) {
        this.deliverPhone = deliverPhone;
    }

    public final String getDeliverAddress() {
        return deliverAddress;
    }

    public final void setDeliverAddress(String deliverAddress) {
        this.deliverAddress = deliverAddress;
    }

    public final String getDeliverRemark() {
        return deliverRemark;
    }

    public final void setDeliverRemark(String deliverRemark) {
        this.deliverRemark = deliverRemark;
    }

    /**
     * Parses the stored text on each call, so a non-numeric value throws NumberFormatException and
     * a null one throws NullPointerException.
     */
    public final Double getDeliverLng() {
        return Double.valueOf(deliverLng);
    }

    /**
     * Stores the decimal text, e.g. 116.4 becomes "116.4"; a null argument is stored as "null".
     */
    public final void setDeliverLng(Double deliverLng) {
        this.deliverLng = String.valueOf(deliverLng);
    }

    public final Double getDeliverLat() {
        return Double.valueOf(deliverLat);
    }

    public final void setDeliverLat(Double deliverLat) {
        this.deliverLat = String.valueOf(deliverLat);
    }

    public final String getDeliverCity() {
        return deliverCity;
    }

    public final void setDeliverCity(String deliverCity) {
        this.deliverCity = deliverCity;
    }

    public String getStairs_num_desc() {
        return stairs_num_desc;
    }

    public void setStairs_num_desc(String stairs_num_desc) {
        this.stairs_num_desc = stairs_num_desc;
    }

    /**
     * This point as a JSON object whose keys are the field names, as the server sends them.
     */
    public JsonElement toJson() {
        // Gson reflects over the instance fields, skipping the static CREATOR, and by default
        // leaves out null fields; the coordinates come out as JSON strings.
        return new Gson().toJsonTree(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OrderNum);
        dest.writeInt(deliverType);
        dest.writeString(deliver);
        dest.writeString(deliverPhone);
        dest.writeString(deliverAddress);
        dest.writeString(deliverRemark);
        dest.writeString(deliverLng);
        dest.writeString(deliverLat);
        dest.writeString(deliverCity);
        dest.writeString(stairs_num);
        dest.writeString(stairs_num_desc);
    }

    @Override
    public String toString() {
        return "BRPoi{" +
                "OrderNum='" + OrderNum + '\'' +
                ", deliverType=" + deliverType +
                ", deliver='" + deliver + '\'' +
                ", deliverPhone='" + deliverPhone + '\'' +
                ", deliverAddress='" + deliverAddress + '\'' +
                ", deliverRemark='" + deliverRemark + '\'' +
                ", deliverLng='" + deliverLng + '\'' +
                ", deliverLat='" + deliverLat + '\'' +
                ", deliverCity='" + deliverCity + '\'' +
                ", stairs_num_desc='" + stairs_num_desc + '\'' +
                ", stairs_num='" + stairs_num + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the parsed Doubles, so "0.0f" and "0.0" match; a null or non-BRPoi argument
        // falls to Object.equals, which then returns false.
        if (obj instanceof BRPoi) {
            BRPoi poi = (BRPoi) obj;
            return poi.getDeliverLat().equals(getDeliverLat())
                    && poi.getDeliverLng().equals(getDeliverLng());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Uses the same two values as equals, so equal points get equal hashes: the latitude's
        // hash times 31, plus the longitude's hash.
        return 31 * getDeliverLat().hashCode() + getDeliverLng().hashCode();
    }
}
