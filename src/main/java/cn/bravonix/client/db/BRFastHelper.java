/*
 * Gives every helper subclass one SQLite database whose schema is the fixed TABLES list, and
 * routes every raw read and write through getTableName(). Opening the database through any helper
 * creates all listed tables at once, and a version increase drops and rebuilds them all. The
 * public model methods sit over protected raw calls that take ContentValues, where-clauses and
 * Cursors.
 */
package cn.bravonix.client.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.bravonix.client.mode.BRModel;

import java.util.List;

/**
 * SQLite base of the helpers: one database (BRModeConstant.DB_NAME) holding every helper's table.
 * A helper names its table through getTableName() or getPath(). The two sets of model methods
 * (query/insert/delete/update and queryAll/queryWhere/insertModel/...) answer for each other, so a
 * helper overrides one set.
 */
public abstract class BRFastHelper<T extends BRModel> extends SQLiteOpenHelper {

    /**
     * The tables and their columns: the ones the models write in createContentValues() and read in
     * their Cursor constructors.
     */
    private static final String[][] TABLES = {
            {BRModeConstant.ADDRESS_TABLE, "id INTEGER, favourite INTEGER, type INTEGER, address TEXT, addressremark TEXT,"
                    + " city TEXT, lat REAL, lng REAL, last_use_time TEXT, time INTEGER"},
            {BRModeConstant.CONTACTS_TABLE, "contractname TEXT, contractphone TEXT"},
            {"user", "uid INTEGER, id TEXT, telephone TEXT"},
            {"locationinfo", "city TEXT, cityCode TEXT, addrStr TEXT, street TEXT, latitude REAL, longitude REAL"},
            {"comment", "_id INTEGER PRIMARY KEY AUTOINCREMENT, OrderNum INTEGER"},
    };

    /**
     * Every helper passes the same name and version, so they share one file and one
     * onCreate/onUpgrade run.
     */
    protected BRFastHelper(Context context) {
        super(context, BRModeConstant.DB_NAME, null, BRModeConstant.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All tables are made here, not just this helper's, because SQLite calls onCreate once per
        // database file, whichever helper opens it first; IF NOT EXISTS skips tables that already
        // exist.
        for (String[] table : TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table[0] + " (" + table[1] + ")");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DB_VERSION therefore wipes the stored rows of every table, not only those of the
        // table whose columns changed.
        for (String[] table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table[0]);
        }
        onCreate(db);
    }

    /**
     * getTableName and getPath each return the other, so a subclass must override at least one;
     * with neither overridden the two calls recurse until the stack overflows.
     */
    protected String getTableName() {
        return getPath();
    }

    protected String getPath() {
        return getTableName();
    }

    /**
     * Returns an open Cursor on the readable database that the caller owns and must close; null
     * columns selects all columns and a null where returns every row.
     */
    protected Cursor query(String[] columns, String where, String[] whereArgs, String orderBy) {
        return getReadableDatabase().query(getTableName(), columns, where, whereArgs, null, null, orderBy);
    }

    protected boolean insert(ContentValues values) {
        // SQLiteDatabase.insert reports failure as -1, so any other row id counts as success.
        return getWritableDatabase().insert(getTableName(), null, values) != -1;
    }

    protected int update(ContentValues values, String where, String[] whereArgs) {
        return getWritableDatabase().update(getTableName(), values, where, whereArgs);
    }

    protected int delete(String where, String[] whereArgs) {
        return getWritableDatabase().delete(getTableName(), where, whereArgs);
    }

    public List<T> query() {
        return queryAll();
    }

    public List<T> query(String where) {
        return queryWhere(where);
    }

    public List<T> query(T t) {
        return queryByModel(t);
    }

    public boolean insert(T t) {
        return insertModel(t);
    }

    public boolean insert(List<T> ts) {
        return insertModels(ts);
    }

    public boolean delete() {
        return clearTable();
    }

    public boolean delete(String where) {
        return deleteWhere(where);
    }

    public boolean delete(T t) {
        return deleteModel(t);
    }

    public boolean update(T t) {
        return updateByModel(t);
    }

    public boolean update(String where, T t) {
        // Writes t's whole row over every row matching where; whereArgs is null, so where must
        // carry its values inline rather than as ? placeholders.
        return update(t.createContentValues(), where, null) >= 0;
    }

    /**
     * True only when every model was updated.
     */
    public boolean update(List<T> ts) {
        // An empty list gives 0 == 0, so it returns true.
        int count = 0;
        for (T t : ts) {
            if (update(t)) {
                count++;
            }
        }
        return count == ts.size();
    }

    public List<T> queryAll() {
        return query();
    }

    public List<T> queryWhere(String where) {
        return query(where);
    }

    public List<T> queryByModel(T t) {
        return query(t);
    }

    public boolean insertModel(T t) {
        return insert(t);
    }

    public boolean insertModels(List<T> ts) {
        return insert(ts);
    }

    public boolean clearTable() {
        return delete();
    }

    public boolean deleteWhere(String where) {
        return delete(where);
    }

    public boolean deleteModel(T t) {
        return delete(t);
    }

    /**
     * True only when every model was deleted.
     */
    public boolean deleteModels(List<T> ts) {
        // Counting instead of stopping at the first failure still tries every model; an empty list
        // returns true.
        int count = 0;
        for (T t : ts) {
            if (deleteModel(t)) {
                count++;
            }
        }
        return count == ts.size();
    }

    public boolean updateByModel(T t) {
        return update(t);
    }
}
