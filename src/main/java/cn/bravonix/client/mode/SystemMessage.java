/*
 * Groups nine message entries, each a MessageItem holding a description and a value, and moves
 * them between Android components as a Parcelable. writeToParcel and the Parcel constructor walk
 * the nine fields in the same fixed order. Each entry goes through writeParcelable and
 * readParcelable, so an entry left null comes back as null. The only constructor takes a Parcel,
 * so instances in this file are made through CREATOR.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemMessage implements Parcelable {

    public MessageItem order;
    public MessageItem balance;
    public MessageItem userScore;
    public MessageItem coupons;
    public MessageItem invoice;
    public MessageItem invited;
    public MessageItem favourite;
    public MessageItem notice;
    public MessageItem priceInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, and the Parcel constructor must read the fields back in
        // the same order. flags is passed down to each entry's own writeToParcel.
        dest.writeParcelable(this.order, flags);
        dest.writeParcelable(this.balance, flags);
        dest.writeParcelable(this.userScore, flags);
        dest.writeParcelable(this.coupons, flags);
        dest.writeParcelable(this.invoice, flags);
        dest.writeParcelable(this.invited, flags);
        dest.writeParcelable(this.favourite, flags);
        dest.writeParcelable(this.notice, flags);
        dest.writeParcelable(this.priceInfo, flags);
    }

    protected SystemMessage(Parcel in) {
        // The MessageItem class loader is handed in so that readParcelable can find MessageItem's
        // CREATOR while unmarshalling.
        this.order = in.readParcelable(MessageItem.class.getClassLoader());
        this.balance = in.readParcelable(MessageItem.class.getClassLoader());
        this.userScore = in.readParcelable(MessageItem.class.getClassLoader());
        this.coupons = in.readParcelable(MessageItem.class.getClassLoader());
        this.invoice = in.readParcelable(MessageItem.class.getClassLoader());
        this.invited = in.readParcelable(MessageItem.class.getClassLoader());
        this.favourite = in.readParcelable(MessageItem.class.getClassLoader());
        this.notice = in.readParcelable(MessageItem.class.getClassLoader());
        this.priceInfo = in.readParcelable(MessageItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<SystemMessage> CREATOR = new Parcelable.Creator<SystemMessage>() {
        @Override
        public SystemMessage createFromParcel(Parcel source) {
            return new SystemMessage(source);
        }

        @Override
        public SystemMessage[] newArray(int size) {
            return new SystemMessage[size];
        }
    };

    /**
     * Holds one entry. Its two strings are written and read in the order desc, then value, and
     * like the outer class it can only be built from a Parcel.
     */
    public static class MessageItem implements Parcelable {
        public String desc;
        public String value;

        protected MessageItem(Parcel in) {
            this.desc = in.readString();
            this.value = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.desc);
            dest.writeString(this.value);
        }

        public static final Creator<MessageItem> CREATOR = new Creator<MessageItem>() {
            @Override
            public MessageItem createFromParcel(Parcel source) {
                return new MessageItem(source);
            }

            @Override
            public MessageItem[] newArray(int size) {
                return new MessageItem[size];
            }
        };
    }

}
