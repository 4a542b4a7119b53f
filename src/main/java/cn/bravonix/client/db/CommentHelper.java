/*
 * Lazily built singleton that maps "comment" rows to Comment objects. The order-number query,
 * delete and update come from BROrderHelper.
 */
package cn.bravonix.client.db;

import android.content.Context;
import android.database.Cursor;

import cn.bravonix.client.mode.Comment;

public class CommentHelper extends BROrderHelper<Comment> {

	private static CommentHelper INSTANCE;

	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized CommentHelper getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new CommentHelper(context);
		}
		return INSTANCE;
	}

	private CommentHelper(Context context) {
		super(context);
	}

	@Override
	protected Comment generateModel(Cursor cursor) {
		return new Comment(cursor);
	}

	@Override
	protected String getPath() {
		return "comment";
	}

}
