/*
 * Collects the fields sent when an order is created: order number, vehicle type, distance, city,
 * order and service type codes, time, remark, coordinates, coupon, discount, stair counts and
 * price strings. Callers build it with the no-argument constructor and setters, starting from the
 * field defaults. Parcelable support writes every field in writeToParcel and reads them back in
 * the same sequence in the Parcel constructor, so both lists must stay aligned field for field and
 * type for type.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建订单时的请求信息
 */
public class OrderInfoForRequest implements Parcelable {

    public String getCarringPrice() {
        return carringPrice;
    }

    public void setCarringPrice(String carringPrice) {
        this.carringPrice = carringPrice;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public int getStairs_num() {
        return stairs_num;
    }

    public void setStairs_num(int stairs_num) {
        this.stairs_num = stairs_num;
    }

    public int getEnd_stairs_num() {
        return end_stairs_num;
    }

    public void setEnd_stairs_num(int end_stairs_num) {
        this.end_stairs_num = end_stairs_num;
    }

    public int getStart_stairs_num() {

        return start_stairs_num;
    }

    public void setStart_stairs_num(int start_stairs_num) {
        this.start_stairs_num = start_stairs_num;
    }

    //订单号
    private String OrderNum = "";
    //车型
    private int CarType = 0;
    //总公里
    private String Kilometer = "";
    //订单城市
    private String orderCity = "";
    //订单类型,0是即时订单，1是预约订单
    private String detailType = "0";
    /**
     * Defaults to the string "3"; like detailType it is held and parceled as a String, not an int.
     */
    private String orderFrom = "3";
    //订单注册类型,1是剁手族
    private int orderType = 1;
    //服务类型,100是快车服务，200是慢车服务
    private int usedServeType = 200;
    //用车时间
    private String TransTime;
    //订单备注
    private String Remark = "";

    /**
     * Kept as a decimal string and starts at "0" rather than empty, so getSafePrice returns "0"
     * until setSafePrice is called.
     */
    private String SafePrice = "0";


    //纬度
    private double userLat;
    //经度
    private double userLog;
    //网络环境
    private String networkenvironment = "";
    //优惠券ID
    private String couponsId = "";

    /**
     * The three stair counts start at -1 and keep that value, including across a parcel round
     * trip, until their setters store another.
     */
    private int start_stairs_num = -1;
    private int end_stairs_num = -1;
    private int stairs_num = -1;
    private String discountAmount = "";
    private String carringPrice = "";
    private String goodsImgUrl ="";

    public String getSafePrice() {
        return SafePrice;
    }

    public void setSafePrice(String safePnice) {
        SafePrice = safePnice;
    }
    /**
     * Returns the same static CREATOR instance that Android uses to rebuild this class from a
     * Parcel.
     */
    public static Creator<OrderInfoForRequest> getCREATOR() {
        return CREATOR;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }


    public int getCarType() {
        return CarType;
    }

    public void setCarType(int carType) {
        CarType = carType;
    }

    public String getKilometer() {
        return Kilometer;
    }

    public void setKilometer(String kilometer) {
        Kilometer = kilometer;
    }

    public String getOrderCity() {
        return orderCity;
    }

    public void setOrderCity(String orderCity) {
        this.orderCity = orderCity;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getUsedServeType() {
        return usedServeType;
    }

    public void setUsedServeType(int usedServeType) {
        this.usedServeType = usedServeType;
    }

    public String getTransTime() {
        return TransTime;
    }

    public void setTransTime(String transTime) {
        TransTime = transTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }


    public double getUserLat() {
        return userLat;
    }

    public void setUserLat(double userLat) {
        this.userLat = userLat;
    }

    public double getUserLog() {
        return userLog;
    }

    public void setUserLog(double userLog) {
        this.userLog = userLog;
    }

    public String getNetworkenvironment() {
        return networkenvironment;
    }

    public void setNetworkenvironment(String networkenvironment) {
        this.networkenvironment = networkenvironment;
    }

    public String getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }

    /**
     * Leaves every field at its declared default, so TransTime is null and the stair counts are -1
     * until set.
     */
    public OrderInfoForRequest() {
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them, which is not declaration order;
     * SafePrice, for example, comes after end_stairs_num. A Parcel stores no field names, so
     * swapping two reads would shift every later value, such as an int being read where a string
     * was written.
     */
    protected OrderInfoForRequest(Parcel in) {
        OrderNum = in.readString();
        CarType = in.readInt();
        Kilometer = in.readString();
        orderCity = in.readString();
        detailType = in.readString();
        orderFrom = in.readString();
        orderType = in.readInt();
        usedServeType = in.readInt();
        TransTime = in.readString();
        Remark = in.readString();
        // Coordinates are read as raw doubles; with the no-argument constructor they start at 0.0.
        userLat = in.readDouble();
        userLog = in.readDouble();
        networkenvironment = in.readString();
        couponsId = in.readString();
        discountAmount = in.readString();
        // The start and end stair counts follow discountAmount. A new field has to be appended at
        // the same position in both methods.
        start_stairs_num = in.readInt();
        end_stairs_num = in.readInt();
        // SafePrice sits between the stair counts here and in writeToParcel, so moving it in one
        // method alone would misread stairs_num and every field after it.
        SafePrice = in.readString();
        stairs_num = in.readInt();
        carringPrice = in.readString();
        goodsImgUrl = in.readString();
    }

    /**
     * Android calls createFromParcel to unparcel a single instance and newArray when it needs a
     * typed array; the first delegates to the Parcel constructor, the second only allocates.
     */
    public static final Creator<OrderInfoForRequest> CREATOR = new Creator<OrderInfoForRequest>() {
        @Override
        public OrderInfoForRequest createFromParcel(Parcel in) {
            return new OrderInfoForRequest(in);
        }

        @Override
        public OrderInfoForRequest[] newArray(int size) {
            return new OrderInfoForRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each field once in the fixed sequence the Parcel constructor reads. writeString
        // accepts null, so an unset TransTime is written as null and read back as null.
        dest.writeString(OrderNum);
        dest.writeInt(CarType);
        dest.writeString(Kilometer);
        dest.writeString(orderCity);
        dest.writeString(detailType);
        dest.writeString(orderFrom);
        dest.writeInt(orderType);
        dest.writeInt(usedServeType);
        dest.writeString(TransTime);
        dest.writeString(Remark);
        dest.writeDouble(userLat);
        dest.writeDouble(userLog);
        dest.writeString(networkenvironment);
        dest.writeString(couponsId);
        dest.writeString(discountAmount);
        // Stair counts go out as ints, so an unset count travels as -1 rather than being dropped.
        dest.writeInt(start_stairs_num);
        dest.writeInt(end_stairs_num);
        dest.writeString(SafePrice);
        dest.writeInt(stairs_num);
        dest.writeString(carringPrice);
        dest.writeString(goodsImgUrl);
    }
}
