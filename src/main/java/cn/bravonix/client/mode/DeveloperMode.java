package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开发者模式设置, kept by StorageDeveloperMode and read by BRURL_BASE when it picks the host.
 * hostStatus: -1 none chosen, 0 https official, 1 http official, 2 test host:port, 3 int host:port.
 */
public class DeveloperMode implements Parcelable {

    public int hostStatus = -1;
    public int port;
    public String pass;// 开发者密码
    public boolean openLog;

    public DeveloperMode() {
    }

    protected DeveloperMode(Parcel in) {
        hostStatus = in.readInt();
        port = in.readInt();
        pass = in.readString();
        openLog = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hostStatus);
        dest.writeInt(port);
        dest.writeString(pass);
        dest.writeByte((byte) (openLog ? 1 : 0));
    }

    public static final Creator<DeveloperMode> CREATOR = new Creator<DeveloperMode>() {
        @Override
        public DeveloperMode createFromParcel(Parcel in) {
            return new DeveloperMode(in);
        }

        @Override
        public DeveloperMode[] newArray(int size) {
            return new DeveloperMode[size];
        }
    };
}
