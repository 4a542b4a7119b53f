/*
 * Singleton helper that stores BRLocation rows through the BRFastHelper base, using "locationinfo"
 * as its getPath name. Reads map each cursor row to a BRLocation, and inserts go through
 * createContentValues. The model-argument query and delete ignore their argument. Both update
 * methods return false.
 */
package cn.bravonix.client.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.bravonix.client.ui.map.bean.BRLocation;

import java.util.ArrayList;
import java.util.List;

public class BRLocationHelper extends BRFastHelper<BRLocation> {

	private static BRLocationHelper INSTANCE;

	public static synchronized BRLocationHelper getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new BRLocationHelper(context);
		}
		return INSTANCE;
	}

	private BRLocationHelper(Context context) {
		super(context);
	}

	@Override
	public List<BRLocation> query() {
		return query("");
	}

	@Override
	public List<BRLocation> query(String where) {
		// Stays null when the base query gives no cursor, so callers must handle null as well as
		// an empty list.
		List<BRLocation> locationList = null;
		Cursor cursor = super.query(null, where, null, null);
		if (null != cursor) {
			locationList = new ArrayList<BRLocation>();
			try {
				while (cursor.moveToNext()) {
					locationList.add(new BRLocation(cursor));
				}
			} finally {
				cursor.close();
			}
		}
		return locationList;
	}

	@Deprecated
	@Override
	public List<BRLocation> query(BRLocation t) {
		// Ignores t and behaves exactly like query().
		return query();
	}

	@Override
	public boolean insert(BRLocation t) {
		boolean succeed = insert(t.createContentValues());
		return succeed;
	}

	@Override
	public boolean insert(List<BRLocation> t) {
		int count = 0;
		SQLiteDatabase db = getWritableDatabase();
		try {
			// One transaction covers the whole loop. The result is true only if every insert
			// succeeded: 3 successes out of 4 returns false, and an empty list returns true
			// because 0 == 0.
			db.beginTransaction();
			for (BRLocation orderInfo : t) {
				boolean succeed = insert(orderInfo.createContentValues());
				if (succeed) {
					count++;
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return count == t.size();
	}

	@Override
	public boolean delete() {
		return delete("");
	}

	@Override
	public boolean delete(String where) {
		int count = super.delete(where, null);
		// Any non-negative count counts as success, so deleting zero rows still returns true.
		return count >= 0;
	}

	@Deprecated
	@Override
	public boolean delete(BRLocation t) {
		// Ignores t and behaves exactly like delete().
		return delete();
	}

	@Deprecated
	@Override
	public boolean update(BRLocation t) {
		return false;
	}

	@Deprecated
	@Override
	public boolean update(List<BRLocation> t) {
		return false;
	}

	@Override
	protected String getPath() {
		return "locationinfo";
	}

}
