/*
 * Models an order in public fields: its status, driver details, driver position and delivery
 * points, and moves it across a Parcel. Order nests three Parcelable classes, OrderStatus,
 * DriverInfo and DriverPosition, and holds a list of BRPoi. Each nested object is written by its
 * own writeToParcel and rebuilt by its own constructor or CREATOR. In every class here the read
 * sequence equals the write sequence, which in places differs from the field declaration order.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Order POJO 类
 */
public class Order implements Parcelable {

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    /**
     * Several field names are capitalized, and the field OrderStatus shares its name with the
     * nested type declared below.
     */
    public int CarType;
    public float Kilometer;
    public int OrderFlag;
    public OrderStatus OrderStatus;
    public int OrderNum;
    public int TransTime;// 已用时间
    public float needPay;
    public float cancelMoney;
    public float noPay;
    public String orderCity;
    public String orderType;
    public String orderTime;
    public String couponId;
    public String waitTime;
    public String cancelDesc;
    public DriverPosition driverPosition;
    public List<BRPoi> poiList;
    public DriverInfo driverInfo;
    public int shareCount;
    public String shareUrl;
    /**
     * 描 述：额外收费的金额
     */
    public String extraPayCount;

    /**
     * Reads the primitives and strings first, then the nested status, position, point list and
     * driver info, and extraPayCount last, mirroring writeToParcel; OrderNum is read straight
     * after OrderFlag even though the OrderStatus field is declared between them.
     */
    protected Order(Parcel in) {
        CarType = in.readInt();
        Kilometer = in.readFloat();
        OrderFlag = in.readInt();
        OrderNum = in.readInt();
        TransTime = in.readInt();
        needPay = in.readFloat();
        cancelMoney = in.readFloat();
        noPay = in.readFloat();
        orderCity = in.readString();
        orderType = in.readString();
        orderTime = in.readString();
        couponId = in.readString();
        waitTime = in.readString();
        cancelDesc = in.readString();
        shareCount = in.readInt();
        shareUrl = in.readString();
        // In OrderStatus.class the name resolves to the nested type, because a class literal needs
        // a type. readParcelable uses that class loader and returns null if null was written.
        OrderStatus = in.readParcelable(OrderStatus.class.getClassLoader());
        driverPosition = in.readParcelable(DriverPosition.class.getClassLoader());
        // Rebuilds each point with BRPoi.CREATOR; a list written as null comes back null.
        poiList = in.createTypedArrayList(BRPoi.CREATOR);
        driverInfo = in.readParcelable(DriverInfo.class.getClassLoader());
        extraPayCount = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CarType);
        dest.writeFloat(Kilometer);
        dest.writeInt(OrderFlag);
        dest.writeInt(OrderNum);
        dest.writeInt(TransTime);
        dest.writeFloat(needPay);
        dest.writeFloat(cancelMoney);
        dest.writeFloat(noPay);
        dest.writeString(orderCity);
        dest.writeString(orderType);
        dest.writeString(orderTime);
        dest.writeString(couponId);
        dest.writeString(waitTime);
        dest.writeString(cancelDesc);
        dest.writeInt(shareCount);
        dest.writeString(shareUrl);
        // Here OrderStatus is an expression, so it names the field, not the nested type.
        dest.writeParcelable(OrderStatus, flags);
        dest.writeParcelable(driverPosition, flags);
        // writeTypedList calls each BRPoi's writeToParcel, matching createTypedArrayList with
        // BRPoi.CREATOR on the read side.
        dest.writeTypedList(poiList);
        dest.writeParcelable(driverInfo, flags);
        dest.writeString(extraPayCount);
    }

    /**
     * Zero, since none of the values written here or by the nested classes is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 描述：订单状态
     */
    public static class OrderStatus implements Parcelable {
        public static final Creator<OrderStatus> CREATOR = new Creator<OrderStatus>() {
            @Override
            public OrderStatus createFromParcel(Parcel in) {
                return new OrderStatus(in);
            }

            @Override
            public OrderStatus[] newArray(int size) {
                return new OrderStatus[size];
            }
        };
        public String Desc;
        public int Flag;
        public int isAgainOrder;
        public int isConnectDriver;
        public String isTraceDriver;
        public int isCancelable;// 为0， 不能操作
        public String isNeedPay;
        public String isNeedConfirmReceipt;
        public String isNeedConfirmCollections;
        public String isNeedComment;
        public String buttonFlag;
        public List<String> items;

        /**
         * Reads Desc, then the four int fields, with isCancelable ahead of isTraceDriver, then the
         * string flags and items, all in writeToParcel's order.
         */
        protected OrderStatus(Parcel in) {
            Desc = in.readString();
            Flag = in.readInt();
            isAgainOrder = in.readInt();
            isConnectDriver = in.readInt();
            isCancelable = in.readInt();
            isTraceDriver = in.readString();
            isNeedPay = in.readString();
            isNeedConfirmReceipt = in.readString();
            isNeedConfirmCollections = in.readString();
            isNeedComment = in.readString();
            buttonFlag = in.readString();
            items = in.createStringArrayList();
        }

        /**
         * Leaves every String and the items list null and every int 0.
         */
        public OrderStatus() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Desc);
            dest.writeInt(Flag);
            dest.writeInt(isAgainOrder);
            dest.writeInt(isConnectDriver);
            dest.writeInt(isCancelable);
            dest.writeString(isTraceDriver);
            dest.writeString(isNeedPay);
            dest.writeString(isNeedConfirmReceipt);
            dest.writeString(isNeedConfirmCollections);
            dest.writeString(isNeedComment);
            dest.writeString(buttonFlag);
            dest.writeStringList(items);
        }
    }

    /**
     * Driver details. commentLevel, the only float, goes first; the remaining fields follow as
     * strings in declaration order on both the write and the read side.
     */
    public static class DriverInfo implements Parcelable {
        public static final Creator<DriverInfo> CREATOR = new Creator<DriverInfo>() {
            @Override
            public DriverInfo createFromParcel(Parcel in) {
                return new DriverInfo(in);
            }

            @Override
            public DriverInfo[] newArray(int size) {
                return new DriverInfo[size];
            }
        };
        public float commentLevel;
        public String carName;
        public String phone;
        public String name;
        public String carNum;
        public String picture;
        public String tips;
        public String id;

        /**
         * 描 述：司机计价器-比如高速费 等
         */
        public String time_memo;

        /**
         * 描 述：司机费用
         */
        public String fare;

        /**
         * 描 述：司机总里程，",09:58,24.35公里"，0.2公里的整数倍
         */
        public String totalMileage;

        protected DriverInfo(Parcel in) {
            commentLevel = in.readFloat();
            carName = in.readString();
            phone = in.readString();
            name = in.readString();
            carNum = in.readString();
            picture = in.readString();
            tips = in.readString();
            id = in.readString();
            time_memo = in.readString();
            fare = in.readString();
            totalMileage = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(commentLevel);
            dest.writeString(carName);
            dest.writeString(phone);
            dest.writeString(name);
            dest.writeString(carNum);
            dest.writeString(picture);
            dest.writeString(tips);
            dest.writeString(id);
            dest.writeString(time_memo);
            dest.writeString(fare);
            dest.writeString(totalMileage);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Two position strings, locationX then locationY, written and read in that order; the only
     * constructor reads a Parcel.
     */
    public static class DriverPosition implements Parcelable {

        public static final Creator<DriverPosition> CREATOR = new Creator<DriverPosition>() {
            @Override
            public DriverPosition createFromParcel(Parcel in) {
                return new DriverPosition(in);
            }

            @Override
            public DriverPosition[] newArray(int size) {
                return new DriverPosition[size];
            }
        };
        public String locationX;
        public String locationY;

        protected DriverPosition(Parcel in) {
            locationX = in.readString();
            locationY = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(locationX);
            dest.writeString(locationY);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
