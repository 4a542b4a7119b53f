/*
 * Holds a user's name, email, gender code and telephone with getters and setters, and parcels them
 * for passing between Android components. The Parcel constructor reads the four fields in the
 * order writeToParcel writes them: name, email, gender as an int, then telephone.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBasicInfo implements Parcelable {
    private String TrueName;
    private String Email;
    /**
     * An int code, not text. toString still prints it inside quotes like the string fields.
     */
    private int Gender;
    private String Telephone;

    /**
     * Leaves the strings null and Gender 0 until the setters fill them.
     */
    public UserBasicInfo() {
    }

    @Override
    public String toString() {
        return "UserBasicInfo{" +
                "Email='" + Email + '\'' +
                ", TrueName='" + TrueName + '\'' +
                ", Gender='" + Gender + '\'' +
                ", Telephone='" + Telephone + '\'' +
                '}';
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    /**
     * Must read in the exact order of writeToParcel. Gender sits between two strings, so swapping
     * its position would misread every field after it.
     */
    protected UserBasicInfo(Parcel in) {
        this.TrueName = in.readString();
        this.Email = in.readString();
        this.Gender = in.readInt();
        this.Telephone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TrueName);
        dest.writeString(this.Email);
        dest.writeInt(this.Gender);
        dest.writeString(this.Telephone);
    }

    public static final Parcelable.Creator<UserBasicInfo> CREATOR = new Parcelable.Creator<UserBasicInfo>() {
        @Override
        public UserBasicInfo createFromParcel(Parcel source) {
            return new UserBasicInfo(source);
        }

        @Override
        public UserBasicInfo[] newArray(int size) {
            return new UserBasicInfo[size];
        }
    };


}
