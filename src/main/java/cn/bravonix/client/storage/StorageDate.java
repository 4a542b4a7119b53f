/*
 * Stores a long under the DIFERENCETIME key of the Configuration preferences and turns it back
 * into a difference against the current time in seconds.
 */
package cn.bravonix.client.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.bravonix.client.application.ApplicationController;

public class StorageDate {
    public static void setTimeDifference(long diffTime) {
        SharedPreferences preferences = ApplicationController.getInstance()
                .getSharedPreferences("Configuration", Context.MODE_PRIVATE);
        preferences.edit().putLong("DIFERENCETIME", diffTime).commit();
    }

    public static long getTimeDifference() {
        SharedPreferences preferences = ApplicationController.getInstance()
                .getSharedPreferences("Configuration", Context.MODE_PRIVATE);
        long serviceTime = 0l;
        long diff = 0;
        try {
            serviceTime = Long.valueOf(preferences.getLong("DIFERENCETIME",
                    0));
            // Current epoch seconds minus the stored value. For example, 1000 stored with the
            // clock at 1000500 seconds gives 999500, and with nothing stored the default 0 gives
            // plain epoch seconds.
            diff = System.currentTimeMillis() / 1000 - serviceTime;
        } catch (Exception e) {
            diff = System.currentTimeMillis() / 1000;
            e.printStackTrace();
        }
        return diff;

    }
}
