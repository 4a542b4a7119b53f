/* Stand-in for Umeng update's listener; the app overrides it under both names it had (a and onUpdateReturned). */
package com.umeng.update;

public interface UmengUpdateListener {
    /** Status 0 = update, 1 = no update, 2 = no wifi, 3 = time out. */
    default void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        a(updateStatus, updateInfo);
    }

    default void a(int updateStatus, UpdateResponse updateInfo) {
    }
}
