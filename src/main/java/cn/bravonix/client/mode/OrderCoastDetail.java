/*
 * Carries a name and a list of PriceItem rows, each made of title, number, desc, text and unit
 * strings. Parcel support covers only name: writeToParcel writes it and the protected constructor,
 * called through CREATOR, reads it back, so price is null on the rebuilt object.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderCoastDetail implements Parcelable {

    public class PriceItem {
        public String title;
        public String number;
        public String desc;
        public String text;
        public String unit;
    }

    public String name;

    public List<PriceItem> price;

    protected OrderCoastDetail(Parcel in) {
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderCoastDetail> CREATOR = new Creator<OrderCoastDetail>() {
        @Override
        public OrderCoastDetail createFromParcel(Parcel in) {
            return new OrderCoastDetail(in);
        }

        @Override
        public OrderCoastDetail[] newArray(int size) {
            return new OrderCoastDetail[size];
        }
    };
}
