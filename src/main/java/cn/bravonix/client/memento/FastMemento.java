/*
 * Base for mementos that each hold one Parcelable value and travel through a Parcel. writeToParcel
 * writes only that value, and the Parcel constructor reads it back after the BRModel constructor
 * runs. isEmpty defaults to false and subclasses override it. createContentValues is final and
 * returns null, so mementos have no row form.
 */
package cn.bravonix.client.memento;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import cn.bravonix.client.mode.BRModel;

public class FastMemento<T extends Parcelable> extends BRModel {

	protected T memento;

	public FastMemento() {
	}

	public FastMemento(T memento) {
		this.memento = memento;
	}

	public FastMemento(Parcel source) {
		super(source);
		// memento is still null here, so take the loader from this class
		memento = source.readParcelable(getClass().getClassLoader());
	}

	public T get() {
		return this.memento;
	}

	public boolean isEmpty() {
		return false;
	}

	@Deprecated
	@Override
	public final ContentValues createContentValues() {
		return null;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable stores the value's class name with its data, and readParcelable uses
		// that name to recreate the right type.
		dest.writeParcelable(memento, flags);
	}

}
