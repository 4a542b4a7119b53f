/*
 * Abstract base for helpers whose models carry an order number. Rows become models through the
 * subclass's generateModel. The model-argument query, delete and update each format the model's
 * order number into the WHERE_ORDERNUM filter. Subclasses supply generateModel and getPath.
 */
package cn.bravonix.client.db;

import android.content.Context;
import android.database.Cursor;

import cn.bravonix.client.mode.OrderModel;

import java.util.List;

public abstract class BROrderHelper<T extends OrderModel> extends
		BRModelHelper<T> {

	protected BROrderHelper(Context context) {
		super(context);
	}

	public static final String WHERE_ORDERNUM = "OrderNum=%d";

	/**
	 * The order helpers build their models in generateModel.
	 */
	protected abstract T generateModel(Cursor cursor);

	@Override
	protected T fromCursor(Cursor cursor) {
		return generateModel(cursor);
	}

	@Override
	public List<T> query(T model) {
		String where = String.format(WHERE_ORDERNUM, model.getOrderNum());
		return query(where);
	}

	@Override
	public boolean delete(T model) {
		String where = String.format(WHERE_ORDERNUM, model.getOrderNum());
		return delete(where);
	}

	@Override
	public boolean update(T model) {
		String where = String.format(WHERE_ORDERNUM, model.getOrderNum());
		return update(where, model);
	}

}
