package cn.bravonix.client.mode;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * 常用地址 / 历史地址: a favourite address from the server or an address kept in the local
 * history (StorageCommonAddress). Two entries with the same address text are the same address.
 */
public class CommonAddress {

    private int id;
    private int favourite;// 1 为常用地址
    private String address;// 地址名称
    private String addressremark;// 详细地址
    private String city;
    private double lat;
    private double lng;
    private String last_use_time;
    private long time;// 加入历史的时间

    public CommonAddress() {
    }

    public CommonAddress(PoiInfo poiInfo) {
        this.address = poiInfo.name;
        this.addressremark = poiInfo.address;
        this.city = poiInfo.city;
        if (poiInfo.location != null) {
            this.lat = poiInfo.location.latitude;
            this.lng = poiInfo.location.longitude;
        }
    }

    public CommonAddress(BRPoi poi) {
        this.address = poi.getDeliverAddress();
        this.addressremark = poi.getDeliverRemark();
        this.city = poi.getDeliverCity();
        this.lat = poi.getDeliverLat();
        this.lng = poi.getDeliverLng();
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
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommonAddress)) {
            return false;
        }
        return address != null && address.equals(((CommonAddress) o).address);
    }

    @Override
    public int hashCode() {
        return address == null ? 0 : address.hashCode();
    }
}
