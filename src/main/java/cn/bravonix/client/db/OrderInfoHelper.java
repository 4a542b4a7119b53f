/*
 * Singleton helper for OrderInfo rows that can also attach related data. relevanceQuery loads the
 * orders that match a filter. For each order it then runs the same filter through the POI and
 * comment helpers, and sets the POI list and the first comment on that order. The constructor
 * fetches both helper singletons once.
 */
package cn.bravonix.client.db;

import android.content.Context;
import android.database.Cursor;

import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.Comment;
import cn.bravonix.client.mode.OrderInfo;

import java.util.List;

public class OrderInfoHelper extends BROrderHelper<OrderInfo> {

	public static final String WHERE_ORDERNUM = "OrderNum=%d";

	private PoiHelper mPoiHelper;
	private CommentHelper mCommentHelper;

	public static OrderInfoHelper INSTANCE;

	public static synchronized OrderInfoHelper getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new OrderInfoHelper(context);
		}
		return INSTANCE;
	}

	private OrderInfoHelper(Context context) {
		super(context);
		mPoiHelper = PoiHelper.getInstance(context);
		mCommentHelper = CommentHelper.getInstance(context);
	}

	public List<OrderInfo> relevanceQuery(int orderNum) {
		String where = String.format(WHERE_ORDERNUM, orderNum);
		return relevanceQuery(where);
	}

	public List<OrderInfo> relevanceQuery(String where) {
		List<OrderInfo> orderInfoList = query(where);
		for (OrderInfo info : orderInfoList) {
			// The filter is not narrowed per order. If a where clause matches two orders, each
			// order receives the POIs of both. The filter must also use only columns the child
			// tables have too.
			List<BRPoi> poiList = mPoiHelper.query(where);
			info.setPoiList(poiList);
			List<Comment> commentList = mCommentHelper.query(where);
			// With no comment the field is set to null. With several comments, only the first
			// returned is kept.
			Comment comment = commentList.isEmpty() ? null : commentList.get(0);
			info.setComment(comment);
		}
		return orderInfoList;
	}

	@Override
	protected String getPath() {
		return "orderinfo";
	}

	@Override
	protected OrderInfo generateModel(Cursor cursor) {
		return new OrderInfo(cursor);
	}

}
