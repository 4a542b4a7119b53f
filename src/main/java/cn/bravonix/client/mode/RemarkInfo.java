/*
 * Carries an order's remark text together with its follow-car, receipt, carrying, trolley-count
 * and collected-charge settings, and parcels them for passing between Android components. The
 * Parcel constructor and writeToParcel share one fixed order: the remark string, four ints, then a
 * float. RemarkInfoCreator, exposed as CREATOR, calls that constructor.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class RemarkInfo implements Parcelable {
	private String remark;//备注
	private int    isFollowCar; //跟车类型
	private int    receiptType; //回单要求
	private int    carringType;// 搬运要求
	private int	   trolleyNum;// 搬运推车数量；
	private float  collectCharges;// 代收款费用；
	
	
	
	/**
	 * Sets every field explicitly, so a new instance has an empty, non-null remark and zero for
	 * all numbers.
	 */
	public RemarkInfo(){
		this.remark = "";
		this.isFollowCar = 0;
		this.receiptType = 0;
		this.carringType = 0;
		this.trolleyNum = 0;
		this.collectCharges = 0;
	}

	public static final Parcelable.Creator<RemarkInfo> CREATOR = new RemarkInfoCreator();

	/**
	 * Returns the same CREATOR instance on each call.
	 */
	public static Parcelable.Creator<RemarkInfo> getCreator() {
		return CREATOR;
	}

	
	/**
	 * Reads in the order writeToParcel writes; changing either side alone shifts every later
	 * value. For example, if writeToParcel wrote receiptType before isFollowCar, the receipt type
	 * would land in isFollowCar.
	 */
	public RemarkInfo( Parcel in ) {
		this.remark = in.readString();
		this.isFollowCar = in.readInt();
		this.receiptType = in.readInt();
		this.carringType = in.readInt();
		this.trolleyNum = in.readInt();
		this.collectCharges = in.readFloat();
	}
	

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getIsFollowCar() {
		return isFollowCar;
	}

	public void setIsFollowCar(int isFollowCar) {
		this.isFollowCar = isFollowCar;
	}

	public int getReceiptType() {
		return receiptType;
	}

	public void setReceiptType(int receiptType) {
		this.receiptType = receiptType;
	}

	public int getCarringType() {
		return carringType;
	}

	public void setCarringType(int carringType) {
		this.carringType = carringType;
	}

	public float getCollectCharges() {
		return collectCharges;
	}

	public void setCollectCharges(float collectCharges) {
		this.collectCharges = collectCharges;
	}

	public int getTrolleyNum() {
		return trolleyNum;
	}

	public void setTrolleyNum(int trolleyNum) {
		this.trolleyNum = trolleyNum;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel( Parcel out, int flags ) {
		out.writeString( remark );
		out.writeInt( isFollowCar );
		out.writeInt( receiptType );
		out.writeInt( carringType );
		out.writeInt( trolleyNum );
		out.writeFloat(collectCharges);
	}

	@Override
	public String toString() {
		return "RemarkInfo [remark=" + remark + ", isFollowCar=" + isFollowCar
				+ ", receiptType=" + receiptType + ", carringType="
				+ carringType + ", trolleyNum=" + trolleyNum + ", collectCharges="
				+ collectCharges + "]";
	}

}
