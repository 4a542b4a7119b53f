/*
 * Stores a guide step as an int under the showGuide key of the Configuration preferences and
 * caches it through the Storage base class.
 */
package cn.bravonix.client.storage;

import android.content.SharedPreferences;

import cn.bravonix.client.application.ApplicationController;

public class StorageGudie extends Storage<Integer> {

    private static final String prefKey = "showGuide";

    @Override
    void persistValue(Integer obj) {
        saveGuideStep(obj);
    }

    @Override
    Integer restoreValue() {
        return loadGuideStep();
    }

    public void saveGuideStep(Integer step) {
        remember(step);
        SharedPreferences pref = ApplicationController.getInstance()
                .getSharedPreferences(
                        "Configuration", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(prefKey, step);
        // commit blocks until the write finishes, unlike the apply used for the splash address.
        editor.commit();
    }

    Integer loadGuideStep() {
        SharedPreferences pref = ApplicationController.getInstance()
                .getSharedPreferences(
                        "Configuration", 0);
        // 0 when nothing has been saved, the value saveDefaults writes.
        int showGuide = pref.getInt(prefKey, 0);
        return showGuide;
    }

}
