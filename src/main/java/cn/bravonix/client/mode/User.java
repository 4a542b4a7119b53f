package cn.bravonix.client.mode;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

/**
 * 当前登录用户 (the user info response), kept by StorageUser. The telephone is also the push alias.
 * The older version keeps it by uid in the "user" table (db.UserHelper) and in UserMemento.
 */
public class User extends BRModel {

    private String id;
    private String telephone;
    private int uid;
    // 姓名、性别 (1 男, 2 女)、邮箱 and the balance, as the older screens read them
    private String trueName;
    private int gender;
    private String email;
    private String accountBalance;
    // 未读消息、待评价、待支付订单数, the coupons and the favourite drivers, as the older 个人中心 reads them
    private String unreadNotice;
    private String toCommentOrder;
    private String toPayOrder;
    private String couponsCount;
    private int favouriteDriverCount;
    // 消息推送开关 (1 = on), as the user info response carries them
    private int flag_app;
    private int flag_promotion;
    private int flag_capital;
    private int flag_car;
    private int flag_sms;
    // 发票额度: the total the user may invoice and the part already invoiced
    private float totalInvoice;
    private float alreadyInvoice;

    public User() {
    }

    public User(Cursor cursor) {
        uid = cursor.getInt(cursor.getColumnIndexOrThrow("uid"));
        id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
        telephone = cursor.getString(cursor.getColumnIndexOrThrow("telephone"));
    }

    public User(Parcel in) {
        id = in.readString();
        telephone = in.readString();
        uid = in.readInt();
    }

    public String getId() {
        return id;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getUid() {
        return uid;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getUnreadNotice() {
        return unreadNotice;
    }

    public String getToCommentOrder() {
        return toCommentOrder;
    }

    public String getToPayOrder() {
        return toPayOrder;
    }

    public String getCouponsCount() {
        return couponsCount;
    }

    public int getFavouriteDriverCount() {
        return favouriteDriverCount;
    }

    public int getFlag_app() {
        return flag_app;
    }

    public int getFlag_promotion() {
        return flag_promotion;
    }

    public int getFlag_capital() {
        return flag_capital;
    }

    public int getFlag_car() {
        return flag_car;
    }

    public int getFlag_sms() {
        return flag_sms;
    }

    public float getTotalInvoice() {
        return totalInvoice;
    }

    public float getAlreadyInvoice() {
        return alreadyInvoice;
    }

    @Override
    public ContentValues createContentValues() {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("id", id);
        values.put("telephone", telephone);
        return values;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(telephone);
        dest.writeInt(uid);
    }

    public static final BRModel.Creator<User> CREATOR = new BRModel.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
