package client.bravonix.cn.lib_storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one value (or one list) per model class, and optionally per tag, as JSON in the
 * SharedPreferences file "lib_storage". The key is the class name, followed by "#tag" when a tag
 * is given; lists use their own key ending in "[]". Saving null removes the value.
 */
public class StorageUtil<T> {

    private static final String PREFS_NAME = "lib_storage";

    private final JsonHelp<T> jsonHelp;
    private final String key;
    private final SharedPreferences preferences;

    public StorageUtil(Class<T> clazz, Context context) {
        this.jsonHelp = new JsonHelp<>(clazz);
        this.key = clazz.getName();
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void save(T item) {
        saveByTag(item, null);
    }

    public void saveByTag(T item, String tag) {
        put(keyOf(tag), item == null ? null : jsonHelp.item2Json(item));
    }

    public T getItem() {
        return getItemByTag(null);
    }

    public T getItemByTag(String tag) {
        return jsonHelp.getItem(preferences.getString(keyOf(tag), null));
    }

    public void save(List<T> items) {
        put(keyOf(null) + "[]", items == null ? null : jsonHelp.itemList2Json(items));
    }

    /**
     * Never null: nothing stored gives a new empty list the caller may add to.
     */
    public List<T> getItems() {
        List<T> items = jsonHelp.getItemList(preferences.getString(keyOf(null) + "[]", null));
        return items == null ? new ArrayList<T>() : items;
    }

    private String keyOf(String tag) {
        return tag == null ? key : key + "#" + tag;
    }

    private void put(String key, String json) {
        SharedPreferences.Editor editor = preferences.edit();
        if (json == null) {
            editor.remove(key);
        } else {
            editor.putString(key, json);
        }
        editor.commit();
    }
}
