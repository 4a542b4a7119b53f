/*
 * Payment details for an order: the amount due, the account balance, the available payment modes
 * as a string map, the default mode and the order's OrderInfo. A Payment can be rebuilt from a
 * Parcel through CREATOR. writeToParcel writes these five fields in the order the Parcel
 * constructor reads them. createContentValues returns null.
 */
package cn.bravonix.client.mode;

import android.content.ContentValues;
import android.os.Parcel;

import java.util.HashMap;

public class Payment extends BRModel {

    private float needPay;
    private float accountBlalance;
    private HashMap<String, String> paymentMode;
    private OrderInfo orderInfo;
    private String defaultPaymentMode;

    public Payment() {

    }

    public Payment(Parcel in) {
        super(in);
        // The reads must follow writeToParcel's order: two floats, the default mode string, the
        // map, then OrderInfo. Swapping any two of them shifts every later read.
        needPay = in.readFloat();
        accountBlalance = in.readFloat();
        defaultPaymentMode = in.readString();
        // The map is read with HashMap's class loader; its declared keys and values are Strings.
        paymentMode = in.readHashMap(HashMap.class.getClassLoader());
        orderInfo = in.readParcelable(OrderInfo.class.getClassLoader());
    }

    @Override
    public ContentValues createContentValues() {
        return null;
    }

    /**
     * Android uses CREATOR to rebuild a Payment from a Parcel. newArray returns an array of nulls
     * of the given size.
     */
    public static final BRModel.Creator<Payment> CREATOR = new BRModel.Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    public float getAccountBlalance() {
        return accountBlalance;
    }

    public String getDefaultPaymentMode() {
        return defaultPaymentMode;
    }

    public float getNeedPay() {
        return needPay;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public HashMap<String, String> getPaymentMode() {
        return paymentMode;
    }

    public void setAccountBlalance(float accountBlalance) {
        this.accountBlalance = accountBlalance;
    }

    public void setDefaultPaymentMode(String defaultPaymentMode) {
        this.defaultPaymentMode = defaultPaymentMode;
    }

    public void setNeedPay(float needPay) {
        this.needPay = needPay;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPaymentMode(HashMap<String, String> paymentMode) {
        this.paymentMode = paymentMode;
    }

    @Override
    public String toString() {
        // defaultPaymentMode is left out of this text.
        return "Payment{" +
                "needPay=" + needPay +
                ", accountBlalance=" + accountBlalance +
                ", paymentMode=" + paymentMode +
                ", orderInfo=" + orderInfo +
                '}';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeFloat(needPay);
        out.writeFloat(accountBlalance);
        out.writeString(defaultPaymentMode);
        out.writeMap(paymentMode);
        // flags is passed on, so OrderInfo is written with the same write flags.
        out.writeParcelable(orderInfo, flags);
    }
}
