/*
 * Models a saved route: identifiers, a name, start and end address text, a transfer-stop count and
 * an ordered list of address entries in detail. initRoute builds a route with two blank entries,
 * and getPoiList converts the entries to BRPoi objects. The Parcelable methods carry every field
 * except select.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用线路
 */
public class CommonRoute implements Parcelable {
    /**
     * select is not parceled, so a route rebuilt from a parcel always starts unselected.
     */
    public boolean select         = false;

    public String  user_id;

    public String  line_id;

    public String  line_name;

    public String  start_address;

    public String  start_remark;

    public String  end_address;

    public String  end_remark;

    public int     transfer_stop;

    public List<CommonRoute$RouteAddressModel> detail;

    public static CommonRoute initRoute() {
        CommonRoute route = new CommonRoute();
        route.detail = new ArrayList<>();
        route.detail.add(new CommonRoute$RouteAddressModel());
        route.detail.add(new CommonRoute$RouteAddressModel());

        return route;
    }

    /**
     * Every entry needs numeric x and y, because parseDouble throws on null or non-numeric text.
     * The blank entries from initRoute fail here unless they are filled first, and a null detail
     * list throws too. x becomes latitude and y becomes longitude.
     */
    public List<BRPoi> getPoiList() {
        List<BRPoi> list = new ArrayList<>();
        for (CommonRoute$RouteAddressModel _poi : detail) {
            BRPoi poi = new BRPoi();
            poi.setDeliverPhone(_poi.phone);
            poi.setDeliverCity(_poi.city);
            poi.setDeliverAddress(_poi.address);
            poi.setDeliverRemark(_poi.remark);
            poi.setDeliverLat(Double.parseDouble(_poi.x));
            poi.setDeliverLng(Double.parseDouble(_poi.y));
            list.add(poi);
        }

        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.start_remark);
        dest.writeString(this.start_address);
        dest.writeString(this.end_remark);
        dest.writeString(this.line_id);
        dest.writeString(this.end_address);
        dest.writeString(this.line_name);
        dest.writeString(this.user_id);
        dest.writeInt(this.transfer_stop);
        // A null detail list is written as a -1 length, which createTypedArrayList reads back as
        // null.
        dest.writeTypedList(detail);
    }

    public CommonRoute() {
    }

    protected CommonRoute(Parcel in) {
        this.start_remark = in.readString();
        this.start_address = in.readString();
        this.end_remark = in.readString();
        this.line_id = in.readString();
        this.end_address = in.readString();
        this.line_name = in.readString();
        this.user_id = in.readString();
        this.transfer_stop = in.readInt();
        this.detail = in.createTypedArrayList(CommonRoute$RouteAddressModel.CREATOR);
    }

    public static final Parcelable.Creator<CommonRoute> CREATOR = new CommonRoute$1();
}
