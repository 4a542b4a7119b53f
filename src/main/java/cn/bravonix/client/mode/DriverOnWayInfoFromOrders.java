/*
 * Carries a driver's on-the-way details for display with an order: car type, status, text for
 * plate, fare, avatar id, name, phone and ETA memo, plus the current latitude and longitude. The
 * class has getters but no setters, and the shown code sets fields only in the Parcel constructor.
 * Parcels store all strings first, then the two ints, then the two doubles.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 司机信息封装类，用于app显示
 */
public class DriverOnWayInfoFromOrders implements Parcelable {

	private int carType;//货车类型 1+,1,2,3,4
	private int status;//状态
	private String info;
	private String carNum;
	private String fare;//车型费用描述  每公里财富值
	private String image;//司机头像uuid
	private String name;//司机名称
	private String phone;//司机手机号
	private String time_memo;//ETA文案描述 需要动态计算
	//当前坐标
	private double deliverLat;
	private double deliverLng;

	public DriverOnWayInfoFromOrders(){

	}

	/**
	 * Reads in the writer's order, which differs from declaration order: seven strings, then
	 * carType and status, then latitude and longitude. Any change here must be mirrored in
	 * writeToParcel.
	 */
	public DriverOnWayInfoFromOrders(Parcel in) {
		// 必须按writeToParcel中写入的顺序读取数据，不然会出现获取数据出错
		// 完成反序列化
		info = in.readString();
		carNum = in.readString();
		fare = in.readString();
		image = in.readString();
		name = in.readString();
		phone = in.readString();
		time_memo = in.readString();
		carType = in.readInt();
		status = in.readInt();
		deliverLat = in.readDouble();
		deliverLng = in.readDouble();
	}

	/**
	 * Creator resolves to Parcelable.Creator because the class implements Parcelable, so no
	 * separate import is needed.
	 */
	public static final Creator<DriverOnWayInfoFromOrders> CREATOR = new DriverOnWayInfoFromOrders$1();

	public static Creator<DriverOnWayInfoFromOrders> getCreator() {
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
		dest.writeString(carNum);
		dest.writeString(fare);
		dest.writeString(image);
		dest.writeString(name);
		dest.writeString(phone);
		dest.writeString(time_memo);
		dest.writeInt(carType);
		dest.writeInt(status);
		dest.writeDouble(deliverLat);
		dest.writeDouble(deliverLng);
	}

	@Override
	public String toString() {
		return "DriverOnWayInfoFromOrders [carType=" + carType + ", status="+status+", info=" + info
				+ ", carNum=" + carNum + ", fare=" + fare + ", image=" + image
				+ ", name=" + name + ", phone=" + phone + ", time_memo="
				+ time_memo + ", deliverLat=" + deliverLat+", deliverLng=" + deliverLng+"]";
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


	public String getCarNum() {
		return carNum;
	}


	public String getFare() {
		return fare;
	}



	public String getImage() {
		return image;
	}



	public String getName() {
		return name;
	}



	public String getPhone() {
		return phone;
	}




	public String getTime_memo() {
		return time_memo;
	}




	public double getDeliverLat() {
		return deliverLat;
	}



	public double getDeliverLng() {
		return deliverLng;
	}


}
