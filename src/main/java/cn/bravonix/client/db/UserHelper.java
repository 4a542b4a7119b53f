/*
 * Singleton helper for User rows, obtained through getHelper and keyed by uid. Queries map each
 * cursor row to a User and never return null. Single-user query, delete and update filter on
 * WHERE_UID; for example, uid 7 gives "uid=7". The list insert and update run per-user calls
 * inside one transaction and report success only when every call succeeded.
 */
package cn.bravonix.client.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.bravonix.client.mode.User;

import java.util.ArrayList;
import java.util.List;

public class UserHelper extends BRFastHelper<User> {

	private static UserHelper INSTANCE;

	public static final String WHERE_UID = "uid=%d";

	public static final synchronized UserHelper getHelper(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new UserHelper(context);
		}
		return INSTANCE;
	}

	private UserHelper(Context context) {
		super(context);
	}

	@Override
	public List<User> query() {
		return query("");
	}

	@Override
	public List<User> query(String where) {
		// Created before the query, so a missing cursor yields an empty list rather than null.
		List<User> userList = new ArrayList<User>();
		Cursor cursor = super.query(null, where, null, null);
		if (null != cursor) {
			try {
				while (cursor.moveToNext()) {
					userList.add(new User(cursor));
				}
			} finally {
				cursor.close();
			}
		}
		return userList;
	}

	@Override
	public List<User> query(User user) {
		String where = String.format(WHERE_UID, user.getUid());
		return query(where);
	}

	@Override
	public boolean insert(User user) {
		return insert(user.createContentValues());
	}

	@Override
	public boolean insert(List<User> t) {
		int count = 0;
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.beginTransaction();
			for (User user : t) {
				boolean succeed = insert(user);
				if (succeed) {
					count++;
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		// An empty list returns true because 0 == 0.
		return count == t.size();
	}

	@Override
	public boolean delete() {
		return delete("");
	}

	@Override
	public boolean delete(String where) {
		int count = super.delete(where, null);
		// Any non-negative count is success, so a filter that matches no rows still returns true.
		return count >= 0;
	}

	@Override
	public boolean delete(User user) {
		String where = String.format(WHERE_UID, user.getUid());
		return delete(where);
	}

	@Override
	public boolean update(User user) {
		String where = String.format(WHERE_UID, user.getUid());
		// A user whose uid matches no row updates 0 rows and still returns true.
		int count = update(user.createContentValues(), where, null);
		return count >= 0;
	}

	@Override
	public boolean update(List<User> t) {
		int count = 0;
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.beginTransaction();
			for (User user : t) {
				boolean succeed = update(user);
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
	protected String getPath() {
		return "user";
	}

}
