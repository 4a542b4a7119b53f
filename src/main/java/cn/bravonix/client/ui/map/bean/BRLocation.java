package cn.bravonix.client.ui.map.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import cn.bravonix.client.mode.BRModel;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiInfo;

/**
 * A place the app works with: the chosen service city (StorageBRLocation) or the last location
 * fix (StorageNowLocationInfo). Kept as JSON by StorageUtil and passed between screens as the
 * "location" extra. The older version keeps it as a row of the "locationinfo" table
 * (db.BRLocationHelper).
 */
public class BRLocation extends BRModel {

    private String city;// 城市名称
    private String cityCode;// 城市编码
    private String addrStr;// 地址名称
    private String street;// 详细地址
    private double latitude;
    private double longitude;
    private float radius;// 定位精度 (m), from the fix; 0 for a point not located

    public BRLocation() {
    }

    /**
     * A location fix resolved to its nearest POI: the city comes from the fix, the name, the
     * address and (when known) the coordinates from the POI.
     */
    public BRLocation(BDLocation location, PoiInfo poiInfo) {
        this.city = location.getCity();
        this.cityCode = location.getCityCode();
        this.addrStr = poiInfo.name;
        this.street = poiInfo.address;
        if (poiInfo.location != null) {
            this.latitude = poiInfo.location.latitude;
            this.longitude = poiInfo.location.longitude;
        } else {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
        }
        this.radius = location.getRadius();
    }

    public BRLocation(Cursor cursor) {
        city = cursor.getString(cursor.getColumnIndexOrThrow("city"));
        cityCode = cursor.getString(cursor.getColumnIndexOrThrow("cityCode"));
        addrStr = cursor.getString(cursor.getColumnIndexOrThrow("addrStr"));
        street = cursor.getString(cursor.getColumnIndexOrThrow("street"));
        latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
        longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));
    }

    protected BRLocation(Parcel in) {
        city = in.readString();
        cityCode = in.readString();
        addrStr = in.readString();
        street = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        radius = in.readFloat();
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public ContentValues createContentValues() {
        ContentValues values = new ContentValues();
        values.put("city", city);
        values.put("cityCode", cityCode);
        values.put("addrStr", addrStr);
        values.put("street", street);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        return values;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(addrStr);
        dest.writeString(street);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(radius);
    }

    public static final Creator<BRLocation> CREATOR = new Creator<BRLocation>() {
        @Override
        public BRLocation createFromParcel(Parcel in) {
            return new BRLocation(in);
        }

        @Override
        public BRLocation[] newArray(int size) {
            return new BRLocation[size];
        }
    };
}
