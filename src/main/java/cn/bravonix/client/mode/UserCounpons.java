/*
 * Holds one page of a user's coupons split into three lists, together with the paging counters
 * that came with it. Instances come either from JSON through objectFromData, where Gson fills
 * fields by their names, or from a Parcel through CREATOR, which calls the protected constructor.
 * writeToParcel and that constructor must keep the same field order, five ints then three typed
 * lists, because a Parcel is read back strictly in sequence. The nested CounponsEntity describes a
 * single coupon and follows the same JSON and Parcel pattern, and its CREATOR is used to pack and
 * unpack the outer lists.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

public class UserCounpons  implements Parcelable {

    /**
     * The paging counters are stored as received; nothing in this class checks that they agree
     * with one another or with the sizes of the lists.
     */
    private int pageSize;
    private int size;
    private int total;
    private int pageIndex;
    private int totalPage;

    /**
     * The three lists stay null when the JSON has no matching key, because Gson leaves a missing
     * field at its default value.
     */
    private List<CounponsEntity> noUsed;

    private List<CounponsEntity> over;

    private List<CounponsEntity> used;

    /**
     * Parses a whole JSON object into a new instance with a fresh Gson. Keys are matched to the
     * private field names above, so renaming a field stops that key from being read. Malformed
     * JSON makes Gson throw rather than return an object.
     */
    public static UserCounpons objectFromData(String str) {

        Gson gson = new Gson();
        return gson.fromJson(str, UserCounpons.class);
    }


    @Override
    public String toString() {
        return "UserCounpons{" +
                "noUsed=" + noUsed +
                ", pageSize=" + pageSize +
                ", size=" + size +
                ", total=" + total +
                ", pageIndex=" + pageIndex +
                ", totalPage=" + totalPage +
                ", over=" + over +
                ", used=" + used +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints are written before the lists, and the protected constructor reads them back in
        // exactly this order. Any added field must go into both places at the same position.
        dest.writeInt(this.pageSize);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.totalPage);
        // writeTypedList also accepts a null list and records it so that createTypedArrayList
        // returns null again, which keeps a missing list distinct from an empty one.
        dest.writeTypedList(this.noUsed);
        dest.writeTypedList(this.over);
        dest.writeTypedList(this.used);
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Reading in any other order
     * would shift every later value.
     */
    protected UserCounpons(Parcel in) {
        this.pageSize = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        this.pageIndex = in.readInt();
        this.totalPage = in.readInt();
        this.noUsed = in.createTypedArrayList(CounponsEntity.CREATOR);
        this.over = in.createTypedArrayList(CounponsEntity.CREATOR);
        this.used = in.createTypedArrayList(CounponsEntity.CREATOR);
    }

    /**
     * Android uses this to recreate instances from Parcels, for example when the object travels in
     * an Intent extra.
     */
    public static final Parcelable.Creator<UserCounpons> CREATOR = new Parcelable.Creator<UserCounpons>() {
        public UserCounpons createFromParcel(Parcel source) {
            return new UserCounpons(source);
        }

        public UserCounpons[] newArray(int size) {
            return new UserCounpons[size];
        }
    };

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<CounponsEntity> getNoUsed() {
        return noUsed;
    }

    public void setNoUsed(List<CounponsEntity> noUsed) {
        this.noUsed = noUsed;
    }

    public List<CounponsEntity> getOver() {
        return over;
    }

    public void setOver(List<CounponsEntity> over) {
        this.over = over;
    }

    public List<CounponsEntity> getUsed() {
        return used;
    }

    public void setUsed(List<CounponsEntity> used) {
        this.used = used;
    }

    /**
     * One coupon. Every value, including price and end time, is kept as the String received, so
     * callers parse numbers or dates themselves.
     */
    public static class CounponsEntity implements Parcelable {

        private String couponsType;
        private String couponsName;
        private String couponsRemark;
        private String price;
        private String endTime;
        private String orderType;
        private String couponsId;
        private String limitMoneyDesc;

        public String getLimitMoneyDesc() {
            return limitMoneyDesc;
        }

        public void setLimitMoneyDesc(String limitMoneyDesc) {
            this.limitMoneyDesc = limitMoneyDesc;
        }

        public String getCouponsId() {
            return couponsId;
        }

        public void setCouponsId(String couponsId) {
            this.couponsId = couponsId;
        }

        /**
         * Reads the eight strings in the same order writeToParcel writes them.
         */
        protected CounponsEntity(Parcel in) {
            this.couponsType = in.readString();
            this.couponsName = in.readString();
            this.couponsRemark = in.readString();
            this.price = in.readString();
            this.endTime = in.readString();
            this.orderType = in.readString();
            this.couponsId = in.readString();
            this.limitMoneyDesc = in.readString();
        }

        /**
         * Parses a single coupon JSON object the same way as the outer objectFromData.
         */
        public static CounponsEntity objectFromData(String str) {

            Gson gson = new Gson();
            return gson.fromJson(str, CounponsEntity.class);
        }

        @Override
        public String toString() {
            return "CounponsEntity{" +
                    "couponsName='" + couponsName + '\'' +
                    ", couponsType='" + couponsType + '\'' +
                    ", couponsRemark='" + couponsRemark + '\'' +
                    ", price='" + price + '\'' +
                    ", endTime='" + endTime + '\'' +
                    '}';
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getCouponsType() {
            return couponsType;
        }

        public void setCouponsType(String couponsType) {
            this.couponsType = couponsType;
        }

        public String getCouponsName() {
            return couponsName;
        }

        public void setCouponsName(String couponsName) {
            this.couponsName = couponsName;
        }

        public String getCouponsRemark() {
            return couponsRemark;
        }

        public void setCouponsRemark(String couponsRemark) {
            this.couponsRemark = couponsRemark;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.couponsType);
            dest.writeString(this.couponsName);
            dest.writeString(this.couponsRemark);
            dest.writeString(this.price);
            dest.writeString(this.endTime);
            dest.writeString(this.orderType);
            dest.writeString(this.couponsId);
            dest.writeString(this.limitMoneyDesc);
        }

        /**
         * The outer class passes this to createTypedArrayList to rebuild each coupon list.
         */
        public static final Parcelable.Creator<CounponsEntity> CREATOR = new Parcelable.Creator<CounponsEntity>() {
            public CounponsEntity createFromParcel(Parcel source) {
                return new CounponsEntity(source);
            }

            public CounponsEntity[] newArray(int size) {
                return new CounponsEntity[size];
            }
        };
    }

}
