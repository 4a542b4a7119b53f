/*
 * Holds login details, namely a phone number, a password, a token and a user id, with getters and
 * setters, and parcels them. Only the phone number, password and token go into the parcel, in that
 * order. uid is neither written nor read, so it is 0 after unparcelling.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class UserLoginInfo implements Parcelable {
    /**
     * 手机号
     */
    private String mPhoneNum;
    /**
     * 密码
     */
    private String mPassWord;

    /**
     * Final, so subclasses cannot override the uid accessors.
     */
    public final int getUid() {
        return this.uid;
    }

    public final void setUid(int newValue) {
        this.uid = newValue;
    }

    private int uid;
    /**
     * token
     */
    private String mToken;

    public UserLoginInfo() {
    }

    /**
     * Public, unlike the Parcel constructors of the other models. It reads the three strings in
     * the order writeToParcel wrote them.
     */
    public UserLoginInfo(Parcel in) {
        mPhoneNum = in.readString();
        mPassWord = in.readString();
        mToken = in.readString();
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        mPhoneNum = phoneNum;
    }

    public String getPassWord() {
        return mPassWord;
    }

    public void setPassWord(String passWord) {
        mPassWord = passWord;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPhoneNum);
        dest.writeString(mPassWord);
        dest.writeString(mToken);
    }

    public static final Parcelable.Creator<UserLoginInfo> CREATOR = new Parcelable.Creator<UserLoginInfo>() {

        @Override
        public UserLoginInfo[] newArray(int size) {
            return new UserLoginInfo[size];
        }

        @Override
        public UserLoginInfo createFromParcel(Parcel source) {
            return new UserLoginInfo(source);
        }
    };

}
