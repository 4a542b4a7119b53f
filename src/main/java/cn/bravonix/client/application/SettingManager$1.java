/*
 * Anonymous TypeToken subclass that lets Gson recover the ArrayList<String> element type at
 * runtime.
 */
package cn.bravonix.client.application;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SettingManager$1 extends TypeToken<ArrayList<String>> {
    final SettingManager owner;

    SettingManager$1(SettingManager manager) {
        owner = manager;
    }
}
