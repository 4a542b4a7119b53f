package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券
 */
public class Coupons implements Parcelable {
	private int id;// 优惠券ID
	private int uid;// 用户ID
	private float price;// 优惠金额
	private String couponsCode;// 优惠券code
	private long startTime;// 开始时间
	private long endTime;// 结束时间
	private int status;// 0-未使用 1-已使用 2-已过期
	private int OrderNum;// 订单编号，默认为0
    private String couponsName;// 优惠券名称
    private String couponsRemark;// 优惠券说明

	/**
	 * A fresh instance has every number at 0. That means status 0 (unused, per the field note) and
	 * OrderNum 0.
	 */
	public Coupons() {
	}

	/**
	 * 获得id
	 * 
	 * @return 优惠券ID
	 */
	public final int getId() {
		return id;
	}

	/**
	 * 设置id
	 * 
	 * @param id 优惠券ID
	 */
	public final void setId(int id) {
		this.id = id;
	}

	/**
	 * 获得uid
	 * 
	 * @return 用户ID
	 */
	public final int getUid() {
		return uid;
	}

	/**
	 * 设置uid
	 * 
	 * @param uid 用户ID
	 */
	public final void setUid(int uid) {
		this.uid = uid;
	}

	/**
	 * 获得price
	 * 
	 * @return 优惠金额
	 */
	public final float getPrice() {
		return price;
	}

	/**
	 * 设置price
	 * 
	 * @param price 优惠金额
	 */
	public final void setPrice(float price) {
		this.price = price;
	}

	/**
	 * 获得startTime
	 * 
	 * @return 开始时间
	 */
	public final long getStartTime() {
		return startTime;
	}

	/**
	 * 设置startTime
	 * 
	 * @param startTime 开始时间
	 */
	public final void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	/**
	 * 获得endTime
	 * 
	 * @return 结束时间
	 */
	public final long getEndTime() {
		return endTime;
	}

	/**
	 * 设置endTime
	 * 
	 * @param endTime 结束时间
	 */
	public final void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	/**
	 * 获得status
	 * 
	 * @return 0-未使用 1-已使用 2-已过期
	 */
	public final int getStatus() {
		return status;
	}

	/**
	 * 设置status
	 * 
	 * @param status 0-未使用 1-已使用 2-已过期
	 */
	public final void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 获得orderNum
	 * 
	 * @return 订单编号，默认为0
	 */
	public final int getOrderNum() {
		return OrderNum;
	}

	/**
	 * 设置orderNum
	 * 
	 * @param orderNum 订单编号，默认为0
	 */
	public final void setOrderNum(int orderNum) {
		OrderNum = orderNum;
	}

	/**
	 * 获得couponsCode
	 * 
	 * @return 优惠券code
	 */
	public final String getCouponsCode() {
		return couponsCode;
	}

	/**
	 * 设置couponsCode
	 * 
	 * @param couponsCode 优惠券code
	 */
	public final void setCouponsCode(String couponsCode) {
		this.couponsCode = couponsCode;
	}

	/**
	 * 获取优惠券名称
	 */
	public final String getCouponsName() {
	    return couponsName;
	}
	
	/**
	 * 设置优惠券名称
	 */
	public final void setCouponsName(String CouponsName) {
	}
	
	/**
	 * 获取优惠券说明
	 */
	public final String getCouponsRemark() {
	    return couponsRemark;
	}
	

	/**
     * 设置优惠券说明
     */
	public final void setCouponsRemark(String CouponsRemark) {
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(uid);
		dest.writeFloat(price);
		dest.writeLong(startTime);
		dest.writeLong(endTime);
		dest.writeInt(status);
		dest.writeInt(OrderNum);
		dest.writeString(couponsCode);
		dest.writeString(couponsName);
		dest.writeString(couponsRemark);
	}

	/**
	 * Android finds this through reflection by the name CREATOR, so it must stay public static
	 * final.
	 */
	public static final Parcelable.Creator<Coupons> CREATOR = new Coupons$1();

	public Coupons(Parcel in) {
		// 必须按writeToParcel中写入的顺序读取数据，不然会出现获取数据出错
		// 完成反序列化
		id = in.readInt();
		uid = in.readInt();
		price = in.readFloat();
		// The times are read as longs because they are written with writeLong. Reading them as
		// ints would shift every field after them.
		startTime = in.readLong();
		endTime = in.readLong();
		status = in.readInt();
		OrderNum = in.readInt();
		couponsCode = in.readString();
		couponsName = in.readString();
		couponsRemark = in.readString();
	}

	@Override
	public String toString() {
		// Shows name and remark under the labels CouponsName and CouponsRemark, not under their
		// field names.
		return "Coupons [id=" + id + ", uid=" + uid + ", price=" + price
				+ ", couponsCode=" + couponsCode + ", startTime=" + startTime
				+ ", endTime=" + endTime + ", status=" + status + ", OrderNum="
				+ OrderNum + ", CouponsName=" + couponsName + ", CouponsRemark=" + couponsRemark +"]";
	}

}
