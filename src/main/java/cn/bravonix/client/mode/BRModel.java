package cn.bravonix.client.mode;

import android.content.ContentValues;
import android.os.Parcel;

import com.bravonix.library.model.BaseContainer;

/**
 * Base of the models that pass through a Parcel and can be written as a database row. The base
 * writes nothing to the parcel itself; each subclass writes and reads its own fields.
 */
public abstract class BRModel implements BaseContainer {

    public BRModel() {
    }

    public BRModel(Parcel in) {
    }

    /**
     * The row form of this model, or null when it has none.
     */
    @Override
    public abstract ContentValues createContentValues();

    @Override
    public int describeContents() {
        return 0;
    }

    public interface Creator<T> extends android.os.Parcelable.Creator<T> {
    }

    /**
     * Column names of a model's table.
     */
    public interface BaseColumn extends com.bravonix.library.model.BaseColumn {
    }
}
