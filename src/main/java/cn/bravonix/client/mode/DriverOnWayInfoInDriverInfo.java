/*
 * Holds a driver's car type, status, info text and current position for display, and parcels them
 * as info, carType, status, x, y in that order.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 司机信息封装类，用于app显示
 */
public class DriverOnWayInfoInDriverInfo implements Parcelable {

	private int carType;//货车类型 1+,1,2,3,4
	private int status;//司机状态
	private String info;
	//当前坐标
	private double x;
	private double y;

	public DriverOnWayInfoInDriverInfo(){

	}

	/**
	 * Must read in writeToParcel's order; swapping the two doubles would silently exchange
	 * longitude and latitude.
	 */
	public DriverOnWayInfoInDriverInfo(Parcel in) {
		// 必须按writeToParcel中写入的顺序读取数据，不然会出现获取数据出错
		// 完成反序列化
		info = in.readString();
		carType = in.readInt();
		status = in.readInt();
		x = in.readDouble();
		y = in.readDouble();
	}

	public static final Creator<DriverOnWayInfoInDriverInfo> CREATOR = new DriverOnWayInfoInDriverInfo$1();

	public static Creator<DriverOnWayInfoInDriverInfo> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// 序列化
		dest.writeString(info);
		dest.writeInt(carType);
		dest.writeInt(status);
		dest.writeDouble(x);
		dest.writeDouble(y);
	}

	@Override
	public String toString() {
		return "DriverOnWayInfo [carType=" + carType + ", status="+status+", info=" + info
				+ ", x=" + x + ", y=" + y +"]";
	}


	public int getCarType() {
		return carType;
	}


	public int getStatus() {
		return status;
	}

	public String getInfo() {
		return info;
	}


	/**
	 * Longitude comes from x and latitude from y, the reverse of CommonRoute.getPoiList, which
	 * maps x to latitude.
	 */
	public double getLng() {
		return x;
	}

	public double getLat() {
		return y;
	}
}
