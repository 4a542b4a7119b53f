/*
 * Holds one bill line, with code, name and amount kept as strings, and carries it between
 * components as a Parcelable.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账单明细项. billCode "20" is the waiting fee, "75" the extra fee; billMount "-1" means unused.
 */
public class BillInfo implements Parcelable {

    private String billCode;
    private String billType;// 名称
    private String billMount;// 金额

    public BillInfo() {
    }

    /**
     * Reads in the order writeToParcel writes: code, name, amount; since all three are strings,
     * changing one order alone would silently swap values rather than fail.
     */
    protected BillInfo(Parcel in) {
        billCode = in.readString();
        billType = in.readString();
        billMount = in.readString();
    }

    public String getBillCode() {
        return billCode;
    }

    public String getBillType() {
        return billType;
    }

    /**
     * The amount stays text, so "-1" must be checked as a string before any parsing to a number.
     */
    public String getBillMount() {
        return billMount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(billCode);
        dest.writeString(billType);
        dest.writeString(billMount);
    }

    public static final Creator<BillInfo> CREATOR = new Creator<BillInfo>() {
        @Override
        public BillInfo createFromParcel(Parcel in) {
            return new BillInfo(in);
        }

        @Override
        public BillInfo[] newArray(int size) {
            return new BillInfo[size];
        }
    };
}
