package cn.bravonix.client.mode;

import android.os.Parcel;

/**
 * 订单详情 (data.order of the order detail response): an Order with the extra detail fields,
 * read by Gson; field names are the JSON keys.
 */
public class OrderDetail extends Order {

    public int movehouseTime;// 用车时间
    public String CarName;
    public String KilometerDesc;
    public int canComplaint;// 1 为可投诉
    public Progress newProgress;// 最新进度
    public String driverDesc;
    public String Remark;
    public String isNeedBillInfo;// "1" 为需要
    public int carringType;// 1 为需要搬运
    public String carringImg;// 货物照片
    public String receiptType;// "1" 纸质回单, "2" 拍照回单
    public String receiptImg;
    public String collectCharges;// 代收货款
    public int favourite;// 1 为已收藏司机

    protected OrderDetail(Parcel in) {
        super(in);
    }

    /**
     * 订单进度: one step of the order's progress list.
     */
    public static class Progress extends cn.bravonix.client.mode.Progress {
    }
}
