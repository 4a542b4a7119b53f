/*
 * Carries pre-charge offers: a list of charge-amount and discount pairs, a list of info messages,
 * and an integer valid marker. The outer class and both element types are Parcelable.
 * writeToParcel writes each list with writeTypedList, and the Parcel constructor rebuilds each one
 * with createTypedArrayList using that element type's CREATOR. The only constructor takes a
 * Parcel, and no setters are exposed.
 */
package cn.bravonix.client.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PreChargeDisocuntInfo implements Parcelable {
	/**
	 * These empty-list initializers run before the constructor body, which then replaces both
	 * lists with whatever createTypedArrayList returns.
	 */
	private List<PreChargeDiscountClass> PreChargeDiscount = new ArrayList<PreChargeDiscountClass>();
	private List<PreChargeInfoClass> PreChargeInfo = new ArrayList<PreChargeInfoClass>();
	private int valid;
	public Data data;

	/**
	 * An inner, non-static class, so creating a Data instance requires an enclosing
	 * PreChargeDisocuntInfo.
	 */
	public class Data {
		public String desc;
	}

	/**
	 * One offer pairing chargeMoney with discount, both strings, set only by the parcel
	 * constructor.
	 */
	public static class PreChargeDiscountClass implements Parcelable {
		private String chargeMoney;
		private String discount;

		protected PreChargeDiscountClass(Parcel in) {
			chargeMoney = in.readString();
			discount = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(chargeMoney);
			dest.writeString(discount);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<PreChargeDiscountClass> CREATOR = new Creator<PreChargeDiscountClass>() {
			@Override
			public PreChargeDiscountClass createFromParcel(Parcel in) {
				return new PreChargeDiscountClass(in);
			}

			@Override
			public PreChargeDiscountClass[] newArray(int size) {
				return new PreChargeDiscountClass[size];
			}
		};

		public String getChargeMoney() {
			return chargeMoney;
		}

		public String getDiscount() {
			return discount;
		}

		@Override
		public String toString() {
			return "PreChargeDiscountClass [chargeMoney=" + chargeMoney
					+ ", discount=" + discount + "]";
		}

	}

	public static class PreChargeInfoClass implements Parcelable {
		private String msg;

		protected PreChargeInfoClass(Parcel in) {
			msg = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(msg);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<PreChargeInfoClass> CREATOR = new Creator<PreChargeInfoClass>() {
			@Override
			public PreChargeInfoClass createFromParcel(Parcel in) {
				return new PreChargeInfoClass(in);
			}

			@Override
			public PreChargeInfoClass[] newArray(int size) {
				return new PreChargeInfoClass[size];
			}
		};

		public String getMsg() {
			return msg;
		}

		@Override
		public String toString() {
			return "PreChargeInfoClass [msg=" + msg + "]";
		}

	}

	protected PreChargeDisocuntInfo(Parcel in) {
		// createTypedArrayList returns a new ArrayList sized from the written count, or null when
		// the list was written as null, so after a round trip these fields can be null.
		PreChargeDiscount = in.createTypedArrayList(PreChargeDiscountClass.CREATOR);
		PreChargeInfo = in.createTypedArrayList(PreChargeInfoClass.CREATOR);
		// valid is read last, after both lists, matching the order in writeToParcel.
		valid = in.readInt();
	}

	public List<PreChargeDiscountClass> getPreChargeDiscount() {
		return PreChargeDiscount;
	}

	public List<PreChargeInfoClass> getPreChargeInfo() {
		return PreChargeInfo;
	}

	public int getValid() {
		return valid;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(PreChargeDiscount);
		dest.writeTypedList(PreChargeInfo);
		dest.writeInt(valid);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<PreChargeDisocuntInfo> CREATOR = new Creator<PreChargeDisocuntInfo>() {
		@Override
		public PreChargeDisocuntInfo createFromParcel(Parcel in) {
			return new PreChargeDisocuntInfo(in);
		}

		@Override
		public PreChargeDisocuntInfo[] newArray(int size) {
			return new PreChargeDisocuntInfo[size];
		}
	};

	@Override
	public String toString() {
		return "PreChargeDisocuntInfo [PreChargeDiscountClass="
				+ PreChargeDiscount + ", PreChargeInfoClass="
				+ PreChargeInfo + ", valid=" + valid + "]";
	}

}
