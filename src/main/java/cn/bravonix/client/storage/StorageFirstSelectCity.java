/*
 * Keeps one Boolean flag in the Configuration preferences, cached through the Storage base class;
 * it reads true until false is saved.
 */
package cn.bravonix.client.storage;

import android.content.SharedPreferences;

import cn.bravonix.client.application.ApplicationController;

public class StorageFirstSelectCity extends  Storage<Boolean>{

    private static final String prefKey = "isFirstSelectCity";

    @Override
    void persistValue(Boolean obj) {
        saveFirstSelect(obj);
    }

    @Override
    Boolean restoreValue() {
        return loadFirstSelect();
    }

    public void saveFirstSelect(Boolean isFirst) {
        remember(isFirst);
        // Mode 0 is the value of Context.MODE_PRIVATE; the guide and splash settings use the same
        // file.
        SharedPreferences pref = ApplicationController.getInstance()
                .getSharedPreferences(
                        "Configuration", 0);
        pref.edit().putBoolean(prefKey, isFirst).commit();
    }

    Boolean loadFirstSelect() {
        SharedPreferences pref = ApplicationController.getInstance()
                .getSharedPreferences(
                        "Configuration", 0);
        // Defaults to true, matching what saveDefaults writes.
        return pref.getBoolean(prefKey, true);
    }
}
