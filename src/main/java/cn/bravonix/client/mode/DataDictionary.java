/*
 * Plain data holder for the dictionary of settings the client receives in one response. It carries
 * scheduling numbers such as time span, reservation delay, open and close time and wait times,
 * along with tip texts, a share link, and maps of order types, active cities, payment methods and
 * invoice details. Two static nested types carry the city-to-car and car-to-category tables;
 * callers fill these separately and attach them through setCityCustomerCar and setCar. Collection
 * fields start as empty instances, so their getters return an empty collection rather than null
 * until a setter replaces them. Getters hand out the stored collection itself, so a caller's edits
 * change this object.
 */
package cn.bravonix.client.mode;

import android.content.ContentValues;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DataDictionary extends BRModel{
	/**
	 * 时间空格
	 */
	int timeSpan;
	/**
	 * 预约时间延迟
	 */
	int timeDelayOfReserve;
	int openTime;
	int closeTime;
	/**
	 * 预约单最大服务天数
	 */
	int maxSerivceDays;
	/**
	 * 服务器时间戳
	 */
	private int servertimestamp;
	/**
	 * 服务器时间
	 */
	private String servertime;
	/**
	 * 订单等待派车时间
	 */
	private int waitTimeOfDeploy;
	public int getOpenTime() {
		return openTime;
	}
	public void setOpenTime(int openTime) {
		this.openTime = openTime;
	}
	public int getCloseTime() {
		return closeTime;
	}
	public void setCloseTime(int closeTime) {
		this.closeTime = closeTime;
	}
	public int getMaxSerivceDays() {
		return maxSerivceDays;
	}
	public void setMaxSerivceDays(int maxSerivceDays) {
		this.maxSerivceDays = maxSerivceDays;
	}
	public int getServertimestamp() {
		return servertimestamp;
	}
	public void setServertimestamp(int servertimestamp) {
		this.servertimestamp = servertimestamp;
	}
	public String getServertime() {
		return servertime;
	}
	public void setServertime(String servertime) {
		this.servertime = servertime;
	}
	public int getWaitTimeOfDeploy() {
		return waitTimeOfDeploy;
	}
	public void setWaitTimeOfDeploy(int waitTimeOfDeploy) {
		this.waitTimeOfDeploy = waitTimeOfDeploy;
	}

	/**
	 * 订单等待确认时间
	 */
	private int waitTimeOfConfirm;

	/**
	 * Each element is its own string-to-integer map. The list starts empty, and setNightService
	 * swaps it wholesale by storing the caller's list reference without copying it.
	 */
	private List<Map<String, Integer>> nightService = new ArrayList<Map<String,Integer>>();

	/**
	 * The map is three levels deep: an outer string key leads to a second string-keyed map whose
	 * values are string-to-integer maps. The initial LinkedHashMap keeps insertion order while
	 * entries are added to this instance.
	 */
	private Map<String, Map<String, Map<String, Integer>>> orderType = new LinkedHashMap<String, Map<String, Map<String,Integer>>>();

	/**
	 * Keyed by an integer; each value is a string-to-string map of that entry's attributes.
	 */
	private Map<Integer, Map<String, String>> activeCity = new LinkedHashMap<Integer, Map<String,String>>();

	private Map<String, String> paymentMethod = new LinkedHashMap<String, String>();

	/**
	 * The field name is singular, while its accessors are getInvoiceDetails and setInvoiceDetails.
	 * Anything that binds by field name, such as reflection-based JSON parsing, sees it as
	 * invoiceDetail.
	 */
	private List<String> invoiceDetail=new ArrayList<String>();

	private String waitingFeeTips;

	private String waitConfirmOrderTips;


    /**
     * 分享内容对应的地址
     */
    private String shareUrl;

	//城市与车型，车型与重量对应关系
	private CityCustomerCar cityCustomerCar;

	//车型与大小等关系
	private Car car;

	public CityCustomerCar getCityCustomerCar() {
		return cityCustomerCar;
	}

	public void setCityCustomerCar(CityCustomerCar cityCustomerCar) {
		this.cityCustomerCar = cityCustomerCar;
	}

	public Car getCar() {
		return car;
	}

	public void setCar(Car car) {
		this.car = car;
	}

	public int getWaitTimeOfConfirm() {
		return waitTimeOfConfirm;
	}
	public void setWaitTimeOfConfirm(int waitTimeOfConfirm) {
		this.waitTimeOfConfirm = waitTimeOfConfirm;
	}
	public String getWaitingFeeTips() {
		return waitingFeeTips;
	}
	public void setWaitingFeeTips(String waitingFeeTips) {
		this.waitingFeeTips = waitingFeeTips;
	}
	public String getWaitConfirmOrderTips() {
		return waitConfirmOrderTips;
	}
	public void setWaitConfirmOrderTips(String waitConfirmOrderTips) {
		this.waitConfirmOrderTips = waitConfirmOrderTips;
	}

	public final int getTimeSpan() {
		return timeSpan;
	}

	public final void setTimeSpan(int timeSpan) {
		this.timeSpan = timeSpan;
	}

	public final int getTimeDelayOfReserve() {
		return timeDelayOfReserve;
	}

	public final void setTimeDelayOfReserve(int timeDelayOfReserve) {
		this.timeDelayOfReserve = timeDelayOfReserve;
	}

	public final List<Map<String, Integer>> getNightService() {
		return nightService;
	}

	public final void setNightService(List<Map<String, Integer>> nightService) {
		this.nightService = nightService;
	}

	public final Map<String, Map<String, Map<String, Integer>>> getOrderType() {
		return orderType;
	}

	public final void setOrderType(
			Map<String, Map<String, Map<String, Integer>>> orderType) {
		this.orderType = orderType;
	}

	public final Map<Integer, Map<String, String>> getActiveCity() {
		return activeCity;
	}

	public final void setActiveCity(
			Map<Integer, Map<String, String>> activeCity) {
		this.activeCity = activeCity;
	}

	public final List<String> getInvoiceDetails() {
		return invoiceDetail;
	}

	/**
	 * Only the reference is replaced. A null argument is stored as is, so getInvoiceDetails then
	 * returns null instead of the initial empty list.
	 */
	public final void setInvoiceDetails(List<String> invoiceDetails) {
		this.invoiceDetail = invoiceDetails;
	}

	public final Map<String, String> getPaymentMethod() {
		return paymentMethod;
	}

	public final void setPaymentMethod(Map<String, String> paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public DataDictionary(){

	}

	/**
	 * Reading the parcel is left to BRModel. This constructor itself reads no field of this class,
	 * so they keep their defaults: zero, null, or the empty collections declared above.
	 */
	public DataDictionary(Parcel in){
		super(in);
	}


	/* (non-Javadoc)
	 * @see cn.bravonix.client.mode.BRModel#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

    public final String getShareUrl() {
        return shareUrl;
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

	/* (non-Javadoc)
	 * @see cn.bravonix.client.mode.BRModel#createContentValues()
	 */
	@Override
	public ContentValues createContentValues() {

		return null;
	}


	@Override
	public String toString() {
		// Prints every field of this class in declaration order. Nested collections and the two
		// nested types contribute their own toString output, and null references print as null.
		return "DataDictionary [timeSpan=" + timeSpan
				+ ", timeDelayOfReserve=" + timeDelayOfReserve + ", openTime="
				+ openTime + ", closeTime=" + closeTime + ", maxSerivceDays="
				+ maxSerivceDays + ", servertimestamp=" + servertimestamp
				+ ", servertime=" + servertime + ", waitTimeOfDeploy="
				+ waitTimeOfDeploy + ", waitTimeOfConfirm=" + waitTimeOfConfirm
				+ ", nightService=" + nightService + ", orderType=" + orderType
				+ ", activeCity=" + activeCity + ", paymentMethod="
				+ paymentMethod + ", invoiceDetail=" + invoiceDetail
				+ ", waitingFeeTips=" + waitingFeeTips
				+ ", waitConfirmOrderTips=" + waitConfirmOrderTips
                + ", shareUrl=" + shareUrl
				+ ", cityCustomerCar=" + cityCustomerCar + ", car=" + car + "]";
	}

	/**
	 * Wraps one map from an integer key to that key's car content. There is no setter, so the map
	 * is filled either in place through getCityCustomer or by reflection.
	 */
	public static class CityCustomerCar{
        private Map<Integer,CityCustomerCarContent> cityCustomer = new LinkedHashMap<Integer, CityCustomerCarContent>();
        public CityCustomerCar(){

        }

        public Map<Integer,CityCustomerCarContent> getCityCustomer() {
            return cityCustomer;
        }

        /**
         * Per-key entry holding an integer mileMethod, readable only through its getter, and a map
         * from an integer key to a string-to-string attribute map.
         */
        public static class CityCustomerCarContent {
            private int mileMethod;
            private Map<Integer, Map<String, String>> car = new LinkedHashMap<Integer, Map<String, String>>();

            public CityCustomerCarContent() {

            }

            public int getMileMethod() {
                return mileMethod;
            }

            public Map<Integer, Map<String, String>> getCar() {
                return car;
            }

            @Override
            public String toString() {
                return "CityCustomerCarContent [mileMethod=" + mileMethod + ", car=" + car + "]";
            }

        }

        @Override
        public String toString() {
            return "CityCustomerCar [cityCustomer=" + cityCustomer + "]";
        }
    }

	/**
	 * Table from an integer key to a CarContent. Unlike CityCustomerCar, it also has setCar to
	 * replace the whole map.
	 */
	public static class Car{
		private Map<Integer, CarContent> car=new LinkedHashMap<Integer, CarContent>();
		public Car(){

		}

		public Map<Integer, CarContent> getCar() {
			return car;
		}

		public void setCar(Map<Integer, CarContent> car) {
			this.car = car;
		}

		@Override
		public String toString() {
			return "Car [car=" + car + "]";
		}

		/**
		 * One car entry: its integer type, display name and a list of CateGory rows. The list is a
		 * LinkedList, so iteration follows insertion order.
		 */
		public static class CarContent{
			private int carType;
			private String typeName;
			private List<CateGory> category= new LinkedList<CateGory>();
			public CarContent(){

			}
			public int getCarType() {
				return carType;
			}
			public void setCarType(int carType) {
				this.carType = carType;
			}
			public String getTypeName() {
				return typeName;
			}
			public void setTypeName(String typeName) {
				this.typeName = typeName;
			}
			public List<CateGory> getCategory() {
				return category;
			}
			public void setCategory(List<CateGory> category) {
				this.category = category;
			}

			/**
			 * One category row of a car. Capacity, shape and weight limit are held as strings, so
			 * any units or numbers stay as text.
			 */
			public static class CateGory {
				private String capacityDesc;
				private String detailName;
				private int detailType;
				private String shapeDesc;
				private String weightLimit;
				public CateGory() {
					super();
				}
				public String getCapacityDesc() {
					return capacityDesc;
				}
				public void setCapacityDesc(String capacityDesc) {
					this.capacityDesc = capacityDesc;
				}
				public String getDetailName() {
					return detailName;
				}
				public void setDetailName(String detailName) {
					this.detailName = detailName;
				}
				public int getDetailType() {
					return detailType;
				}
				public void setDetailType(int detailType) {
					this.detailType = detailType;
				}
				public String getShapeDesc() {
					return shapeDesc;
				}
				public void setShapeDesc(String shapeDesc) {
					this.shapeDesc = shapeDesc;
				}
				public String getWeightLimit() {
					return weightLimit;
				}
				public void setWeightLimit(String weightLimit) {
					this.weightLimit = weightLimit;
				}
				@Override
				public String toString() {
					return "CateGory [capacityDesc=" + capacityDesc
							+ ", detailName=" + detailName + ", detailType="
							+ detailType + ", shapeDesc=" + shapeDesc
							+ ", weightLimit=" + weightLimit + "]";
				}





			}
			@Override
			public String toString() {
				// The labels carName and cateGories differ from the field names typeName and
				// category, so log output has to be matched by position rather than by name.
				return "CarContent [carType=" + carType + ", carName="
						+ typeName + ", cateGories=" + category + "]";
			}

		}

	}
}
