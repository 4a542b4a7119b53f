package cn.bravonix.client.storage;

import android.util.SparseArray;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.mode.ShareInfoData;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.utils.AssetsHelp;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Base for one persisted value per subclass. The subclass supplies persistValue and restoreValue,
 * and getCached and putCached share an in-memory slot.
 */
public abstract class Storage<T> {

    /**
     * Values are held weakly, so once nothing else references a value, the next getCached reads it
     * from storage again.
     */
    private static SparseArray<WeakReference> cache = new SparseArray<>();

    /**
     * Most of these calls write straight to storage and leave the cache alone, so a value still
     * cached for that class is returned until it is collected.
     */
    public static final void saveDefaults() {
        new StorageBanner().saveLastOpenTime(0L);
        String currentCity = AssetsHelp.getInstance().getCityData();
        CityData cityData = new JsonHelp<>(CityData.class).getItem(currentCity);
        new StorageCityData().saveCityData(cityData);
        new StorageCommonAddress().saveAddresses(null);
        new StorageCurrentBanner().saveBanners(null);
        new StorageUser().saveUser(null);
        new StorageUserLoginInfo().saveLoginInfo(null);
        new StorageGudie().saveGuideStep(0);
        new StorageFirstSelectCity().saveFirstSelect(true);
        new StoragePreferences().putCached("");
    }

    abstract void persistValue(T obj);

    abstract T restoreValue();

    public T getCached() {
        if (cache == null) {
            cache = new SparseArray<>();
        }

        // Keyed by subclass, so every instance of the same subclass shares one slot.
        int key = getClass().hashCode();

        if (cache.indexOfKey(key) >= 0) {
            WeakReference<T> weak = cache.get(key);
            if (weak != null && weak.get() != null) {
                return weak.get();
            }
        }

        // A null result is cached too, but the check above treats it as a miss, so null is re-read
        // on every call.
        T obj = restoreValue();

        cache.put(getClass().hashCode(), new WeakReference(obj));

        return obj;
    }

    public void putCached(T obj) {
        if (cache == null) {
            cache = new SparseArray<>();
        }
        // The cache is updated before the write, so getCached returns this object even while
        // persistValue runs.
        cache.put(getClass().hashCode(), new WeakReference(obj));
        persistValue(obj);
    }


}
