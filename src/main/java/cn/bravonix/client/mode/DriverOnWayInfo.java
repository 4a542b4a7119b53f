/*
 * Mutable holder for the driver heading to the pick-up point and the order he serves, set and read
 * through plain getters and setters. Unlike its Parcelable neighbours here, it has no Parcel form.
 */
package cn.bravonix.client.mode;

/**
 * 前往发货地的司机: the driver shown on the driver-info screen and the pick-up point he drives to.
 */
public class DriverOnWayInfo {

    private String orderNumber;
    private String carNum;
    private String name;
    private String image;
    private String phone;
    /**
     * Primitive double, so it stays 0.0 until set, and an unset point at 0.0/0.0 cannot be told
     * apart from a real one.
     */
    private double fromLat;// 发货地
    private double fromLng;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getFromLat() {
        return fromLat;
    }

    public void setFromLat(double fromLat) {
        this.fromLat = fromLat;
    }

    public double getFromLng() {
        return fromLng;
    }

    public void setFromLng(double fromLng) {
        this.fromLng = fromLng;
    }
}
