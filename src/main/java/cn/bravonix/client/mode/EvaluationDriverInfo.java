/*
 * Holds driver and car details plus three lists of label strings for an order evaluation, and
 * moves them between components as a Parcel. Every field is private, with a getter and setter
 * pair. The only constructor reads a Parcel, so instances come from CREATOR. The read sequence in
 * that constructor and the write sequence in writeToParcel must match field for field.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描 述：订单评价
 */
public class EvaluationDriverInfo implements Parcelable {

    /**
     * Parcel entry point; createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<EvaluationDriverInfo> CREATOR = new Creator<EvaluationDriverInfo>() {
        @Override
        public EvaluationDriverInfo createFromParcel(Parcel in) {
            return new EvaluationDriverInfo(in);
        }

        @Override
        public EvaluationDriverInfo[] newArray(int size) {
            return new EvaluationDriverInfo[size];
        }
    };

    /**
     * 描 述：司机did
     */
    private String did;

    /**
     * 描 述：司机头像
     */
    private String picture;

    /**
     * 描 述：司机姓名
     */
    private String name;

    /**
     * 描 述：是否收藏（默认都为0）
     */
    private int isfavorite;

    /**
     * 描 述：司机级别
     */
    private String driverLevel;

    /**
     * 描 述：司机接单数
     */
    private String orderNum;

    /**
     * 描 述：车牌号
     */
    private String carNum;

    /**
     * 描 述：订单车型
     */
    private String carDetail;
    /**
     * 描 述：订单车型
     */
    private String carType;

    /**
     * 描 述：商品评价页标签
     */
    private List<String> commentLabelsDesc;

    /**
     * 描 述：车辆评价界面车辆评价标签内容
     */
    private List<String> commentLabelsDesc2;

    /**
     * 描 述：司机标签
     */
    private List<String> labelTagDesc;

    /**
     * 描 述：评论级别
     */
    private String comnentLevel;

    /**
     * 描 述：订单量
     */
    private String order_count;

    /**
     * 描述：感谢页是否显示分享按钮
     */
    private int shareShow;

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<String> getCommentLabelsDesc2() {
        return commentLabelsDesc2;
    }

    public void setCommentLabelsDesc2(List<String> commentLabelsDesc2) {
        this.commentLabelsDesc2 = commentLabelsDesc2;
    }

    public int getShareShow() {
        return shareShow;
    }

    public void setShareShow(int shareShow) {
        this.shareShow = shareShow;
    }

    /**
     * Reads the strings and ints first, in writeToParcel's order. comnentLevel, order_count and
     * carType come after carDetail, then the three lists follow, and shareShow comes last.
     */
    protected EvaluationDriverInfo(Parcel in) {
        did = in.readString();
        picture = in.readString();
        name = in.readString();
        isfavorite = in.readInt();
        driverLevel = in.readString();
        orderNum = in.readString();
        carNum = in.readString();
        carDetail = in.readString();
        comnentLevel = in.readString();
        order_count = in.readString();
        carType = in.readString();
        // createStringArrayList returns null when a null list was written, so each list field can
        // come back null as well as empty.
        commentLabelsDesc = in.createStringArrayList();
        commentLabelsDesc2 = in.createStringArrayList();
        labelTagDesc = in.createStringArrayList();
        // shareShow is the final value both here and in writeToParcel; a new field has to go at
        // the same position on both sides.
        shareShow = in.readInt();
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(int isfavorite) {
        this.isfavorite = isfavorite;
    }

    public String getDriverLevel() {
        return driverLevel;
    }

    public void setDriverLevel(String driverLevel) {
        this.driverLevel = driverLevel;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarDetail() {
        return carDetail;
    }

    public void setCarDetail(String carDetail) {
        this.carDetail = carDetail;
    }

    public String getComnentLevel() {
        return comnentLevel;
    }

    public void setComnentLevel(String comnentLevel) {
        this.comnentLevel = comnentLevel;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public List<String> getLabelTagDesc() {
        return labelTagDesc;
    }

    public void setLabelTagDesc(List<String> labelTagDesc) {
        this.labelTagDesc = labelTagDesc;
    }

    public List<String> getCommentLabelsDesc() {
        return commentLabelsDesc;
    }

    public void setCommentLabelsDesc(List<String> commentLabelsDesc) {
        this.commentLabelsDesc = commentLabelsDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the constructor's read order; the Parcel stores values by position only, so a
        // mismatch shifts every later field.
        dest.writeString(did);
        dest.writeString(picture);
        dest.writeString(name);
        // isfavorite and shareShow go as ints; every other non-list field goes as a string.
        dest.writeInt(isfavorite);
        dest.writeString(driverLevel);
        dest.writeString(orderNum);
        dest.writeString(carNum);
        dest.writeString(carDetail);
        dest.writeString(comnentLevel);
        dest.writeString(order_count);
        dest.writeString(carType);
        // writeStringList stores a length and then each string, or a null marker, and
        // createStringArrayList reverses this.
        dest.writeStringList(commentLabelsDesc);
        dest.writeStringList(commentLabelsDesc2);
        dest.writeStringList(labelTagDesc);
        dest.writeInt(shareShow);
    }
}
