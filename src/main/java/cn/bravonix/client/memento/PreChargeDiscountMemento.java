/*
 * Memento that wraps a PreChargeDisocuntInfo for Parcel transport through CREATOR. It counts as
 * empty when the discount list has no entries, and it calls size() directly on that list.
 */
package cn.bravonix.client.memento;

import android.os.Parcel;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.mode.PreChargeDisocuntInfo;

public class PreChargeDiscountMemento extends FastMemento<PreChargeDisocuntInfo> {
	
	public PreChargeDiscountMemento(PreChargeDisocuntInfo memento) {
		super(memento);
	}
	
	public PreChargeDiscountMemento(Parcel source) {
		super(source);
	}

	@Override
	public boolean isEmpty() {
		return memento.getPreChargeDiscount().size() == 0;
	}
	
	public static final BRModel.Creator<PreChargeDiscountMemento> CREATOR = new BRModel.Creator<PreChargeDiscountMemento>() {

		@Override
		public PreChargeDiscountMemento[] newArray(int size) {
			return new PreChargeDiscountMemento[size];
		}

		@Override
		public PreChargeDiscountMemento createFromParcel(Parcel source) {
			// Rebuilds through the Parcel constructor, which restores the wrapped discount info.
			return new PreChargeDiscountMemento(source);
		}

	};
	
}
