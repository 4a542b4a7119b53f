/*
 * Carries the image, title, text and link used for sharing, and lets them pass between components
 * as a Parcelable. The public no-argument constructor leaves all four strings null for callers to
 * set directly. The protected Parcel constructor reads them back in the same order writeToParcel
 * writes them.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class UserShareInfo implements Parcelable {

    public String userShareImage;
    public String userShareTitle;
    public String userShareContent;
    public String shareUrl;

    public UserShareInfo(){}

    /**
     * The order must match writeToParcel: image, title, content, then url.
     */
    protected UserShareInfo(Parcel in) {
        this.userShareImage = in.readString();
        this.userShareTitle = in.readString();
        this.userShareContent = in.readString();
        this.shareUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userShareImage);
        dest.writeString(this.userShareTitle);
        dest.writeString(this.userShareContent);
        dest.writeString(this.shareUrl);
    }

    public static final Parcelable.Creator<UserShareInfo> CREATOR = new Parcelable.Creator<UserShareInfo>() {
        public UserShareInfo createFromParcel(Parcel source) {
            return new UserShareInfo(source);
        }

        public UserShareInfo[] newArray(int size) {
            return new UserShareInfo[size];
        }
    };
}
