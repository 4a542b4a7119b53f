/*
 * Describes one payment option with its name, detail name, description, an amount that can be
 * offset, several integer markers and a boolean selection flag. It moves between Android
 * components as a Parcelable. writeToParcel writes ten values in a fixed order, and the Parcel
 * constructor reads them back in the same order.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class PayMethod implements Parcelable{
	/**支付方式描述
     * */
	private int id;
	/**支付方式名称 "在线支付"*/
    private String name;
    /**支付方式明细名称 "支付宝"*/
    private String detailName;
    /**备注说明*/
    private String description;
    /**可抵销金额*/
    private float coupons;
    /**标记*/
    private int flag;
    /**
     * Integer marker parceled right after flag; this class attaches no meaning to its values.
     */
    private int operate;
    /**是否是余额*/
    private int isBalance;
    /**默认*/
    private int defaults;
    /**
     * Travels through the parcel as an int, written as 1 for true and 0 for false, and read back
     * as true only when that int equals 1.
     */
    private boolean isSelected;
    public PayMethod() {

    }
    /**
     * Public, so it can be called directly on a parcel positioned at a written PayMethod. It reads
     * id through isSelected in writeToParcel's order.
     */
    public PayMethod(Parcel source) {
    	id = source.readInt();
	    name = source.readString();
        detailName = source.readString();
        description = source.readString();
        coupons = source.readFloat();
        flag = source.readInt();
        operate = source.readInt();
        isBalance = source.readInt();
        defaults = source.readInt();
        isSelected = source.readInt() == 1;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDetailName() {
		return detailName;
	}
	public void setDetailName(String detailName) {
		this.detailName = detailName;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public float getCoupons() {
		return coupons;
	}
	public void setCoupons(float coupons) {
		this.coupons = coupons;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public int getOperate() {
		return operate;
	}
	public void setOperate(int operate) {
		this.operate = operate;
	}
	public int getIsBalance() {
		return isBalance;
	}
	public void setIsBalance(int isBalance) {
		this.isBalance = isBalance;
	}
	public int getDefaults() {
		return defaults;
	}
	public void setDefaults(int defaults) {
		this.defaults = defaults;
	}
	public boolean isSelected(){
        return isSelected;
    }
	public void setIsSelected(boolean isSelected){
        this.isSelected=isSelected;
    }
	@Override
	public String toString() {
		return "PayMethod [id=" + id + ", name=" + name + ", detailName="
				+ detailName + ", description=" + description + ", coupons="
				+ coupons + ", flag=" + flag + ", operate=" + operate
				+ ", isBalance=" + isBalance + ", defaults=" + defaults + "]";
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(detailName);
		dest.writeString(description);
		dest.writeFloat(coupons);
		dest.writeInt(flag);
		dest.writeInt(operate);
		dest.writeInt(isBalance);
		dest.writeInt(defaults);
		dest.writeInt(isSelected ? 1 : 0);
	}
	/**
	 * createFromParcel delegates to the Parcel constructor; newArray only allocates an empty array
	 * of the given size.
	 */
	public static final Parcelable.Creator<PayMethod> CREATOR = new Creator<PayMethod>() {  
        public PayMethod[] newArray(int size) {  
            return new PayMethod[size];  
        }     
        @Override  
        public PayMethod createFromParcel(Parcel source) {  
            return new PayMethod(source);  
        }  
    };
}
