/*
 * Memento that wraps a DataDictionary for Parcel transport through CREATOR. It reports itself
 * empty when the dictionary's time span is exactly 0.
 */
package cn.bravonix.client.memento;

import android.os.Parcel;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.mode.DataDictionary;

public class DataDictionaryMemento extends FastMemento<DataDictionary> {

	public DataDictionaryMemento(DataDictionary memento) {
		super(memento);
	}

	public DataDictionaryMemento(Parcel source) {
		super(source);
	}

	@Override
	public boolean isEmpty() {
		return memento.getTimeSpan() == 0;
	}

	public static final BRModel.Creator<DataDictionaryMemento> CREATOR = new BRModel.Creator<DataDictionaryMemento>() {

		@Override
		public DataDictionaryMemento[] newArray(int size) {
			return new DataDictionaryMemento[size];
		}

		@Override
		public DataDictionaryMemento createFromParcel(Parcel source) {
			// Rebuilds through the Parcel constructor, which reads the wrapped DataDictionary with
			// this class's loader.
			return new DataDictionaryMemento(source);
		}

	};

}
