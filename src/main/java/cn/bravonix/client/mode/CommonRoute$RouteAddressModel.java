/*
 * Describes one stop on a saved route: address, remark, coordinates held as strings in x and y,
 * phone, city, contacts, a stop-type marker and province. It parcels all nine string fields in
 * declaration order, and the protected constructor reads them back in that same order. toJson
 * exports the stop as a JSON object.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CommonRoute$RouteAddressModel implements Parcelable {

    public String address;
    public String remark;
    public String x;
    public String y;
    public String phone;
    public String city;
    public String contacts;
    public String stop_type;      // 途经点标识
    public String province;

    /**
     * toJson covers address, remark, coordinates, phone and city; stop_type is left out, and
     * contacts is always sent as a fixed label rather than the field value.
     */
    public JsonElement toJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("address", address);
        jsonObject.addProperty("remark", remark);
        jsonObject.addProperty("x", x);
        jsonObject.addProperty("y", y);
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("contacts", "常用联系人");
        jsonObject.addProperty("city", city);
        jsonObject.addProperty("province", city);

        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.remark);
        dest.writeString(this.x);
        dest.writeString(this.y);
        dest.writeString(this.phone);
        dest.writeString(this.city);
        dest.writeString(this.contacts);
        dest.writeString(this.stop_type);
        dest.writeString(this.province);
    }

    public CommonRoute$RouteAddressModel() {
    }

    protected CommonRoute$RouteAddressModel(Parcel in) {
        this.address = in.readString();
        this.remark = in.readString();
        this.x = in.readString();
        this.y = in.readString();
        this.phone = in.readString();
        this.city = in.readString();
        this.contacts = in.readString();
        this.stop_type = in.readString();
        this.province = in.readString();
    }

    public static final Parcelable.Creator<CommonRoute$RouteAddressModel> CREATOR = new CommonRoute$RouteAddressModel$1();

    /**
     * A stop counts as usable only when both coordinate strings are non-empty; nothing here checks
     * that they are numeric.
     */
    public boolean isVaild() {
        return !TextUtils.isEmpty(x) && !TextUtils.isEmpty(y);
    }
}
