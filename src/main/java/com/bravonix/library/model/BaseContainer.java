package com.bravonix.library.model;

import android.content.ContentValues;
import android.os.Parcelable;

/**
 * A model that passes through a Parcel and has a row form for storage.
 */
public interface BaseContainer extends Parcelable {

    ContentValues createContentValues();
}
