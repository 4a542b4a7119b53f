/*
 * Holds a user's coupons in three lists: used, over and not used. Getters return the stored lists
 * themselves, so changes made through them change this model. Setters replace a list with the
 * caller's, which may be null. createContentValues returns null and writeToParcel writes nothing.
 */
package cn.bravonix.client.mode;

import android.content.ContentValues;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */
public class CouponsList extends BRModel {

    /**
     * Each list starts empty, so a getter returns a non-null list until a setter stores something
     * else.
     */
    private List<Coupons> used = new ArrayList<Coupons>();
    private List<Coupons> over = new ArrayList<Coupons>();
    private List<Coupons> noUsed = new ArrayList<Coupons>();

    @Deprecated
    @Override
    public final ContentValues createContentValues() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

    }

    public final List<Coupons> getNoUsed() {
        return noUsed;
    }

    public final List<Coupons> getOver() {
        return over;
    }

    public final List<Coupons> getUsed() {
        return used;
    }

    public final void setNoUsed(List<Coupons> noUsed) {
        this.noUsed = noUsed;
    }

    public final void setOver(List<Coupons> over) {
        this.over = over;
    }

    public final void setUsed(List<Coupons> used) {
        this.used = used;
    }

    @Override
    public String toString() {
        return "CouponsList{" +
                "noUsed=" + noUsed +
                ", used=" + used +
                ", over=" + over +
                '}';
    }
}
