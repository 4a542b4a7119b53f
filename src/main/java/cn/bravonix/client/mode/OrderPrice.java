/*
 * Holds a price quote as strings: needPay, kilometer, arriveTime, nightFree and nightFreeTips,
 * carryMoney, stairs_num, showPay, coupon fields and original_price, plus an int named modify and
 * a nested FareInfo breakdown. FareInfo pairs a BasicInfo part (total fare, starting price,
 * starting kilometres) with an ExtraInfo part (total fare, kilometres beyond the base, and their
 * cost). Each class parcels its fields in a fixed order that its Parcel constructor replays;
 * OrderPrice writes FareInfo, which writes its two parts, so the whole tree travels in one Parcel.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPrice implements Parcelable {
    private String needPay;
    private String kilometer;
    private String arriveTime;
    private String nightFree;
    private String nightFreeTips;
    private String carryMoney;
    /**
     * stairs_num is a String here, while OrderInfoForRequest keeps its stair counts as ints.
     */
    private String stairs_num;
    private String showPay;
    private FareInfo fareInfo;
    private String couponsId;
    private String couponsDisplay;
    private String original_price;
    /**
     * Stored as an int and written first in the parcel, ahead of every string field.
     */
    private int modify;

    /**
     * Reads modify first, then the strings in writeToParcel's order, which is not declaration
     * order: carryMoney and stairs_num come before nightFreeTips. Because a Parcel stores values
     * by position, both methods must change together.
     */
    public OrderPrice(Parcel source) {
        modify = source.readInt();
        needPay = source.readString();
        kilometer = source.readString();
        arriveTime = source.readString();
        nightFree = source.readString();
        carryMoney = source.readString();
        stairs_num = source.readString();
        nightFreeTips = source.readString();
        showPay = source.readString();
        // readParcelable needs a class loader that can find FareInfo, and FareInfo's own loader
        // serves because the class is nested here. A null written by writeParcelable comes back as
        // null.
        fareInfo = source.readParcelable(FareInfo.class.getClassLoader());
        couponsId = source.readString();
        couponsDisplay = source.readString();
        original_price = source.readString();
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getCouponsDisplay() {
        return couponsDisplay;
    }

    public void setCouponsDisplay(String couponsDisplay) {
        this.couponsDisplay = couponsDisplay;
    }

    public String getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }

    public int getModify() {
        return modify;
    }

    public void setModify(int modify) {
        this.modify = modify;
    }

    public String getShowPay() {
        return showPay;
    }

    public void setShowPay(String showPay) {
        this.showPay = showPay;
    }

    public final String getNeedPay() {
        return needPay;
    }

    public final void setNeedPay(String needPay) {
        this.needPay = needPay;
    }

    public final String getKilometer() {
        return kilometer;
    }

    public final void setKilometer(String kilometer) {
        this.kilometer = kilometer;
    }

    public final String getArriveTime() {
        return arriveTime;
    }

    public final void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public final String getNightFree() {
        return nightFree;
    }

    public final void setNightFree(String nightFree) {
        this.nightFree = nightFree;
    }

    public String getCarryMoney() {
        return carryMoney;
    }

    public void setCarryMoney(String carryMoney) {
        this.carryMoney = carryMoney;
    }

    public String getStairs_num() {
        return stairs_num;
    }

    public void setStairs_num(String stairs_num) {
        this.stairs_num = stairs_num;
    }

    public final String getNightFreeTips() {
        return nightFreeTips;
    }

    public final void setNightFreeTips(String nightFreeTips) {
        this.nightFreeTips = nightFreeTips;
    }

    public FareInfo getFareInfo() {
        return fareInfo;
    }

    public void setFareInfo(FareInfo fareInfo) {
        this.fareInfo = fareInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes modify first and the remaining fields in the order the Parcel constructor reads
        // them.
        dest.writeInt(modify);
        dest.writeString(needPay);
        dest.writeString(kilometer);
        dest.writeString(arriveTime);
        dest.writeString(nightFree);
        dest.writeString(carryMoney);
        dest.writeString(stairs_num);
        dest.writeString(nightFreeTips);
        dest.writeString(showPay);
        // writeParcelable records FareInfo's class name before its contents, then
        // FareInfo.writeToParcel writes basicInfo and extraInfo the same way, nesting the
        // breakdown inside this parcel.
        dest.writeParcelable(fareInfo, flags);
        dest.writeString(couponsId);
        dest.writeString(couponsDisplay);
        dest.writeString(original_price);
    }

    /**
     * Used by Android to rebuild OrderPrice from a Parcel and to allocate typed arrays of it.
     */
    public static final Creator<OrderPrice> CREATOR = new Creator<OrderPrice>() {

        @Override
        public OrderPrice[] newArray(int size) {
            return new OrderPrice[size];
        }

        @Override
        public OrderPrice createFromParcel(Parcel source) {
            return new OrderPrice(source);
        }
    };

    /**
     * Groups the base part and the over-distance part of a fare; either part can be null, which
     * writeParcelable and readParcelable pass through as null.
     */
    public static class FareInfo implements Parcelable {
        private BasicInfo basicInfo;
        private ExtraInfo extraInfo;

        /**
         * Reads basicInfo then extraInfo, matching writeToParcel; each read uses the nested
         * class's own loader.
         */
        public FareInfo(Parcel in) {
            basicInfo = in.readParcelable(BasicInfo.class.getClassLoader());
            extraInfo = in.readParcelable(ExtraInfo.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(basicInfo, flags);
            dest.writeParcelable(extraInfo, flags);
        }

        public static final Creator<FareInfo> CREATOR = new Creator<FareInfo>() {
            @Override
            public FareInfo[] newArray(int size) {
                return new FareInfo[size];
            }

            @Override
            public FareInfo createFromParcel(Parcel source) {
                return new FareInfo(source);
            }
        };

        /**
         * Relies on the nested toString methods, so one log line shows every fare field; a null
         * part prints as null.
         */
        @Override
        public String toString() {
            return "FareInfo{" +
                    "basicInfo=" + basicInfo +
                    ", extraInfo=" + extraInfo +
                    '}';
        }

        public BasicInfo getBasicInfo() {
            return basicInfo;
        }

        public void setBasicInfo(BasicInfo basicInfo) {
            this.basicInfo = basicInfo;
        }

        public ExtraInfo getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(ExtraInfo extraInfo) {
            this.extraInfo = extraInfo;
        }

        /**
         * Describes the portion of the trip beyond the base distance; all three values stay
         * strings, so any arithmetic is left to callers.
         */
        public static class ExtraInfo implements Parcelable {
            String fare; //总费用
            String up_km; //超出基础里程数 (千米)
            String up_price; //超出部分费用

            /**
             * Reads up_km before fare, unlike the field declaration, because writeToParcel writes
             * them in that order; changing one method alone would swap the two values.
             */
            public ExtraInfo(Parcel in) {
                up_km = in.readString();
                fare = in.readString();
                up_price = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(up_km);
                dest.writeString(fare);
                dest.writeString(up_price);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ExtraInfo> CREATOR = new Creator<ExtraInfo>() {
                @Override
                public ExtraInfo[] newArray(int size) {
                    return new ExtraInfo[size];
                }

                @Override
                public ExtraInfo createFromParcel(Parcel source) {
                    return new ExtraInfo(source);
                }
            };

            @Override
            public String toString() {
                return "ExtraInfo{" +
                        "fare='" + fare + '\'' +
                        ", up_km='" + up_km + '\'' +
                        ", up_price='" + up_price + '\'' +
                        '}';
            }

            public String getFare() {
                return fare;
            }

            public void setFare(String fare) {
                this.fare = fare;
            }

            public String getUp_km() {
                return up_km;
            }

            public void setUp_km(String up_km) {
                this.up_km = up_km;
            }

            public String getUp_price() {
                return up_price;
            }

            public void setUp_price(String up_price) {
                this.up_price = up_price;
            }
        }

        /**
         * Describes the starting fare: total, base price and base distance, all as strings in the
         * units the field comments give.
         */
        public static class BasicInfo implements Parcelable {
            String fare; //总费用
            String start_price; //基础价格(元)
            String start_km; //基础公里(千米)

            /**
             * Field order here, fare, start_price, start_km, must match writeToParcel; for
             * example, a written fare "12", start_price "10" and start_km "3" land back in the
             * same fields only while both lists agree.
             */
            public BasicInfo(Parcel in) {
                fare = in.readString();
                start_price = in.readString();
                start_km = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(fare);
                dest.writeString(start_price);
                dest.writeString(start_km);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<BasicInfo> CREATOR = new Creator<BasicInfo>() {
                @Override
                public BasicInfo[] newArray(int size) {
                    return new BasicInfo[size];
                }

                @Override
                public BasicInfo createFromParcel(Parcel source) {
                    return new BasicInfo(source);
                }
            };

            /**
             * Quotes each value, so an empty string shows as '' and stays distinguishable from
             * null.
             */
            @Override
            public String toString() {
                return "BasicInfo{" +
                        "fare='" + fare + '\'' +
                        ", start_price='" + start_price + '\'' +
                        ", start_km='" + start_km + '\'' +
                        '}';
            }

            public String getFare() {
                return fare;
            }

            public void setFare(String fare) {
                this.fare = fare;
            }

            public String getStart_km() {
                return start_km;
            }

            public void setStart_km(String start_km) {
                this.start_km = start_km;
            }

            public String getStart_price() {
                return start_price;
            }

            public void setStart_price(String start_price) {
                this.start_price = start_price;
            }
        }
    }
}
