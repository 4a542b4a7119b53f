/*
 * Keeps one timestamp, the last open time, as a long in its own SharedPreferences file, and caches
 * it through the Storage base class.
 */
package cn.bravonix.client.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.bravonix.client.application.ApplicationController;

public class StorageBanner extends Storage<Long> {

    private static final String prefsName = "autoStartBanner";
    private static final String lastOpenTimeKey = "lastOpenTime";

    @Override
    void persistValue(Long obj) {
        saveLastOpenTime(obj);
    }

    @Override
    Long restoreValue() {
        return loadLastOpenTime();
    }

    public void saveLastOpenTime(Long time) {
        remember(time);
        SharedPreferences sp = ApplicationController.getInstance().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread; saveDefaults stores 0 here.
        sp.edit().putLong(lastOpenTimeKey, time).commit();
    }

    Long loadLastOpenTime() {
        SharedPreferences sp = ApplicationController.getInstance().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
        // Returns 0 when nothing has been saved, the same value saveDefaults writes.
        return sp.getLong(lastOpenTimeKey, 0);
    }
}
