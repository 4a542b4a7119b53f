/*
 * Memento for an OrderInfo draft. Building one from an OrderInfo resets that same object's order
 * number to "0", its numeric fields to 0 and TransTime to "". isEmpty then reports empty until an
 * order number other than "0" is set. The Parcel constructor skips the reset, so a restored
 * memento keeps its values.
 */
package cn.bravonix.client.memento;

import android.os.Parcel;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.mode.OrderInfo;

public class OrderInfoMemento extends FastMemento<OrderInfo> {

	/**
	 * Blank value that initOrderInfo writes into each numeric field, and into the order number as
	 * the string "0".
	 */
	public static final int MEMENTO_INIT = 0;
	public static final int MEMENTO_RELOAD = 1;

	public OrderInfoMemento(OrderInfo memento) {
		super(memento);
		initOrderInfo(memento);
	}

	public OrderInfoMemento(Parcel source) {
		super(source);
	}

	/**
	 * Changes the caller's OrderInfo in place, so any outside reference to it sees the reset too.
	 */
	private void initOrderInfo(OrderInfo orderInfo) {
		orderInfo.setOrderNum(String.valueOf(MEMENTO_INIT));
		orderInfo.setUsedServeType(MEMENTO_INIT);
		orderInfo.setTransTime("");
		orderInfo.setIsFollowCar(MEMENTO_INIT);
		orderInfo.setReceiptType(MEMENTO_INIT);
		orderInfo.setCarringType(MEMENTO_INIT);
		orderInfo.setCollectCharges(MEMENTO_INIT);
		orderInfo.setTrolleyNum(MEMENTO_INIT);
	}

	@Override
	public boolean isEmpty() {
		// Because init sets OrderNum to "0", a freshly built memento stays empty until a number is
		// set.
		return String.valueOf(MEMENTO_INIT).equals(memento.getOrderNum());
	}

	public static final BRModel.Creator<OrderInfoMemento> CREATOR = new BRModel.Creator<OrderInfoMemento>() {

		@Override
		public OrderInfoMemento[] newArray(int size) {
			return new OrderInfoMemento[size];
		}

		@Override
		public OrderInfoMemento createFromParcel(Parcel source) {
			return new OrderInfoMemento(source);
		}

	};

}
