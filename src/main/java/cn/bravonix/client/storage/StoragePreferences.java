/*
 * Keeps one string, stored under splash_screen_url in the Configuration preferences, and caches it
 * through the Storage base class.
 */
package cn.bravonix.client.storage;

import android.content.SharedPreferences;

import cn.bravonix.client.application.ApplicationController;

public class StoragePreferences extends  Storage<String>{
    @Override
    void persistValue(String obj) {
        saveSplashUrl(obj);
    }

    @Override
    String restoreValue() {
        return loadSplashUrl();
    }

    public void saveSplashUrl(String url) {
        remember(url);
        SharedPreferences sp = ApplicationController.getInstance()
                .getSharedPreferences(
                        "Configuration", 0);
        // apply writes in the background, so until it finishes getCached returns the value that
        // remember cached.
        sp.edit().putString("splash_screen_url", url).apply();
    }

    String loadSplashUrl() {
        SharedPreferences sp = ApplicationController.getInstance()
                .getSharedPreferences(
                        "Configuration", 0);
        // Empty string when nothing was saved.
        return sp.getString("splash_screen_url", "");
    }
}
