/*
 * Builds list and row operations for any BRModel on top of BRFastHelper. Writes use each model's
 * createContentValues, and reads turn each cursor row into a model through the subclass's
 * fromCursor. Subclasses supply fromCursor, the table name and their where clauses.
 */
package cn.bravonix.client.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.bravonix.client.mode.BRModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BRModelHelper<T extends BRModel> extends BRFastHelper<T>{
	
	protected BRModelHelper(Context context) {
		super(context);
	}
	
	protected abstract T fromCursor(Cursor cursor);
	
	public boolean updateModel(String whereClause, T model){
		int result = update(model.createContentValues(), whereClause, null );
		return result >= 0;
	}
	
	@Override
	public List<T> queryAll() {
		return queryWhere("");
	}

	@Override
	public boolean insertModel(T t) {
		return insert( t.createContentValues() );
	}

	@Override
	public boolean deleteWhere(String where) {
		int result = delete( where, (String[])null);
		return result >= 0 ;
	}

	/**
	 * Returns true only when every insert reports success, and an empty list gives 0 == 0, so
	 * true. The transaction is marked successful even when inserts return false, so 3 models with
	 * 2 successes return false without a rollback.
	 */
	@Override
	public boolean insertModels(List<T> ts) {
		int count = 0;
		
		SQLiteDatabase database = getWritableDatabase();
		database.beginTransaction();
		
		try {
			for(T t : ts){
				if(insert( t.createContentValues() )){
					count++;
				}
			}
			database.setTransactionSuccessful();
		}finally{
			database.endTransaction();
		}
		
		return count == ts.size();
	}

	@Override
	public boolean clearTable() {
		return deleteWhere("");
	}

	@Override
	public boolean deleteModels(List<T> ts ) {
		int count = 0;
		
		SQLiteDatabase database = getWritableDatabase();
		try{
			database.beginTransaction();
			for(T t : ts){
				if(deleteModel(t)){
					count++;
				}
			}
			database.setTransactionSuccessful();
		}finally{
			database.endTransaction();
		}

		return count == ts.size();
	}

	/**
	 * Never returns null: a null cursor gives an empty list. The cursor is closed in finally even
	 * if fromCursor throws.
	 */
	@Override
	public List<T> queryWhere(String where) {
		List<T> ts = new ArrayList<T>();
		
		Cursor cursor = query( null, where, null, null);
		if(cursor != null){
			
			try {
				while(cursor.moveToNext()){
					ts.add( fromCursor(cursor) );
				}
			} finally {
				cursor.close();
			}
			
		}
		
		return ts;
	}
}
