/*
 * Holds a dispatch status: two hint texts, a poll interval in seconds, the drivers who have
 * answered and the drivers nearby. Both driver kinds nest inside it and all three classes are
 * Parcelable, each writing its fields in a fixed order that its Parcel constructor reads back.
 * AccountDriver identity rests on did alone, and AccountDriverComparator sorts by the distance
 * text.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Comparator;
import java.util.List;

/**
 * 派单状态: the dispatch hints and the drivers who have answered the order, read by Gson from the
 * dispatch query response. Parcelable so the older dispatch screen can hand it to
 * WaitServiceDriverActivity as the "WaitServiceDriver" extra.
 */
public class DispatchDriverMode implements Parcelable {

    private String hint_message;
    private String message;
    private int interval;// 秒
    private List<AccountDriver> accountDriverList;// 已应答的司机
    private List<AmbientDriver> driverlist;// 附近的司机 (older dispatch screen shows them on its map)

    public DispatchDriverMode() {
    }

    protected DispatchDriverMode(Parcel in) {
        hint_message = in.readString();
        message = in.readString();
        interval = in.readInt();
        // createTypedArrayList returns what writeTypedList wrote: a null list stays null and an
        // empty list stays empty, so both lists still need a null check after unparcelling.
        accountDriverList = in.createTypedArrayList(AccountDriver.CREATOR);
        driverlist = in.createTypedArrayList(AmbientDriver.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hint_message);
        dest.writeString(message);
        dest.writeInt(interval);
        // Both lists follow the three scalar fields and in this order; reordering here without the
        // constructor would make AccountDriver.CREATOR read AmbientDriver data.
        dest.writeTypedList(accountDriverList);
        dest.writeTypedList(driverlist);
    }

    public static final Creator<DispatchDriverMode> CREATOR = new Creator<DispatchDriverMode>() {
        @Override
        public DispatchDriverMode createFromParcel(Parcel in) {
            return new DispatchDriverMode(in);
        }

        @Override
        public DispatchDriverMode[] newArray(int size) {
            return new DispatchDriverMode[size];
        }
    };

    public String getHint_message() {
        return hint_message;
    }

    public String getMessage() {
        return message;
    }

    public int getInterval() {
        return interval;
    }

    public List<AccountDriver> getAccountDriverList() {
        return accountDriverList;
    }

    public List<AmbientDriver> getDriverlist() {
        return driverlist;
    }

    /**
     * A driver near the order's first stop: position and car type, as text.
     */
    public static class AmbientDriver implements Parcelable {
        /**
         * Position is text, so placing a marker needs lat and lng parsed first.
         */
        private String lat;
        private String lng;
        private String carType;

        public AmbientDriver() {
        }

        protected AmbientDriver(Parcel in) {
            lat = in.readString();
            lng = in.readString();
            carType = in.readString();
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getCarType() {
            return carType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lat);
            dest.writeString(lng);
            dest.writeString(carType);
        }

        public static final Creator<AmbientDriver> CREATOR = new Creator<AmbientDriver>() {
            @Override
            public AmbientDriver createFromParcel(Parcel in) {
                return new AmbientDriver(in);
            }

            @Override
            public AmbientDriver[] newArray(int size) {
                return new AmbientDriver[size];
            }
        };
    }

    /**
     * One driver who has answered the order, with level, tags, distance and arrival estimate all
     * kept as text.
     */
    public static class AccountDriver implements Parcelable {
        private String did;
        private String name;
        private String order_count;// 月服务单数
        private String driverLevel;// "15", "10" 或 "5"
        private List<String> tags;
        /**
         * Text in kilometres; AccountDriverComparator parses it and treats null, empty or
         * non-numeric text as farthest.
         */
        private String distance;// km
        private String arrive_time;// 分钟
        private String carType;
        private String carDetail;
        private String farovite;// "1" 为已收藏
        private String comment;// 评分
        private String image;

        public AccountDriver() {
        }

        protected AccountDriver(Parcel in) {
            did = in.readString();
            name = in.readString();
            order_count = in.readString();
            driverLevel = in.readString();
            // tags is written with writeStringList, so a null list comes back as null and an empty
            // one as empty.
            tags = in.createStringArrayList();
            distance = in.readString();
            arrive_time = in.readString();
            carType = in.readString();
            carDetail = in.readString();
            farovite = in.readString();
            comment = in.readString();
            image = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Twelve values in a fixed order, with tags the only list; the Parcel constructor
            // above reads the same order.
            dest.writeString(did);
            dest.writeString(name);
            dest.writeString(order_count);
            dest.writeString(driverLevel);
            dest.writeStringList(tags);
            dest.writeString(distance);
            dest.writeString(arrive_time);
            dest.writeString(carType);
            dest.writeString(carDetail);
            dest.writeString(farovite);
            dest.writeString(comment);
            dest.writeString(image);
        }

        public static final Creator<AccountDriver> CREATOR = new Creator<AccountDriver>() {
            @Override
            public AccountDriver createFromParcel(Parcel in) {
                return new AccountDriver(in);
            }

            @Override
            public AccountDriver[] newArray(int size) {
                return new AccountDriver[size];
            }
        };

        public String getDid() {
            return did;
        }

        public String getName() {
            return name;
        }

        public String getOrder_count() {
            return order_count;
        }

        public String getDriverLevel() {
            return driverLevel;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getDistance() {
            return distance;
        }

        public String getArrive_time() {
            return arrive_time;
        }

        public String getCarType() {
            return carType;
        }

        public String getCarDetail() {
            return carDetail;
        }

        public String getFarovite() {
            return farovite;
        }

        public String getComment() {
            return comment;
        }

        public String getImage() {
            return image;
        }

        /**
         * The same driver (same did) sent again by a later poll is equal, so the list keeps one row.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AccountDriver)) {
                return false;
            }
            // A driver with a null did equals only itself, so two such entries both stay in a
            // list; other fields such as distance may differ between equal drivers.
            return did != null && did.equals(((AccountDriver) o).did);
        }

        @Override
        public int hashCode() {
            // Uses the same did as equals, so equal drivers land in one hash bucket; a null did
            // hashes to 0.
            return did == null ? 0 : did.hashCode();
        }

        /**
         * Nearest driver first; a driver without a readable distance goes last.
         */
        public static class AccountDriverComparator implements Comparator<AccountDriver> {
            @Override
            public int compare(AccountDriver lhs, AccountDriver rhs) {
                // Double.compare orders ascending, e.g. "0.8" before "1.5"; two drivers both at
                // MAX_VALUE compare 0, so a stable sort such as Collections.sort keeps their
                // existing order.
                return Double.compare(distanceOf(lhs), distanceOf(rhs));
            }

            private static double distanceOf(AccountDriver driver) {
                // TextUtils.isEmpty is true for both null and "", so a missing distance never
                // reaches parseDouble.
                if (TextUtils.isEmpty(driver.distance)) {
                    return Double.MAX_VALUE;
                }
                try {
                    // parseDouble tolerates leading and trailing whitespace, so " 2.3 " reads as
                    // 2.3; a unit such as "2.3km" throws and falls to the catch.
                    return Double.parseDouble(driver.distance);
                } catch (NumberFormatException e) {
                    // Unparsable text sorts with the empty case at the end instead of breaking the
                    // sort.
                    return Double.MAX_VALUE;
                }
            }
        }
    }
}
