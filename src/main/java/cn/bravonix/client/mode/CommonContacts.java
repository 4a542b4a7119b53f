/*
 * Holds a frequently used contact, a name string and a phone string, and moves it between three
 * forms: Android parcels, database cursor rows and ContentValues for writes. The parcel writer and
 * the Parcel constructor keep the same field order, name then phone. The cursor constructor reads
 * the same two column names that createContentValues writes, so a stored row reads back into the
 * same pair.
 */
package cn.bravonix.client.mode;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 常用联系人信息
 */
public class CommonContacts extends BRModel {

    private String contractname;// 联系人姓名
    private String contractphone;// 联系人电话

    public CommonContacts() {

    }

    /**
     * 获得contractname
     * @return 联系人姓名
     */
    public final String getContractname() {
        return contractname;
    }

    /**
     * 设置contractname
     * @param contractname 联系人姓名
     */
    public final void setContractname(String contractname) {
        this.contractname = contractname;
    }

    /**
     * 获得contractphone
     * @return 联系人电话
     */
    public final String getContractphone() {
        return contractphone;
    }

    /**
     * 设置contractphone
     * @param contractphone 联系人电话
     */
    public final void setContractphone(String contractphone) {
        this.contractphone = contractphone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This writing order is the contract for the Parcel constructor; a new field must be
        // appended to both at the same position.
        dest.writeString(contractname);
        dest.writeString(contractphone);
    }

    public static final Parcelable.Creator<CommonContacts> CREATOR = new CommonContacts$1();

    /**
     * A row of the "commoncontacts" table (db.CommonContactsHelper).
     */
    public CommonContacts(Cursor cursor) {
        // getColumnIndexOrThrow raises IllegalArgumentException if the cursor lacks either column,
        // so queries must select both.
        contractname = cursor.getString(cursor.getColumnIndexOrThrow("contractname"));
        contractphone = cursor.getString(cursor.getColumnIndexOrThrow("contractphone"));
    }

    @Override
    public ContentValues createContentValues() {
        ContentValues values = new ContentValues();
        values.put("contractname", contractname);
        values.put("contractphone", contractphone);
        return values;
    }

    public CommonContacts(Parcel in) {
        // 必须按writeToParcel中写入的顺序读取数据，不然会出现获取数据出错
        // 完成反序列化
        contractname = in.readString();
        contractphone = in.readString();
    }

    @Override
    public String toString() {
        return "CommonContacts [contractname=" + contractname
                + ", contractphone=" + contractphone + "]";
    }

}
