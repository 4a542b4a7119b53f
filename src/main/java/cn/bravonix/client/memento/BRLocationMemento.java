/*
 * Memento that wraps a BRLocation so it can be passed through a Parcel using CREATOR. isEmpty
 * treats a location as empty if either coordinate is exactly 0. A point on the equator or the
 * prime meridian therefore counts as empty.
 */
package cn.bravonix.client.memento;

import android.os.Parcel;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.ui.map.bean.BRLocation;

public class BRLocationMemento extends FastMemento<BRLocation> {

	public BRLocationMemento(BRLocation memento) {
		super(memento);
	}

	public BRLocationMemento(Parcel source) {
		super(source);
	}

	@Override
	public boolean isEmpty() {
		return memento.getLatitude() == 0 || memento.getLongitude() == 0;
	}

	public static final BRModel.Creator<BRLocationMemento> CREATOR = new BRModel.Creator<BRLocationMemento>() {

		@Override
		public BRLocationMemento[] newArray(int size) {
			return new BRLocationMemento[size];
		}

		@Override
		public BRLocationMemento createFromParcel(Parcel source) {
			// Rebuilds through the Parcel constructor, which reads back the wrapped BRLocation
			// written by FastMemento.
			return new BRLocationMemento(source);
		}

	};

}
