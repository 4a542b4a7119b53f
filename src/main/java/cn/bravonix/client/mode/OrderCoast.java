/*
 * Holds an order's cost data and moves it across a Parcel: bill items, delivery points, payment
 * and appeal flags, car type, city and time. The nested ExtraDetail and its TimePoint are inner,
 * non-static classes, so each needs an enclosing instance to be created. A copy rebuilt from a
 * Parcel has extraDetail null, since neither parcel method touches it.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描 述：订单费用POJO
 */
public class OrderCoast implements Parcelable {

    public static final Creator<OrderCoast> CREATOR = new Creator<OrderCoast>() {
        @Override
        public OrderCoast createFromParcel(Parcel in) {
            return new OrderCoast(in);
        }

        @Override
        public OrderCoast[] newArray(int size) {
            return new OrderCoast[size];
        }
    };

    /**
     * 描 述：额外收费明细（不参与序列化）
     */
    public ExtraDetail extraDetail;

    /**
     * 描 述：费用明细
     */
    public List<BillInfo> billInfo;

    /**
     * 描 述：POi列表
     */
    public List<BRPoi> poiList;

    /**
     * 描 述：取消订单描述
     */
    public String cancelTips;

    /**
     * 描 述：预约单或者实时单
     */
    public String orderType;

    /**
     * 描 述：是否完成支付，否则到orderstatus
     */
    public int hasPay;

    /**
     * 描 述：是否申诉，否则跳转到orderwhy
     */
    public int hasAppeal;

    /**
     * 描 述：是否能够支付额外收费
     */
    public String hasExtraPay;

    /**
     * 描 述：车型
     */
    public String carType;

    /**
     * 描 述：城市
     */
    public String orderCity;

    /**
     * 描 述：待支付费服
     */
    public String noPay;

    /**
     * 描 述：下单时间
     */
    public String orderTime;


    /**
     * Inner class, so creating one needs an OrderCoast instance, e.g. coast.new ExtraDetail().
     */
    public class ExtraDetail {
        /**
         * 描 述：等待时间
         */
        public String loadTime;

        /**
         * 描 述：搬运时间
         */
        public String installTime;

        /**
         * 描 述：行程改变
         */
        public String travelChange;

        /**
         * 描 述：有多个等待时间
         */
        public List<TimePoint> load;

        /**
         * 描 述：有多个安装
         */
        public TimePoint install;

        /**
         * 描 述：支付方式描述
         */
        public String extraPaymentModeMsg;

        /**
         * Two long values and an int; it is inner to ExtraDetail, so creating one needs an
         * ExtraDetail instance.
         */
        public class TimePoint {

            public long start;

            public int total;

            public long end;

        }
    }

    /**
     * Reads the two typed lists first, billInfo through BillInfo.CREATOR and poiList through
     * BRPoi.CREATOR, then the strings and ints in writeToParcel's order.
     */
    protected OrderCoast(Parcel in) {
        billInfo = in.createTypedArrayList(BillInfo.CREATOR);
        poiList = in.createTypedArrayList(BRPoi.CREATOR);
        cancelTips = in.readString();
        orderType = in.readString();
        hasPay = in.readInt();
        hasAppeal = in.readInt();
        hasExtraPay = in.readString();
        carType = in.readString();
        orderCity = in.readString();
        noPay = in.readString();
        orderTime = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls each element's writeToParcel; a null list is written as a marker
        // that reads back as null.
        dest.writeTypedList(billInfo);
        dest.writeTypedList(poiList);
        dest.writeString(cancelTips);
        dest.writeString(orderType);
        dest.writeInt(hasPay);
        dest.writeInt(hasAppeal);
        dest.writeString(hasExtraPay);
        dest.writeString(carType);
        dest.writeString(orderCity);
        dest.writeString(noPay);
        dest.writeString(orderTime);
    }
}
