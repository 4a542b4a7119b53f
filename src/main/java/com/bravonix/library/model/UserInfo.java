/*
 * Holds one driver's account, vehicle, location and check-in data as plain strings, and moves that
 * data between an existing instance, SharedPreferences, a Parcel and a debug string. Two pairs of
 * methods form round trips. The Parcel constructor reads what writeToParcel writes, in the same
 * order of 35 strings. The SharedPreferences constructor reads what saveToPreferences stores,
 * under the same Column keys. Nothing here checks or parses a value, so numbers, dates,
 * coordinates and flags stay as text for callers to interpret.
 */
package com.bravonix.library.model;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements BaseContainer {

    public static final String SIGN = "1";
    public static final String NONE = "0";
    /**
     * Android finds this field by its exact name, CREATOR, when it rebuilds a UserInfo from a
     * Parcel. Renaming it or making it non-static breaks unparceling at runtime rather than at
     * compile time.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR=new Parcelable.Creator<UserInfo>() {

        @Override
        public UserInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes the strings in the order
            // writeToParcel produced them.
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. The framework fills
            // it when it unparcels a list or array of UserInfo.
            return new UserInfo[size];
        }
    };

    /**
     * Every field is a String that may be null. The no-argument constructor leaves them all null,
     * and the Parcel constructor restores nulls as nulls. Only the SharedPreferences constructor
     * replaces absent values with empty strings.
     */
    private String id;
    //司机code;
    private String RecordNum;
    //车型主类型
    private String CarType;
    //车型子类型
    private String detailType;
    private String CarProperty;
    private String InsideDiameter;
    private String Color;
    private String Name;
    private String Phone;
    private String IDcard;
    /**
     * 司机工作城市
     */
    private String city;
    private String Address;
    private String AddressNow;
    //车牌
    private String DriverNum;
    private String Type;

    private String StartDate;
    private String Edate;
    private String Kilometre;
    private String DistanceFC;
    private String CarName;
    private String CheckList;
    /**
     * The coordinates and their timestamp are kept as text. Any numeric use has to parse them and
     * handle an empty or null value.
     */
    private String locationX;
    private String locationY;
    private String locationTime;
    /**
     * 司机名字
     */
    private String userName;
    /**
     * Held exactly as given and written to both the Parcel and SharedPreferences like every other
     * field. toString is the only method here that leaves it out.
     */
    private String passWord;
    /**
     * 司机是否选中记住密码
     */
    private String memorize;
    /**
     * isCheckIn/isCheckOut and DriverCheckin/DriverCheckout are four separate values, each stored
     * under its own key. Setting one pair does not touch the other.
     */
    private String isCheckIn;
    private String isCheckOut;
    private String DriverCheckin;
    private String DriverCheckout;
    private String TotalMiles;
    private String TotalOrders;
    private String CommentLevel;
    /**
     * Declared last, yet every constructor and serializer handles CarNum eighth, right after
     * Color. Declaration order does not matter; the order inside the Parcel methods does.
     */
    private String CarNum;

    /**
     * Leaves all 35 fields null. toString on a fresh instance prints "null" for each of them.
     */
    public UserInfo() {

    }

    /**
     * Copies field by field, so a null argument throws NullPointerException on the first line.
     * Strings are immutable, so the copy and the source can change independently afterwards. A
     * field added to the class but not listed here stays null in every copy.
     */
    public UserInfo(UserInfo userInfo){

        this.id = userInfo.id;
        this.RecordNum = userInfo.RecordNum;
        this.CarType = userInfo.CarType;
        this.detailType = userInfo.detailType;
        this.CarProperty = userInfo.CarProperty;
        this.InsideDiameter = userInfo.InsideDiameter;
        this.Color = userInfo.Color;
        this.CarNum = userInfo.CarNum;
        this.Name = userInfo.Name;
        this.Phone = userInfo.Phone;
        this.IDcard = userInfo.IDcard;
        this.city = userInfo.city;
        this.Address = userInfo.Address;
        this.AddressNow = userInfo.AddressNow;
        this.DriverNum = userInfo.DriverNum;
        this.Type = userInfo.Type;
        this.StartDate = userInfo.StartDate;
        this.Edate = userInfo.Edate;
        this.Kilometre = userInfo.Kilometre;
        this.DistanceFC = userInfo.DistanceFC;
        this.CarName = userInfo.CarName;
        this.CheckList = userInfo.CheckList;
        this.locationX = userInfo.locationX;
        this.locationY = userInfo.locationY;
        this.locationTime = userInfo.locationTime;
        this.userName = userInfo.userName;
        this.passWord = userInfo.passWord;
        this.memorize = userInfo.memorize;
        this.isCheckIn = userInfo.isCheckIn;
        this.isCheckOut = userInfo.isCheckOut;
        this.DriverCheckin = userInfo.DriverCheckin;
        this.DriverCheckout = userInfo.DriverCheckout;
        this.TotalMiles = userInfo.TotalMiles;
        this.TotalOrders = userInfo.TotalOrders;
        this.CommentLevel = userInfo.CommentLevel;
    }

    /**
     * Reads each field with an empty-string default. After this constructor a field is null only
     * if null was stored directly, never because its key is missing. A value saved under a
     * different type makes getString throw ClassCastException.
     */
    public UserInfo(SharedPreferences sp) {

         // Example: on first run nothing has been saved, so id, RecordNum and every other field
         // become "" rather than null.
         id = sp.getString(Column.ID, "");
         RecordNum = sp.getString(Column.RECORDNUM, "");
         CarType = sp.getString(Column.CARTYPE, "");
         detailType = sp.getString(Column.DETAILTYPE, "");
         CarProperty = sp.getString(Column.CARPROPERTY, "");
         InsideDiameter = sp.getString(Column.INSIDEDIAMETER, "");
         Color = sp.getString(Column.COLOR, "");
         CarNum = sp.getString(Column.CARNUM, "");
         Name = sp.getString(Column.NAME, "");
         Phone = sp.getString(Column.PHONE, "");
         IDcard = sp.getString(Column.IDCARD, "");
         city = sp.getString(Column.CITY, "");
         Address = sp.getString(Column.ADDRESS, "");
         AddressNow = sp.getString(Column.ADDRESSNOW, "");
         DriverNum = sp.getString(Column.DRIVERNUM, "");
         Type = sp.getString(Column.TYPE, "");
         StartDate = sp.getString(Column.STARTDATE, "");
         Edate = sp.getString(Column.EDATE, "");
         Kilometre = sp.getString(Column.KILOMETRE, "");
         DistanceFC = sp.getString(Column.DISTANCEFC, "");
         CarName = sp.getString(Column.CARNAME, "");
         CheckList = sp.getString(Column.CHECKLIST, "");
         locationX = sp.getString(Column.LOCATIONX, "");
         locationY = sp.getString(Column.LOCATIONY, "");
         locationTime = sp.getString(Column.LOCATIONTIME, "");
         userName = sp.getString(Column.USERNAME, "");
         passWord = sp.getString(Column.PASSWORD, "");
         memorize = sp.getString(Column.MEMORIZE, "");
         isCheckIn = sp.getString(Column.ISCHECKIN, "");
         isCheckOut = sp.getString(Column.ISCHECKOUT, "");

         DriverCheckin = sp.getString(Column.DRIVERCHECKIN, "");

         DriverCheckout = sp.getString(Column.DRIVERCHECKOUT, "");

         TotalMiles = sp.getString(Column.TOTALMILES, "");
         
         TotalOrders = sp.getString(Column.TOTALORDERS, "");
         
         CommentLevel = sp.getString(Column.COMMENTLEVEL, "");
        
    }
    /**
     * Must read in exactly the order writeToParcel writes. If a field were added to writeToParcel
     * only, every later read would shift by one; with a new string written after Color, CarNum
     * would receive it, Name would receive the old CarNum, and so on to the end.
     */
    public UserInfo(Parcel in){
        id = in.readString();
        RecordNum = in.readString();
        CarType = in.readString();
        detailType = in.readString();
        CarProperty = in.readString();
        InsideDiameter = in.readString();
        Color = in.readString();
        // Eighth read, matching the eighth write in writeToParcel.
        CarNum = in.readString();
        Name = in.readString();
        Phone = in.readString();
        IDcard = in.readString();
        city = in.readString();
        Address = in.readString();
        AddressNow = in.readString();
        DriverNum = in.readString();
        Type = in.readString();
        StartDate = in.readString();
        Edate = in.readString();
        Kilometre = in.readString();
        DistanceFC = in.readString();
        CarName = in.readString();
        CheckList = in.readString();
        locationX = in.readString();
        locationY = in.readString();
        locationTime = in.readString();
        userName = in.readString();
        passWord = in.readString();
        memorize = in.readString();
        isCheckIn = in.readString();
        isCheckOut = in.readString();
        DriverCheckin = in.readString();
        DriverCheckout = in.readString();
        TotalMiles = in.readString();
        TotalOrders = in.readString();
        CommentLevel = in.readString();
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getRecordNum() {
        return RecordNum;
    }

    public final void setRecordNum(String recordNum) {
        RecordNum = recordNum;
    }

    public final String getCarType() {
        return CarType;
    }

    public final void setCarType(String carType) {
        CarType = carType;
    }

    public final String getDetailType() {
        return detailType;
    }

    public final void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public final String getCarProperty() {
        return CarProperty;
    }

    public final void setCarProperty(String carProperty) {
        CarProperty = carProperty;
    }

    public final String getInsideDiameter() {
        return InsideDiameter;
    }

    public final void setInsideDiameter(String insideDiameter) {
        InsideDiameter = insideDiameter;
    }

    public final String getColor() {
        return Color;
    }

    public final void setColor(String color) {
        Color = color;
    }

    public final String getCarNum() {
        return CarNum;
    }

    public final void setCarNum(String carNum) {
        CarNum = carNum;
    }

    public final String getName() {
        return Name;
    }

    public final void setName(String name) {
        Name = name;
    }

    public final String getPhone() {
        return Phone;
    }

    public final void setPhone(String phone) {
        Phone = phone;
    }

    public final String getIDcard() {
        return IDcard;
    }

    public final void setIDcard(String iDcard) {
        IDcard = iDcard;
    }

    public final String getCity() {
        return city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getAddress() {
        return Address;
    }

    public final void setAddress(String address) {
        Address = address;
    }

    public final String getAddressNow() {
        return AddressNow;
    }

    public final void setAddressNow(String addressNow) {
        AddressNow = addressNow;
    }

    public final String getDriverNum() {
        return DriverNum;
    }

    public final void setDriverNum(String driverNum) {
        DriverNum = driverNum;
    }

    public final String getType() {
        return Type;
    }

    public final void setType(String type) {
        Type = type;
    }

    public final String getStartDate() {
        return StartDate;
    }

    public final void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public final String getEdate() {
        return Edate;
    }

    public final void setEdate(String edate) {
        Edate = edate;
    }

    public final String getKilometre() {
        return Kilometre;
    }

    public final void setKilometre(String kilometre) {
        Kilometre = kilometre;
    }

    public final String getDistanceFC() {
        return DistanceFC;
    }

    public final void setDistanceFC(String distanceFC) {
        DistanceFC = distanceFC;
    }

    public final void setCarName(String carName) {
        CarName = carName;
    }

    public final String getCarName() {
        return CarName;
    }

    public final String getCheckList() {
        return CheckList;
    }

    public final void setCheckList(String checkList) {
        CheckList = checkList;
    }

    public final void setLocationX(String locationx) {
        this.locationX = locationx;
    }

    public final String getLocationX() {
        return locationX;
    }

    public final void setLocationY(String locationy) {
        this.locationY = locationy;
    }

    /**
     * Unlike the neighbouring accessors this getter is not final, so a subclass can override it.
     */
    public String getLocationY() {
        return locationY;
    }

    public final void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }

    /**
     * Writes the same field as setLocationTime, so calling either has an identical effect.
     */
    public final void setLocationTiem(String locationtime) {
        this.locationTime = locationtime;
    }
    public final String getLocationTime() {
        return locationTime;
    }

    public final void setUserName(String username) {
        this.userName = username;
    }

    public final String getUserName() {
        return userName;
    }

    /**
     * The value goes into the Parcel and into SharedPreferences exactly as it is passed in here.
     */
    public final void setPassWord(String password) {
        this.passWord = password;
    }

    public final void setIsCheckIn(String isCheckIn) {
        this.isCheckIn = isCheckIn;
    }

    public final String getIsCheckIn() {
        return isCheckIn;
    }

    public final void setIsCheckOut(String isCheckOut) {
        this.isCheckOut = isCheckOut;
    }

    public final String getIsCheckOut() {
        return isCheckOut;
    }

    public final void setDriverCheckin(String driverCheckin) {
        DriverCheckin = driverCheckin;
    }

    public final String getDriverCheckin() {
        return DriverCheckin;
    }

    public final void setDriverCheckout(String driverCheckout) {
        DriverCheckout = driverCheckout;
    }

    public final String getDriverCheckout() {
        return DriverCheckout;
    }

    public final String getPassWord() {
        return passWord;
    }

    public final void setMemorize(String memorize) {
        this.memorize = memorize;
    }

    public final String getMemorize() {
        return memorize;
    }

    /**
     * Zero tells the framework that the flattened form holds no file descriptors, which is true
     * since only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * These three accessors are not final, unlike most of the others. Each value is still a string
     * with no numeric check.
     */
    public String getTotalMiles() {
        return TotalMiles;
    }

    public void setTotalMiles(String totalMiles) {
        TotalMiles = totalMiles;
    }

    public String getTotalOrders() {
        return TotalOrders;
    }

    public void setTotalOrders(String totalOrders) {
        TotalOrders = totalOrders;
    }

    public String getCommentLevel() {
        return CommentLevel;
    }

    public void setCommentLevel(String commentLevel) {
        CommentLevel = commentLevel;
    }

    /**
     * The flags argument is ignored. writeString accepts null, so null fields survive the round
     * trip as null instead of turning into empty strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id first, CommentLevel last, 35 strings in all. The Parcel constructor
        // depends on this exact sequence.
        dest.writeString(id);
        dest.writeString(RecordNum);
        dest.writeString(CarType);
        dest.writeString(detailType);
        dest.writeString(CarProperty);
        dest.writeString(InsideDiameter);
        dest.writeString(Color);
        dest.writeString(CarNum);
        dest.writeString(Name);
        dest.writeString(Phone);
        dest.writeString(IDcard);
        dest.writeString(city);
        dest.writeString(Address);
        dest.writeString(AddressNow);
        dest.writeString(DriverNum);
        dest.writeString(Type);
        dest.writeString(StartDate);
        dest.writeString(Edate);
        dest.writeString(Kilometre);
        dest.writeString(DistanceFC);
        dest.writeString(CarName);
        dest.writeString(CheckList);
        dest.writeString(locationX);
        dest.writeString(locationY);
        dest.writeString(locationTime);
        dest.writeString(userName);
        dest.writeString(passWord);
        dest.writeString(memorize);
        dest.writeString(isCheckIn);
        dest.writeString(isCheckOut);
        dest.writeString(DriverCheckin);
        dest.writeString(DriverCheckout);
        dest.writeString(TotalMiles);
        dest.writeString(TotalOrders);
        dest.writeString(CommentLevel);
    }

    /**
     * Only stages the values in the editor. Nothing reaches storage until the caller calls apply()
     * or commit() on it. Passing null to putString removes that key, so a null field here reads
     * back as "" through the SharedPreferences constructor.
     */
    public void saveToPreferences(SharedPreferences.Editor editor){

        // Each key is the same Column constant the SharedPreferences constructor reads, which lets
        // a save followed by a load reproduce the non-null fields.
        editor.putString(Column.ID, id);
        editor.putString(Column.RECORDNUM, RecordNum);
        editor.putString(Column.CARTYPE, CarType);
        editor.putString(Column.DETAILTYPE, detailType);
        editor.putString(Column.CARPROPERTY, CarProperty);
        editor.putString(Column.INSIDEDIAMETER, InsideDiameter);
        editor.putString(Column.COLOR, Color);
        editor.putString(Column.CARNUM, CarNum);
        editor.putString(Column.NAME, Name);
        editor.putString(Column.PHONE, Phone);
        editor.putString(Column.IDCARD, IDcard);
        editor.putString(Column.CITY, city);
        editor.putString(Column.ADDRESS, Address);
        editor.putString(Column.ADDRESSNOW, AddressNow);
        editor.putString(Column.DRIVERNUM, DriverNum);
        editor.putString(Column.TYPE, Type);
        editor.putString(Column.STARTDATE, StartDate);
        editor.putString(Column.EDATE, Edate);
        editor.putString(Column.KILOMETRE, Kilometre);
        editor.putString(Column.DISTANCEFC, DistanceFC);
        editor.putString(Column.CARNAME, CarName);
        editor.putString(Column.CHECKLIST, CheckList);
        editor.putString(Column.LOCATIONX, locationX);
        editor.putString(Column.LOCATIONY, locationY);
        editor.putString(Column.LOCATIONTIME, locationTime);
        editor.putString(Column.USERNAME, userName);
        editor.putString(Column.PASSWORD, passWord);
        editor.putString(Column.MEMORIZE, memorize);
        editor.putString(Column.ISCHECKIN, isCheckIn);
        editor.putString(Column.ISCHECKOUT, isCheckOut);
        editor.putString(Column.DRIVERCHECKIN, DriverCheckin);
        editor.putString(Column.DRIVERCHECKOUT, DriverCheckout);
        editor.putString(Column.TOTALMILES, TotalMiles);
        editor.putString(Column.TOTALORDERS, TotalOrders);
        editor.putString(Column.COMMENTLEVEL, CommentLevel);
    }

    /**
     * Returns a new ContentValues with nothing put into it. A caller that inserts the result
     * stores no UserInfo columns.
     */
    @Override
    public ContentValues createContentValues() {
        ContentValues values = new ContentValues();
        return values;
    }


    /**
     * Concatenates most fields, with nulls printed as "null". passWord, TotalMiles, TotalOrders
     * and CommentLevel are not included in the output.
     */
    @Override
    public String toString() {
        return "UserInfo [id=" + id + ", RecordNum=" + RecordNum + ", CarType="
                + CarType + ", detailType=" + detailType + ", CarProperty="
                + CarProperty + ", InsideDiameter=" + InsideDiameter
                + ", Color=" + Color + ", CarNum=" + CarNum + ", Name=" + Name
                + ", Phone=" + Phone + ", IDcard=" + IDcard + ", city=" + city
                + ", Address=" + Address + ", AddressNow=" + AddressNow
                + ", DriverNum=" + DriverNum + ", Type=" + Type
                + ", StartDate=" + StartDate + ", Edate=" + Edate
                + ", Kilometre=" + Kilometre + ", DistanceFC=" + DistanceFC
                + ", CarName=" + CarName + ", CheckList=" + CheckList + ", locationX="
                + locationX + ", locationY=" + locationY + ", locationTime="
                + locationTime + ", userName=" + userName
                + ", memorize=" + memorize + ", isCheckIn="
                + isCheckIn + ", isCheckOut=" + isCheckOut
                + ", DriverCheckin=" + DriverCheckin + ", DriverCheckout="
                + DriverCheckout + "]";
    }


    /**
     * Holds the key names shared by saveToPreferences and the SharedPreferences constructor.
     * Changing a constant's text leaves data saved under the old key unreachable, so that field
     * loads as "" until it is saved again.
     */
    public static class Column implements BaseColumn {

        public static final String USER = "userinfo";

        /**
         * Keys are case-sensitive in SharedPreferences, so "id" and "ID" would be two different
         * entries.
         */
        public static final String ID = "id";
        //司机code;
        public static final String RECORDNUM = "RecordNum";
        //车型主类型
        public static final String CARTYPE = "CarType";
        //车型子类型
        public static final String DETAILTYPE = "detailType";
        public static final String CARPROPERTY = "CarProperty";
        public static final String INSIDEDIAMETER = "InsideDiameter";
        public static final String COLOR = "Color";
        public static final String CARNUM = "CarNum";
        public static final String NAME = "Name";
        public static final String PHONE = "Phone";
        public static final String IDCARD = "IDcard";
        /**
         * 司机工作城市
         */
        public static final String CITY = "city";
        public static final String ADDRESS = "Address";
        public static final String ADDRESSNOW = "AddressNow";
        //车牌
        public static final String DRIVERNUM = "DriverNum";
        public static final String TYPE = "Type";

        public static final String STARTDATE = "StartDate";
        public static final String EDATE = "Edate";
        public static final String KILOMETRE = "Kilometre";
        public static final String DISTANCEFC = "DistanceFC";
        public static final String CARNAME = "CarName";
        public static final String CHECKLIST = "CheckList";
        public static final String LOCATIONX = "locationX";
        public static final String LOCATIONY = "locationY";
        public static final String LOCATIONTIME = "locationTime";
        /**
         * 司机名字
         */
        public static final String USERNAME = "username";
        public static final String PASSWORD = "password";
        /**
         * 司机是否选中记住密码
         */
        public static final String MEMORIZE = "memorize";
        public static final String ISCHECKIN = "isCheckIn";
        public static final String ISCHECKOUT = "isCheckOut";
        public static final String DRIVERCHECKIN = "DriverCheckin";
        public static final String DRIVERCHECKOUT = "DriverCheckout";
        public static final String TOTALMILES = "TotalMiles";
        public static final String TOTALORDERS = "TotalOrders";
        /**
         * Load and save both go through this constant, so the stored key is whatever text it
         * holds. Editing the text makes previously saved comment levels read back as empty.
         */
        public static final String COMMENTLEVEL = "CommentLvel";


    }

}
