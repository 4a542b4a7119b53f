package client.bravonix.cn.lib_storage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson helper bound to one model class: turns JSON text into an item or a list of items and back.
 * Text that is null, empty or not valid for the class gives null.
 */
public class JsonHelp<T> {

    private static final Gson gson = new Gson();

    private final Class<T> clazz;

    public JsonHelp(Class<T> clazz) {
        this.clazz = clazz;
    }

    public T getItem(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The list is an ArrayList, so callers may cast it to one.
     */
    @SuppressWarnings("unchecked")
    public List<T> getItemList(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return (List<T>) gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String item2Json(T item) {
        return gson.toJson(item);
    }

    public String itemList2Json(List<T> items) {
        return gson.toJson(items);
    }
}
