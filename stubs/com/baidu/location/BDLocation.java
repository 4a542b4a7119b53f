// Stand-in for Baidu's BDLocation: one position fix as the stand-in LocationClient reports it.
package com.baidu.location;

public class BDLocation {

    double latitude;
    double longitude;
    float radius;
    int locType;
    String city;
    String cityCode;
    String addrStr;
    String street;

    BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** Result code: 61 GPS fix, 161 network fix; 62, 63, 68, 162-167 and 501-700 are failures. */
    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getStreet() {
        return street;
    }

    @Override
    public String toString() {
        return "BDLocation{" + latitude + "," + longitude + " type=" + locType + " " + addrStr + "}";
    }
}
