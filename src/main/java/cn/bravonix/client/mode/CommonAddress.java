/*
 * Holds one address with its coordinates and can be built from a map search result, an order stop,
 * a database row or a parcel; it goes back out as a row through createContentValues() or as a
 * parcel through writeToParcel(). Equality and hashing use only the address text, so coordinates,
 * ids and times take no part when lists or sets drop duplicates.
 */
package cn.bravonix.client.mode;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * 常用地址 / 历史地址: a favourite address from the server or an address kept in the local
 * history (StorageCommonAddress). Two entries with the same address text are the same address.
 * The older version keeps it as a row of the "commonaddress" table (db.CommonAddressHelper).
 */
public class CommonAddress extends BRModel {

    private int id;
    private int favourite;// 1 为常用地址
    private int type;// 旧版本地表里的用途：1 为“我的地址”（MyAddressSettingsActivity 保存）
    private String address;// 地址名称
    private String addressremark;// 详细地址
    private String city;
    private double lat;
    private double lng;
    private String last_use_time;
    private long time;// 加入历史的时间

    public CommonAddress() {
    }

    /**
     * The POI's name becomes address and its street text becomes addressremark; without a
     * location, lat and lng keep their default 0.0, and id, favourite and type stay 0.
     */
    public CommonAddress(PoiInfo poiInfo) {
        this.address = poiInfo.name;
        this.addressremark = poiInfo.address;
        this.city = poiInfo.city;
        if (poiInfo.location != null) {
            this.lat = poiInfo.location.latitude;
            this.lng = poiInfo.location.longitude;
        }
    }

    /**
     * Copies the delivery side of the poi; id, favourite, type, last_use_time and time keep their
     * defaults.
     */
    public CommonAddress(BRPoi poi) {
        this.address = poi.getDeliverAddress();
        this.addressremark = poi.getDeliverRemark();
        this.city = poi.getDeliverCity();
        this.lat = poi.getDeliverLat();
        this.lng = poi.getDeliverLng();
    }

    /**
     * Column names must match the address table in BRFastHelper; getColumnIndexOrThrow throws
     * IllegalArgumentException if any is missing, e.g. on a table from an older schema.
     */
    public CommonAddress(Cursor cursor) {
        id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        favourite = cursor.getInt(cursor.getColumnIndexOrThrow("favourite"));
        type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
        address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
        addressremark = cursor.getString(cursor.getColumnIndexOrThrow("addressremark"));
        city = cursor.getString(cursor.getColumnIndexOrThrow("city"));
        lat = cursor.getDouble(cursor.getColumnIndexOrThrow("lat"));
        lng = cursor.getDouble(cursor.getColumnIndexOrThrow("lng"));
        last_use_time = cursor.getString(cursor.getColumnIndexOrThrow("last_use_time"));
        time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
    }

    /**
     * Reads in the exact order writeToParcel writes; ints, strings and doubles interleave, so a
     * mismatch would shift every later field.
     */
    public CommonAddress(Parcel in) {
        id = in.readInt();
        favourite = in.readInt();
        type = in.readInt();
        address = in.readString();
        addressremark = in.readString();
        city = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        last_use_time = in.readString();
        time = in.readLong();
    }

    public int getId() {
        return id;
    }

    public int getFavourite() {
        return favourite;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressremark() {
        return addressremark;
    }

    public String getCity() {
        return city;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLast_use_time() {
        return last_use_time;
    }

    public void setLast_use_time(String last_use_time) {
        this.last_use_time = last_use_time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public ContentValues createContentValues() {
        ContentValues values = new ContentValues();
        // Every column is written, id included, so an insert stores this id rather than one chosen
        // by the database.
        values.put("id", id);
        values.put("favourite", favourite);
        values.put("type", type);
        values.put("address", address);
        values.put("addressremark", addressremark);
        values.put("city", city);
        values.put("lat", lat);
        values.put("lng", lng);
        values.put("last_use_time", last_use_time);
        values.put("time", time);
        return values;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(favourite);
        dest.writeInt(type);
        dest.writeString(address);
        dest.writeString(addressremark);
        dest.writeString(city);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(last_use_time);
        dest.writeLong(time);
    }

    public static final BRModel.Creator<CommonAddress> CREATOR = new BRModel.Creator<CommonAddress>() {
        @Override
        public CommonAddress createFromParcel(Parcel in) {
            return new CommonAddress(in);
        }

        @Override
        public CommonAddress[] newArray(int size) {
            return new CommonAddress[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) is false.
        if (!(o instanceof CommonAddress)) {
            return false;
        }
        // An entry with a null address equals only itself, even against another null-address
        // entry; texts compare exactly, so a difference in case or spacing makes two entries
        // unequal.
        return address != null && address.equals(((CommonAddress) o).address);
    }

    @Override
    public int hashCode() {
        // Hashes the same text equals compares, keeping equal entries in one hash bucket; a null
        // address hashes to 0.
        return address == null ? 0 : address.hashCode();
    }
}
