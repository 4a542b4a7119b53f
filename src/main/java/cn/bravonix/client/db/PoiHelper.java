/*
 * Lazily built singleton that maps "poilist" rows to BRPoi objects. Filtering by order number
 * comes from BROrderHelper.
 */
package cn.bravonix.client.db;

import android.content.Context;
import android.database.Cursor;

import cn.bravonix.client.mode.BRPoi;

public class PoiHelper extends BROrderHelper<BRPoi> {

	public static final String WHERE_ORDERNUM = "OrderNum=%d";

	public static PoiHelper INSTANCE;

	/**
	 * Synchronized, so concurrent first calls share a single instance.
	 */
	public static synchronized PoiHelper getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new PoiHelper(context);
		}
		return INSTANCE;
	}

	private PoiHelper(Context context) {
		super(context);
	}

	@Override
	protected BRPoi generateModel(Cursor cursor) {
		return new BRPoi(cursor);
	}

	@Override
	protected String getPath() {
		return "poilist";
	}

}
