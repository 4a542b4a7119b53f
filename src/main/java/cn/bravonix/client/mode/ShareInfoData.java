/*
 * Holds the texts, image and links for one share action and carries them between Android
 * components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two must change together. equals and hashCode use only
 * descriptionUrl, share_title and share_content, so two objects that differ only in image, links,
 * count or op_title count as equal. getShareModule copies the title, content, image and link into
 * a ShareModule for the sharing code.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.talririx.bean.ShareModule;

public class ShareInfoData implements Parcelable {

    /**
     * Public and also behind a getter and setter, so it can be read or written directly. It is the
     * first value in the parcel, written as an int.
     */
    public int shareCount;
    private String share_image;
    private String share_title;
    private String share_url;
    private String share_content;
    private String descriptionUrl;
    private String contentUrl;
    private String op_title;

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getOp_title() {
        return op_title;
    }

    public void setOp_title(String op_title) {
        this.op_title = op_title;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }

    @Override
    public String toString() {
        return "ShareInfoData{" +
                "shareCount=" + shareCount +
                ", share_image='" + share_image + '\'' +
                ", share_title='" + share_title + '\'' +
                ", share_url='" + share_url + '\'' +
                ", share_content='" + share_content + '\'' +
                ", descriptionUrl='" + descriptionUrl + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareInfoData)) {
            return false;
        }
        // TextUtils.equals treats two nulls as equal, so two objects with these fields unset
        // compare equal. Keep these three fields in step with hashCode so that equal objects hash
        // alike.
        return TextUtils.equals(descriptionUrl, ((ShareInfoData) obj).descriptionUrl)
                && TextUtils.equals(share_title, ((ShareInfoData) obj).share_title)
                && TextUtils.equals(share_content, ((ShareInfoData) obj).share_content);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals in the usual multiply-by-31 scheme, with null
        // counting as 0. With only descriptionUrl set, the result is descriptionUrl.hashCode() *
        // 31 * 31; with all three null it is 0.
        int result = descriptionUrl != null ? descriptionUrl.hashCode() : 0;
        result = 31 * result + (share_title != null ? share_title.hashCode() : 0);
        result = 31 * result + (share_content != null ? share_content.hashCode() : 0);
        return result;
    }

    /**
     * Leaves every string null and shareCount 0 until the setters fill them.
     */
    public ShareInfoData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire format is one int followed by seven strings, and the Parcel constructor must
        // read them back in this same order.
        dest.writeInt(this.shareCount);
        dest.writeString(this.share_image);
        dest.writeString(this.share_title);
        dest.writeString(this.share_url);
        dest.writeString(this.share_content);
        dest.writeString(this.descriptionUrl);
        dest.writeString(this.contentUrl);
        dest.writeString(this.op_title);
    }

    /**
     * Reads the values in writeToParcel's order. Moving one read shifts every later field into the
     * wrong member.
     */
    protected ShareInfoData(Parcel in) {
        this.shareCount = in.readInt();
        this.share_image = in.readString();
        this.share_title = in.readString();
        this.share_url = in.readString();
        this.share_content = in.readString();
        this.descriptionUrl = in.readString();
        this.contentUrl = in.readString();
        this.op_title = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, so it must
     * keep this name and stay public.
     */
    public static final Parcelable.Creator<ShareInfoData> CREATOR = new Parcelable.Creator<ShareInfoData>() {
        @Override
        public ShareInfoData createFromParcel(Parcel source) {
            return new ShareInfoData(source);
        }

        @Override
        public ShareInfoData[] newArray(int size) {
            return new ShareInfoData[size];
        }
    };

    /**
     * Builds a new ShareModule on each call. shareCount, descriptionUrl, contentUrl and op_title
     * are not carried over.
     */
    public ShareModule getShareModule() {
        ShareModule shareModule = new ShareModule();
        shareModule.title = getShare_title();
        shareModule.content = getShare_content();
        shareModule.imageUrl = getShare_image();
        shareModule.url = getShare_url();
        return shareModule;
    }
}
