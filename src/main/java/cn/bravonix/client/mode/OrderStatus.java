/*
 * Describes an order's current state and its action buttons, and moves them between components as
 * a Parcel. The Parcel constructor reads the five fields in the order writeToParcel writes them.
 * Only items has a setter, so the button list can be replaced after the object is built while the
 * other fields stay as received.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单当前状态 (OrderInfo.OrderStatus).
 */
public class OrderStatus implements Parcelable {

    private String Desc;
    private int Flag;
    private int isCancelable;// 0 为不可取消
    private int isNeedComment;// 0 为已评价
    /**
     * May be null on a fresh object. writeStringList and createStringArrayList carry that null
     * through the parcel instead of turning it into an empty list.
     */
    private List<String> items;// 按钮

    public OrderStatus() {
    }

    protected OrderStatus(Parcel in) {
        Desc = in.readString();
        Flag = in.readInt();
        isCancelable = in.readInt();
        isNeedComment = in.readInt();
        items = in.createStringArrayList();
    }

    public String getDesc() {
        return Desc;
    }

    public int getFlag() {
        return Flag;
    }

    public int getIsCancelable() {
        return isCancelable;
    }

    public int getIsNeedComment() {
        return isNeedComment;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Desc);
        dest.writeInt(Flag);
        dest.writeInt(isCancelable);
        dest.writeInt(isNeedComment);
        dest.writeStringList(items);
    }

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
}
