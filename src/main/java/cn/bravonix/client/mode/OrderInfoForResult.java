/*
 * Holds the server's answer to an order request: order number, city, payment options, points of
 * interest, amounts to show and pay, coupon data, a fee description and message lines. Parcelable
 * support writes and reads these fields in one shared order.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoForResult implements Parcelable {

    public String OrderNum = "";

    public List<PayMethod> payMethod = new ArrayList<PayMethod>();
    public String orderCity = "";
    public List<BRPoi> poiList = new ArrayList<BRPoi>();

    public String showPay = "";

    public int paymentMode;

    public float needPay;
    public String original_price = "";
    public String couponsDisplay = "";
    public String couponsId = "";

    public String feeDesc;

    public List<String> moveHouseMsg;

    /**
     * Typed lists are rebuilt with each element class's CREATOR, so PayMethod and BRPoi must be
     * Parcelable too; reads follow writeToParcel's order, where paymentMode comes after couponsId
     * rather than where it is declared.
     */
    protected OrderInfoForResult(Parcel in) {
        OrderNum = in.readString();
        payMethod = in.createTypedArrayList(PayMethod.CREATOR);
        orderCity = in.readString();
        poiList = in.createTypedArrayList(BRPoi.CREATOR);
        showPay = in.readString();
        needPay = in.readFloat();
        original_price = in.readString();
        couponsDisplay = in.readString();
        couponsId = in.readString();
        paymentMode = in.readInt();
        moveHouseMsg = in.createStringArrayList();
        feeDesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OrderNum);
        dest.writeTypedList(payMethod);
        dest.writeString(orderCity);
        dest.writeTypedList(poiList);
        dest.writeString(showPay);
        // needPay is a float, so it uses writeFloat and readFloat, unlike the string amounts
        // beside it.
        dest.writeFloat(needPay);
        dest.writeString(original_price);
        dest.writeString(couponsDisplay);
        dest.writeString(couponsId);
        dest.writeInt(paymentMode);
        dest.writeStringList(moveHouseMsg);
        dest.writeString(feeDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderInfoForResult> CREATOR = new Creator<OrderInfoForResult>() {
        @Override
        public OrderInfoForResult createFromParcel(Parcel in) {
            return new OrderInfoForResult(in);
        }

        @Override
        public OrderInfoForResult[] newArray(int size) {
            return new OrderInfoForResult[size];
        }
    };
}
