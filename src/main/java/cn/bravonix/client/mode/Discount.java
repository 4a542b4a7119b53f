/*
 * Carries one coupon between screens as a Parcelable: its id, texts, type and face value, plus
 * per-order results such as the payable total after the coupon, whether the server pre-selects it,
 * its used or expired state and whether this order can use it. Amounts are strings except
 * orderPrice, a float.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券. couponsType "10" is a discount rate (price 0.85 = 8.5折); other types are an amount.
 */
public class Discount implements Parcelable {

    private String couponsId;
    private String title;
    private String desc;
    private String validTimeDesc;// 有效期
    private String orderType;// 货运券, 搬家券 或 通用
    private String couponsType;
    /**
     * One field holds both a rate and an amount, so couponsType must be checked before the text is
     * parsed and used.
     */
    private String price;
    private float orderPrice;// 用券后订单应付金额, -1 为不用券
    private int defaultSelect;// 1 为服务器默认选中的券
    private String status;// "1" 为已使用, 其他为已过期
    private int isEnabled;// 0 为本单不可用

    public Discount() {
    }

    /**
     * Field order here and in writeToParcel must stay identical; strings and numbers interleave,
     * so any drift misreads every later field.
     */
    protected Discount(Parcel in) {
        couponsId = in.readString();
        title = in.readString();
        desc = in.readString();
        validTimeDesc = in.readString();
        orderType = in.readString();
        couponsType = in.readString();
        price = in.readString();
        orderPrice = in.readFloat();
        defaultSelect = in.readInt();
        status = in.readString();
        isEnabled = in.readInt();
    }

    public String getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public String getValidTimeDesc() {
        return validTimeDesc;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getCouponsType() {
        return couponsType;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stores the int as text, e.g. 5 becomes "5"; an int can't express a fractional rate like
     * 0.85, so this setter fits amount coupons only.
     */
    public void setPrice(int price) {
        this.price = String.valueOf(price);
    }

    public float getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(float orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getDefaultSelect() {
        return defaultSelect;
    }

    public String getStatus() {
        return status;
    }

    public int getIsEnabled() {
        return isEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponsId);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(validTimeDesc);
        dest.writeString(orderType);
        dest.writeString(couponsType);
        dest.writeString(price);
        dest.writeFloat(orderPrice);
        dest.writeInt(defaultSelect);
        dest.writeString(status);
        dest.writeInt(isEnabled);
    }

    public static final Creator<Discount> CREATOR = new Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel in) {
            return new Discount(in);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };
}
