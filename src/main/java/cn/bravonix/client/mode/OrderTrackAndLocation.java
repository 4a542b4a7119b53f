/*
 * Carries the tracking state of one order between Android components: the driver's position and
 * status, driver details, the list of delivery points, a track image URL, and price and distance
 * figures. Each of the four nested types is itself Parcelable. The outer writeToParcel hands them
 * on through writeParcelable and writeTypedList, so the whole tree is flattened into one Parcel.
 * CREATOR rebuilds the tree through the protected Parcel constructor, which must read values in
 * exactly the order writeToParcel wrote them. Outside parceling, the class is a plain mutable bean
 * filled through its setters.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The nested entity classes below are static, so each can be created, set and parceled on its own
 * without an enclosing OrderTrackAndLocation instance.
 */
public class OrderTrackAndLocation implements Parcelable {

    /**
     * Order-path flag, written first in the parcel; nothing in this class reads or branches on its
     * value.
     */
    private int flagOrderPath;
    /*司机坐标*/
    private DriverPositionEntity driverPosition;
    /*司机状态*/
    private FlagDriverPositionEntity flagDriverPosition;
    /*司机信息*/
    private DriverEntity driver;
    /*送货地列表*/
    private List<PoiListEntity> poiList;
    /*订单轨迹url*/
    private String orderPathImgUrl;
    /*是否需要评论*/
    private int isNeedComment;
    /*是否需要更新送货信息，0为默认，1为需要更新*/
    private int flag_change = 0;
    /*特惠价钱*/
    private String Price;
    /*原价*/
    private String oldPrice;
    /*本次可计价的起始公里数*/
    private float startKilometer;
    /*总公里数*/
    private float Kilometer;

    /**
     * Leaves every reference field null and every number at zero. Such an instance can still be
     * written to a parcel as is, because writeParcelable, writeString and writeTypedList each
     * accept null.
     */
    public OrderTrackAndLocation() {
    }

    /**
     * The nested entities and the list print through their own toString, so one call logs the
     * whole tree, and null members print as the word null.
     */
    @Override
    public String toString() {
        return "OrderTrackAndLocation{" +
                "driver=" + driver +
                ", flagOrderPath=" + flagOrderPath +
                ", driverPosition=" + driverPosition +
                ", flagDriverPosition=" + flagDriverPosition +
                ", poiList=" + poiList +
                ", orderPathImgUrl='" + orderPathImgUrl + '\'' +
                ", isNeedComment=" + isNeedComment +
                ", flag_change=" + flag_change +
                ", Price='" + Price + '\'' +
                ", oldPrice='" + oldPrice + '\'' +
                ", startKilometer=" + startKilometer +
                ", Kilometer=" + Kilometer +
                '}';
    }

    /**
     * Reads values back in exactly the order writeToParcel writes them, because a Parcel stores no
     * field names. Reordering, adding or removing a value on only one side silently misassigns
     * every value after it.
     */
    protected OrderTrackAndLocation(Parcel in) {
        flagOrderPath = in.readInt();
        // readParcelable first reads the class name that writeParcelable stored and loads that
        // class through the given class loader. A member written as null comes back as null.
        driverPosition = in.readParcelable(DriverPositionEntity.class.getClassLoader());
        flagDriverPosition = in.readParcelable(FlagDriverPositionEntity.class.getClassLoader());
        driver = in.readParcelable(DriverEntity.class.getClassLoader());
        // The list is created first because readTypedList fills an existing list in place. A list
        // written as null carries a negative count, so it comes back as this empty list rather
        // than as null.
        poiList = new ArrayList<>();
        in.readTypedList(poiList, PoiListEntity.CREATOR);
        orderPathImgUrl = in.readString();
        isNeedComment = in.readInt();
        flag_change = in.readInt();
        Price = in.readString();
        oldPrice = in.readString();
        startKilometer = in.readFloat();
        Kilometer = in.readFloat();
    }

    public int getFlagOrderPath() {
        return flagOrderPath;
    }

    public void setFlagOrderPath(int flagOrderPath) {
        this.flagOrderPath = flagOrderPath;
    }

    public DriverPositionEntity getDriverPosition() {
        return driverPosition;
    }

    public void setDriverPosition(DriverPositionEntity driverPosition) {
        this.driverPosition = driverPosition;
    }

    public FlagDriverPositionEntity getFlagDriverPosition() {
        return flagDriverPosition;
    }

    public void setFlagDriverPosition(FlagDriverPositionEntity flagDriverPosition) {
        this.flagDriverPosition = flagDriverPosition;
    }

    public DriverEntity getDriver() {
        return driver;
    }

    public void setDriver(DriverEntity driver) {
        this.driver = driver;
    }

    /**
     * Returns the stored list itself, not a copy, so callers who add to or remove from it change
     * this object.
     */
    public List<PoiListEntity> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<PoiListEntity> poiList) {
        this.poiList = poiList;
    }

    public String getOrderPathImgUrl() {
        return orderPathImgUrl;
    }

    public void setOrderPathImgUrl(String orderPathImgUrl) {
        this.orderPathImgUrl = orderPathImgUrl;
    }

    public int getIsNeedComment() {
        return isNeedComment;
    }

    public void setIsNeedComment(int isNeedComment) {
        this.isNeedComment = isNeedComment;
    }

    public int getFlag_change() {
        return flag_change;
    }

    public void setFlag_change(int flag_change) {
        this.flag_change = flag_change;
    }

    public float getKilometer() {
        return Kilometer;
    }

    public void setKilometer(float kilometer) {
        Kilometer = kilometer;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public float getStartKilometer() {
        return startKilometer;
    }

    public void setStartKilometer(float startKilometer) {
        this.startKilometer = startKilometer;
    }


    /**
     * Returns 0 because no member holds a file descriptor, which is the only thing this flag
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the single fixed order the Parcel constructor reads them. The flags
     * argument is passed on to the three nested parcelables so they are written in the same
     * context.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(flagOrderPath);
        parcel.writeParcelable(driverPosition, i);
        parcel.writeParcelable(flagDriverPosition, i);
        parcel.writeParcelable(driver,i);
        // writeTypedList writes the element count, or -1 for a null list, and then each
        // PoiListEntity's own output without any class name. That is why the reader has to name
        // PoiListEntity.CREATOR explicitly.
        parcel.writeTypedList(poiList);
        parcel.writeString(orderPathImgUrl);
        parcel.writeInt(isNeedComment);
        parcel.writeInt(flag_change);
        parcel.writeString(Price);
        parcel.writeString(oldPrice);
        parcel.writeFloat(startKilometer);
        parcel.writeFloat(Kilometer);
    }

    /**
     * Android finds this field by the name CREATOR, so it must stay public, static and final.
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<OrderTrackAndLocation> CREATOR = new Creator<OrderTrackAndLocation>() {
        @Override
        public OrderTrackAndLocation createFromParcel(Parcel in) {
            return new OrderTrackAndLocation(in);
        }

        @Override
        public OrderTrackAndLocation[] newArray(int size) {
            return new OrderTrackAndLocation[size];
        }
    };


    /**
     * The driver's coordinates are kept as strings, so callers must parse them before doing any
     * arithmetic. A null string survives a parcel round trip as null.
     */
    public static class DriverPositionEntity implements Parcelable {
        private String locationX;
        private String locationY;

        public DriverPositionEntity() {
        }

        /**
         * Reads locationX, then locationY, mirroring writeToParcel below.
         */
        protected DriverPositionEntity(Parcel in) {
            locationX = in.readString();
            locationY = in.readString();
        }

        public static final Creator<DriverPositionEntity> CREATOR = new Creator<DriverPositionEntity>() {
            @Override
            public DriverPositionEntity createFromParcel(Parcel in) {
                return new DriverPositionEntity(in);
            }

            @Override
            public DriverPositionEntity[] newArray(int size) {
                return new DriverPositionEntity[size];
            }
        };

        @Override
        public String toString() {
            return "DriverPositionEntity{" +
                    "locationX='" + locationX + '\'' +
                    ", locationY='" + locationY + '\'' +
                    '}';
        }

        public String getLocationX() {
            return locationX;
        }

        public void setLocationX(String locationX) {
            this.locationX = locationX;
        }

        public String getLocationY() {
            return locationY;
        }

        public void setLocationY(String locationY) {
            this.locationY = locationY;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(locationX);
            parcel.writeString(locationY);
        }
    }

    /**
     * Status of the driver position as a numeric code with its message. This class attaches no
     * meaning to any particular code value.
     */
    public static class FlagDriverPositionEntity implements Parcelable {
        private String msg;
        private int code;

        public FlagDriverPositionEntity() {
        }

        /**
         * Reads msg, then code, the same order writeToParcel writes them. toString prints them the
         * other way round, which does not affect parceling.
         */
        protected FlagDriverPositionEntity(Parcel in) {
            msg = in.readString();
            code = in.readInt();
        }

        public static final Creator<FlagDriverPositionEntity> CREATOR = new Creator<FlagDriverPositionEntity>() {
            @Override
            public FlagDriverPositionEntity createFromParcel(Parcel in) {
                return new FlagDriverPositionEntity(in);
            }

            @Override
            public FlagDriverPositionEntity[] newArray(int size) {
                return new FlagDriverPositionEntity[size];
            }
        };

        @Override
        public String toString() {
            return "FlagDriverPositionEntity{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    '}';
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(msg);
            parcel.writeInt(code);
        }
    }


    /**
     * Driver profile: score is the only float, favourite the only int, and the other six members
     * are strings.
     */
    public static class DriverEntity implements Parcelable {
        private String carNum;
        private float score;
        private String phone;
        private String id;
        private int favourite;
        private String image;
        private String carName;
        private String name;

        public DriverEntity() {
        }

        /**
         * Reads eight values in writeToParcel's exact order, with the float read second and the
         * int read fifth. Changing the order on only one side shifts every value that follows.
         */
        protected DriverEntity(Parcel in) {
            carNum = in.readString();
            score = in.readFloat();
            phone = in.readString();
            id = in.readString();
            favourite = in.readInt();
            image = in.readString();
            carName = in.readString();
            name = in.readString();
        }

        public static final Creator<DriverEntity> CREATOR = new Creator<DriverEntity>() {
            @Override
            public DriverEntity createFromParcel(Parcel in) {
                return new DriverEntity(in);
            }

            @Override
            public DriverEntity[] newArray(int size) {
                return new DriverEntity[size];
            }
        };

        @Override
        public String toString() {
            return "DriverEntity{" +
                    "carNum='" + carNum + '\'' +
                    ", score=" + score +
                    ", phone='" + phone + '\'' +
                    ", id='" + id + '\'' +
                    ", favourite=" + favourite +
                    ", image='" + image + '\'' +
                    ", carName='" + carName + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public float getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getFavourite() {
            return favourite;
        }

        public void setFavourite(int favourite) {
            this.favourite = favourite;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(carNum);
            parcel.writeFloat(score);
            parcel.writeString(phone);
            parcel.writeString(id);
            parcel.writeInt(favourite);
            parcel.writeString(image);
            parcel.writeString(carName);
            parcel.writeString(name);
        }
    }

    /**
     * One delivery point: an integer type plus a longitude and a latitude, both kept as strings.
     */
    public static class PoiListEntity implements Parcelable {
        private int deliverType;
        private String deliverLng;
        private String deliverLat;

        public PoiListEntity() {
        }

        /**
         * Reads the int type first, then the longitude, then the latitude, matching writeToParcel.
         */
        protected PoiListEntity(Parcel in) {
            deliverType = in.readInt();
            deliverLng = in.readString();
            deliverLat = in.readString();
        }

        /**
         * Used by readTypedList in the outer constructor, which calls createFromParcel once for
         * each element written.
         */
        public static final Creator<PoiListEntity> CREATOR = new Creator<PoiListEntity>() {
            @Override
            public PoiListEntity createFromParcel(Parcel in) {
                return new PoiListEntity(in);
            }

            @Override
            public PoiListEntity[] newArray(int size) {
                return new PoiListEntity[size];
            }
        };

        @Override
        public String toString() {
            return "PoiListEntity{" +
                    "deliverLat='" + deliverLat + '\'' +
                    ", deliverType=" + deliverType +
                    ", deliverLng='" + deliverLng + '\'' +
                    '}';
        }

        public int getDeliverType() {
            return deliverType;
        }

        public void setDeliverType(int deliverType) {
            this.deliverType = deliverType;
        }

        public String getDeliverLng() {
            return deliverLng;
        }

        public void setDeliverLng(String deliverLng) {
            this.deliverLng = deliverLng;
        }

        public String getDeliverLat() {
            return deliverLat;
        }

        public void setDeliverLat(String deliverLat) {
            this.deliverLat = deliverLat;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(deliverType);
            parcel.writeString(deliverLng);
            parcel.writeString(deliverLat);
        }
    }
}
