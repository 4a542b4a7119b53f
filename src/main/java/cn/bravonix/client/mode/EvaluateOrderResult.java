/*
 * Carries an id, a service type and share data (content, image, title, URL, count) across a Parcel
 * in public fields. The only constructor is the protected Parcel one, which CREATOR uses.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluateOrderResult implements Parcelable {

    public static final Creator<EvaluateOrderResult> CREATOR = new Creator<EvaluateOrderResult>() {
        @Override
        public EvaluateOrderResult createFromParcel(Parcel in) {
            return new EvaluateOrderResult(in);
        }

        @Override
        public EvaluateOrderResult[] newArray(int size) {
            return new EvaluateOrderResult[size];
        }
    };

    public String did;

    public String usedServeType;

    public String shareContent;

    public String shareImage;

    public String shareTitle;

    public String shareUrl;

    public int shareCount;

    /**
     * Reads in writeToParcel's order, where shareCount sits between shareTitle and shareUrl rather
     * than in declaration order; both sides must change together.
     */
    protected EvaluateOrderResult(Parcel in) {
        did = in.readString();
        usedServeType = in.readString();
        shareContent = in.readString();
        shareImage = in.readString();
        shareTitle = in.readString();
        shareCount = in.readInt();
        shareUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
        dest.writeString(usedServeType);
        dest.writeString(shareContent);
        dest.writeString(shareImage);
        dest.writeString(shareTitle);
        dest.writeInt(shareCount);
        dest.writeString(shareUrl);
    }

}
