package cn.bravonix.client.mode;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

/**
 * 订单评价 (OrderInfo.comment). No screen reads its contents; it only travels with the order.
 * The older version keeps it by order number in the "comment" table (db.CommentHelper).
 */
public class Comment extends OrderModel {

    public Comment() {
    }

    public Comment(Cursor cursor) {
        OrderNum = cursor.getInt(cursor.getColumnIndexOrThrow(OrderModel$OrderColumn.ORDER_NUM_COLUMN));
    }

    protected Comment(Parcel in) {
    }

    @Override
    public ContentValues createContentValues() {
        ContentValues values = new ContentValues();
        values.put(OrderModel$OrderColumn.ORDER_NUM_COLUMN, OrderNum);
        return values;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
