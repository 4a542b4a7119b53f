/*
 * Holds one order's details (ids, times, amounts, service options, route points, driver, status,
 * billing, discounts, tracking and path) as mutable fields with getters and setters, and passes
 * them between Android components as a Parcelable. An instance built with the no-arg constructor
 * gets text defaults from init(); one rebuilt from a Parcel takes every field from the parcel
 * instead. writeToParcel and the Parcel constructor form one wire format: they write and read the
 * same fields in the same order with the same types. OrderInfoCreator, exposed as CREATOR, calls
 * that constructor, and collection fields start as empty lists so it can fill them in place.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Getters return stored references without copying. A list from getDiscount, getProgress or any
 * other list getter is the live list, so changing it changes this order, and list setters replace
 * the reference that writeToParcel later writes.
 */
public class OrderInfo implements Parcelable {
	private    String OrderNum;// 订单号
	private    int    ShipperId;// 下单用户id
	private    String TransTime;// 期望开始时间
	private    int    PaymentMode;// 支付方式
	private    int    CarType;// 车型
	private    int    Did;// 司机id
	private    int    UpdateCarType;// 下单后系统是否为用户升级用车
	private    String Number;// 提货码
	private    float  Kilometer;// 实际公里数
	private    float  needPay;// 需要支付的费用
	private    float  noPay;// 还需支付的费用
	private    float  pay;// 已经支付的费用
	private    int    IsSafePrice;// 是否是保价单
	private    int    OrderFlag;// 是否欠单
	private    int    PaymentStatus;// 付款状态
	private    String Remark;// 订单备注信息
	private    String cancelDesc;// 订单取消提示
	private    int    orderFrom; // 订单来源
	private    int    orderType; // 订单类型
	private    String detailType;// 工作单进入方式
	private    int    scheduleId;// 定时订单id
	private    String orderCity;// 订单城市名称
	private    String waitTime;// 等待时长
	private    int    usedServeType;// 运输类型
	private    int    isFollowCar;// 跟车类型
	private    int    receiptType;// 回单要求
	private    int    carringType;// 搬运要求
	private    int	  favourite;// 是否收藏司机
	private	   float  collectCharges;// 代收款费用；
	private    int    trolleyNum;// 搬运推车数量；
	private    int    SafePrice;// 保价金额
	private    float  startKilometer;// 实际出发公里数
	/**
	 * Capacity 5 only presizes the list; it holds any number of points. The Parcel constructor
	 * fills this very list, so it must exist when that constructor runs.
	 */
	private    List<BRPoi>    poiList = new ArrayList<BRPoi>(5);//途经地址
	private    Comment        comment ;//评价
	private    DriverInfo     driverInfo ;//司机信息
	/**
	 * The field shares its name with its type. As a bare expression, such as in getOrderStatus,
	 * OrderStatus names this field, while OrderStatus.class in the Parcel constructor still names
	 * the type.
	 */
	private    OrderStatus    OrderStatus ;//当前订单状态
	private    List<Discount> discount = new ArrayList<Discount>();//优惠信息列表
	private    List<BillInfo> billInfo = new ArrayList<BillInfo>();//账单详情列表
	private    List<PayMethod> payMethod = new ArrayList<PayMethod>();//支付方式列表
	/**
	 * Each entry is a plain String-to-String map; unlike the other lists it is parceled with
	 * writeList and read back with readArrayList rather than through a CREATOR.
	 */
	private    List<Map<String, String>>  billList    = new ArrayList<Map<String, String>>();//账单列表
	private    List<Progress> progress = new ArrayList<Progress>();// 订单跟踪
	private    String        shareUrl;// 分享-订单链接
	private	   int			 shareCount;// 分享次数
	private	   FlagDriverPosition  flagDriverPosition;// 司机位置标记
	private    int 			 flagOrderPath;// 轨迹标记
	private	   Position		 driverPosition;// 司机位置
	private    List<Position> orderPath = new ArrayList<Position>();// 订单的轨迹
	/**
	 * Starts at -1 through this initializer, which runs for both constructors; the Parcel
	 * constructor then overwrites it with the parceled value.
	 */
	private    int			 flag_change = -1 ;// 订单更改标志
	/**
	 * Price and oldPrice are kept as text, unlike the float amounts above, and are parceled with
	 * writeString.
	 */
	private    String        Price;// 价格
	private    String        oldPrice;// 上一次报价
	private	   int           has_favorite_driver;// 是否有优先选择司机

	/**
	 * Only this constructor calls init(); an instance rebuilt from a Parcel takes those fields
	 * from the parcel, so they are null there if null was written.
	 */
	public OrderInfo() {
		init();
	}

	public List<Discount> getDiscount() {
		return discount;
	}

	public void setDiscount(List<Discount> discount) {
		this.discount = discount;
	}

	public List<Map<String, String>> getBillList() {
		return billList;
	}


	public void setBillList(List<Map<String, String>> billList) {
		this.billList = billList;
	}


	public List<PayMethod> getPayMethod() {
		return payMethod;
	}


	public void setPayMethod(List<PayMethod> payMethod) {
		this.payMethod = payMethod;
	}


	public List<BillInfo> getBillInfo() {
		return billInfo;
	}


	public void setBillInfo(List<BillInfo> billInfo) {
		this.billInfo = billInfo;
	}

	
	public int getFavourite() {
		return favourite;
	}

	public void setFavourite(int favourite) {
		this.favourite = favourite;
	}


	/**
	 * Gives a new order non-null text for the transport time, pickup code, remark, detail type and
	 * wait time, plus a default cancel prompt and a default city. Fields not set here, such as
	 * OrderNum, shareUrl, Price and the nested objects, stay null until set.
	 */
	private void init(){
		TransTime   = "0";
		Number      = "";
		Remark      = "";
		cancelDesc  = "确认取消订单？";
		orderCity   = "北京";
		detailType  = "";
		waitTime    = "";
		// Zero matches Java's default for an int field, so this only makes the starting car type
		// explicit.
		CarType     = 0;
	}

	public final String getOrderNum() {
		return OrderNum;
	}

	public final void setOrderNum( String orderNum ) {
		this.OrderNum = orderNum;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public int getShareCount() {
		return shareCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public final int getShipperId() {
		return ShipperId;
	}

	public final void setShipperId( int shipperId ) {
		this.ShipperId = shipperId;
	}

	public final String getTransTime() {
		return TransTime;
	}

	public final void setTransTime( String transTime ) {
		this.TransTime = transTime;
	}

	public final int getPaymentMode() {
		return PaymentMode;
	}

	public final void setPaymentMode( int paymentMode ) {
		this.PaymentMode = paymentMode;
	}

	public final int getCarType() {
		return CarType;
	}

	public final void setCarType( int carType ) {
		this.CarType = carType;
	}

	public final int getDid() {
		return Did;
	}

	public final void setDid( int did ) {
		this.Did = did;
	}

	public final int getUpdateCarType() {
		return UpdateCarType;
	}

	public final void setUpdateCarType( int updateCarType ) {
		this.UpdateCarType = updateCarType;
	}

	public final String getNumber() {
		return Number;
	}

	public final void setNumber( String number ) {
		this.Number = number;
	}

	public final float getKilometer() {
		return Kilometer;
	}

	public final void setKilometer( float kilometer ) {
		this.Kilometer = kilometer;
	}

	public final float getNeedPay() {
		return needPay;
	}

	public final void setNeedPay( float needPay ) {
		this.needPay = needPay;
	}

	public final float getNoPay() {
		return noPay;
	}

	public final void setNoPay( float noPay ) {
		this.noPay = noPay;
	}

	public final float getPay() {
		return pay;
	}

	public final void setPay( float pay ) {
		this.pay = pay;
	}

	public final int getIsSafePrice() {
		return IsSafePrice;
	}

	public final void setIsSafePrice( int isSafePrice ) {
		this.IsSafePrice = isSafePrice;
	}
	

	public final int getOrderFlag() {
		return OrderFlag;
	}

	public final void setOrderFlag( int orderFlag ) {
		this.OrderFlag = orderFlag;
	}

	public final int getPaymentStatus() {
		return PaymentStatus;
	}

	public final void setPaymentStatus( int paymentStatus ) {
		this.PaymentStatus = paymentStatus;
	}

	public final String getRemark() {
		return Remark;
	}

	public final void setRemark( String remark ) {
		this.Remark = remark;
	}

	public String getCancelDesc() {
		return cancelDesc;
	}

	public void setCancelDesc( String cancelDesc ) {
		this.cancelDesc = cancelDesc;
	}


	public final int getOrderFrom() {
		return orderFrom;
	}

	public final void setOrderFrom( int orderFrom ) {
		this.orderFrom = orderFrom;
	}

	public final int getOrderType() {
		return orderType;
	}

	public final void setOrderType( int orderType ) {
		this.orderType = orderType;
	}

	public final int getScheduleId (){
		return scheduleId;
	}

	public final void setScheduleId( int scheduleId ) {
		this.scheduleId = scheduleId;
	}

	public final String getOrderCity() {
		return orderCity;
	}

	public final void setOrderCity( String orderCity ) {
		this.orderCity = orderCity;
	}

	public final String getWaitTime() {
		return waitTime;
	}

	public final void setWaitTime( String waitTime ) {
		this.waitTime = waitTime;
	}

	public final int getUsedServeType() {
		return usedServeType;
	}

	public final void setUsedServeType( int usedServeType ) {
		this.usedServeType = usedServeType;
	}

	public final int getIsFollowCar() {
		return isFollowCar;
	}

	public final void setIsFollowCar( int isFollowCar ) {
		this.isFollowCar = isFollowCar;
	}

	public final int getReceiptType() {
		return receiptType;
	}

	public final void setReceiptType( int receiptType ) {
		this.receiptType = receiptType;
	}

	public final int getCarringType() {
		return carringType;
	}

	public final void setCarringType( int carringType ) {
		this.carringType = carringType;
	}

	public final float getCollectCharges() {
		return collectCharges;
	}

	public final void setCollectCharges( float collectCharges ) {
		this.collectCharges = collectCharges;
	}

	public final int getTrolleyNum() {
		return trolleyNum;
	}

	public final void setTrolleyNum( int trolleyNum ) {
		this.trolleyNum = trolleyNum;
	}

	public final int getSafePrice() { return SafePrice; }

	public final void setSafePrice( int SafePrice ) { this.SafePrice = SafePrice; }

	public float getStartKilometer() {
		return startKilometer;
	}

	public void setStartKilometer( float startKilometer ) {
		this.startKilometer = startKilometer;
	}

	public final List<BRPoi> getPoiList() {
		return poiList;
	}

	/**
	 * Replaces the list reference outright; getStringAddresses and writeToParcel then use the new
	 * list, while the Parcel constructor fills whatever list the field holds at that moment.
	 */
	public final void setPoiList(  List<BRPoi> poiList ) {
		this.poiList = poiList;
	}

	/**
	 * Builds a Gson JsonArray by adding each point's toJson() result in list order and returns its
	 * compact text: an empty list gives "[]", two points give "[first,second]". Going through
	 * getPoiList() means a list installed with setPoiList is the one serialized; a null list makes
	 * the for-each throw NullPointerException.
	 */
	public String getStringAddresses() {
		JsonArray jsons = new JsonArray();
		for (BRPoi poi : getPoiList()) {
			jsons.add(poi.toJson());
		}
		return jsons.toString();
	}

	public final Comment getComment() { return comment; }

	public final void setComment( Comment comment ) { this.comment = comment; }

	public final DriverInfo getDriverInfo() { return driverInfo; }

	public final void setDriverInfo( DriverInfo driverInfo ) { this.driverInfo = driverInfo; }

	public final OrderStatus getOrderStatus() { return OrderStatus; }

	public final void setOrderStatus( OrderStatus OrderStatus ) { this.OrderStatus = OrderStatus; }

	public String getDetailType() {
		return detailType;
	}

	public void setDetailType(String detailType) {
		this.detailType = detailType;
	}
	
	
	public List<Progress> getProgress() {
		return progress;
	}

	public void setProgress(List<Progress> progress) {
		this.progress = progress;
	}

	public FlagDriverPosition getFlagDriverPosition() {
		return flagDriverPosition;
	}

	public void setFlagDriverPosition(FlagDriverPosition flagDriverPosition) {
		this.flagDriverPosition = flagDriverPosition;
	}

	public int getFlagOrderPath() {
		return flagOrderPath;
	}

	public void setFlagOrderPath(int flagOrderPath) {
		this.flagOrderPath = flagOrderPath;
	}

	public Position getDriverPosition() {
		return driverPosition;
	}

	public void setDriverPosition(Position driverPosition) {
		this.driverPosition = driverPosition;
	}

	
	

	public List<Position> getOrderPath() {
		return orderPath;
	}

	public void setOrderPath(List<Position> orderPath) {
		this.orderPath = orderPath;
	}

	public int getFlag_change() {
		return flag_change;
	}

	public void setFlag_change(int flag_change) {
		this.flag_change = flag_change;
	}

	

	/**
	 * The parameter is lowercase price, so the bare name Price already refers to the field without
	 * a this. prefix.
	 */
	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}

	public int getHas_favorite_driver() {
		return has_favorite_driver;
	}

	public void setHas_favorite_driver(int has_favorite_driver) {
		this.has_favorite_driver = has_favorite_driver;
	}

	/**
	 * Android looks up this public static field by name when unmarshalling an OrderInfo; it
	 * delegates to OrderInfoCreator, which calls the Parcel constructor below.
	 */
	public static final Parcelable.Creator<OrderInfo> CREATOR = new OrderInfoCreator();
	
	/**
	 * Field initializers run before this body, so the lists and flag_change = -1 are in place, but
	 * init() is not called. Every read must mirror writeToParcel in order and type: if one side
	 * swapped shareUrl and shareCount, the string read would consume the int's bytes and every
	 * later field would come from the wrong position.
	 */
	public OrderInfo(Parcel in){
		this.OrderNum 	   = in.readString();
		this.ShipperId     = in.readInt();
		this.TransTime     = in.readString();
		this.PaymentMode   = in.readInt();
		this.CarType       = in.readInt();
		this.Did           = in.readInt();
		this.UpdateCarType = in.readInt();
		this.Number        = in.readString();
		this.Kilometer     = in.readFloat();
		this.needPay       = in.readFloat();
		this.noPay         = in.readFloat();
		this.pay           = in.readFloat();
		this.IsSafePrice   = in.readInt();
		this.OrderFlag     = in.readInt();
		this.PaymentStatus = in.readInt();
		this.Remark        = in.readString();
		this.cancelDesc    = in.readString();
		this.orderFrom     = in.readInt();
		this.orderType     = in.readInt();
		this.scheduleId    = in.readInt();
		this.orderCity     = in.readString();
		this.detailType    = in.readString();
		this.waitTime      = in.readString();
		this.usedServeType = in.readInt();
		this.isFollowCar   = in.readInt();
		this.receiptType   = in.readInt();
		this.carringType   = in.readInt();
		this.favourite	   = in.readInt();
		this.collectCharges= in.readFloat();
		this.trolleyNum    = in.readInt();
		this.SafePrice     = in.readInt();
		this.startKilometer= in.readFloat();
		// readTypedList fills the list already in poiList rather than assigning a new one,
		// matching the count and items writeTypedList put at this position.
		in.readTypedList( poiList,BRPoi.CREATOR );
		// Each nested object is read with its own class's loader; a null written by
		// writeParcelable comes back as null.
		this.comment       = in.readParcelable( Comment.class.getClassLoader() );
		this.driverInfo    = in.readParcelable( DriverInfo.class.getClassLoader() );
		this.OrderStatus   = in.readParcelable( OrderStatus.class.getClassLoader() );
		in.readTypedList( discount, Discount.CREATOR );
		in.readTypedList(billInfo, BillInfo.CREATOR);
		in.readTypedList(payMethod, PayMethod.CREATOR);
		
		// Unlike the typed lists, this assigns a new ArrayList, replacing the field's initial one;
		// each map is rebuilt as a HashMap.
		this.billList = in.readArrayList(HashMap.class.getClassLoader());
		this.shareUrl = in.readString();
		this.shareCount = in.readInt();
		in.readTypedList(progress, Progress.CREATOR);
		this.flagDriverPosition = in.readParcelable( FlagDriverPosition.class.getClassLoader() );
		this.flagOrderPath = in.readInt();
		// driverPosition was written with writeParcelable, which also stores the class name, while
		// orderPath below is a typed list read through Position.CREATOR; the two formats are not
		// interchangeable.
		this.driverPosition = in.readParcelable( Position.class.getClassLoader());
		in.readTypedList(orderPath, Position.CREATOR);
		this.flag_change = in.readInt();
		this.Price        = in.readString();
		this.oldPrice     = in.readString();
		// This is the last value written; a new field must be appended at the same point here and
		// in writeToParcel.
		this.has_favorite_driver = in.readInt();
		
	}

	@Override
	public int describeContents() {
		// Zero declares that the parceled contents hold no file descriptors.
		return 0;
	}

	/**
	 * Writes every field in exactly the order the Parcel constructor reads them; flags is passed
	 * on unchanged to each nested writeParcelable.
	 */
	@Override
	public void writeToParcel( Parcel out, int flags ) {
		out.writeString( OrderNum );
		out.writeInt( ShipperId );
		out.writeString( TransTime );
		out.writeInt( PaymentMode );
		out.writeInt( CarType );
		out.writeInt( Did );
		out.writeInt( UpdateCarType );
		out.writeString( Number );
		out.writeFloat( Kilometer );
		out.writeFloat( needPay );
		out.writeFloat( noPay );
		out.writeFloat( pay );
		out.writeInt( IsSafePrice );
		out.writeInt( OrderFlag );
		out.writeInt( PaymentStatus );
		out.writeString( Remark );
		out.writeString( cancelDesc );
		out.writeInt( orderFrom );
		out.writeInt( orderType );
		out.writeInt( scheduleId );
		out.writeString( orderCity );
		out.writeString( detailType );
		out.writeString(waitTime);
		out.writeInt(usedServeType);
		out.writeInt(isFollowCar);
		out.writeInt(receiptType);
		out.writeInt(carringType);
		out.writeInt(favourite);
		out.writeFloat(collectCharges);
		out.writeInt(trolleyNum);
		out.writeInt( SafePrice );
		out.writeFloat( startKilometer );
		// writeTypedList stores the element count and then each element without its class name,
		// which is why the reader needs the element type's CREATOR.
		out.writeTypedList(poiList);
		out.writeParcelable( comment, flags );
		out.writeParcelable( driverInfo, flags );
		out.writeParcelable( OrderStatus, flags );
		out.writeTypedList(discount);
		out.writeTypedList(billInfo);
		out.writeTypedList(payMethod);
		// writeList tags each element with its value type, so the maps need no CREATOR but are
		// read back as HashMap instances.
		out.writeList(billList);
		out.writeString(shareUrl);
		out.writeInt(shareCount);
		out.writeTypedList(progress);
		out.writeParcelable(flagDriverPosition, flags);
		out.writeInt(flagOrderPath);
		out.writeParcelable(driverPosition, flags);
		out.writeTypedList(orderPath);
		out.writeInt(flag_change);
		out.writeString(Price);
		out.writeString(oldPrice);
		out.writeInt(has_favorite_driver);
		
	}

	/**
	 * Lists every field except OrderNum and cancelDesc, starting with billInfo. String values are
	 * wrapped in single quotes, and nested objects and lists use their own toString, so the output
	 * grows with the path and progress lists.
	 */
	@Override
	public String toString() {
		return "OrderInfo{" + "billInfo=" + billInfo + ", ShipperId=" + ShipperId
				+ ", TransTime='" + TransTime + '\'' + ", PaymentMode="
				+ PaymentMode + ", CarType=" + CarType + ", Did=" + Did
				+ ", UpdateCarType=" + UpdateCarType + ", Number='" + Number
				+ '\'' + ", Kilometer=" + Kilometer + ", needPay=" + needPay
				+ ", noPay=" + noPay + ", pay=" + pay + ", IsSafePrice="
				+ IsSafePrice + ", OrderFlag=" + OrderFlag + ", PaymentStatus="
				+ PaymentStatus + ", Remark='" + Remark + '\''
				+ ", orderFrom=" + orderFrom + ", orderType=" + orderType
				+ ", detailType='" + detailType + '\'' + ", scheduleId="
				+ scheduleId + ", orderCity='" + orderCity + '\''
				+ ", waitTime='" + waitTime + '\'' + ", usedServeType="
				+ usedServeType + ", isFollowCar=" + isFollowCar
				+ ", receiptType=" + receiptType + ", carringType="
				+ carringType + ", collectCharges=" + collectCharges
				+ ", trolleyNum=" + trolleyNum + ", SafePrice=" + SafePrice
				+ ", startKilometer=" + startKilometer + ", favourite="
				+ favourite + ", poiList=" + poiList + ", comment=" + comment
				+ ", driverInfo=" + driverInfo + ", OrderStatus="
				+ OrderStatus + ", payMethod=" + payMethod + ", discount="
				+ discount + ", billList=" + billList + ", progress="
				+ progress + ", shareUrl='" + shareUrl + '\''
				+ ", shareCount=" + shareCount + ", flagDriverPosition="
				+ flagDriverPosition + ", flagOrderPath=" + flagOrderPath
				+ ", driverPosition=" + driverPosition + ", orderPath="
				+ orderPath + ", flag_change=" + flag_change + ", Price='"
				+ Price + '\'' + ", oldPrice='" + oldPrice + '\''
				+ ", has_favorite_driver=" + has_favorite_driver + '}';
	}



}
