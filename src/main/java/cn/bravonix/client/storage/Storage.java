/*
 * Keeps small app settings and model objects, one value type per subclass, behind a shared
 * in-memory cache. Each subclass implements persistValue and restoreValue against
 * SharedPreferences or StorageUtil. getCached serves the cached value or falls back to
 * restoreValue, and putCached caches the value and then persists it. The cache is static, so the
 * fresh instances that Access and other callers create on every call all see the same slots.
 */
package cn.bravonix.client.storage;

import android.util.SparseArray;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.mode.ShareInfoData;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.utils.AssetsHelp;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class Storage<T> {

    /**
     * One slot per subclass, keyed by that class's hash code. Weak references let the garbage
     * collector drop a value, after which getCached reloads it from storage.
     */
    private static SparseArray<WeakReference> cache = new SparseArray<>();

    /**
     * Writes the default value of each store; the save methods also put it in the cache.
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

    /**
     * Returns the in-memory value while its weak reference is still live, otherwise restores it
     * from storage and caches that result. A null restored value is cached too, so the next call
     * sees an empty reference and restores again.
     */
    public T getCached() {
        if (cache == null) {
            cache = new SparseArray<>();
        }

        // Keyed by the runtime subclass, so StorageUser and StorageUserLoginInfo get separate
        // slots even though both go through this base method.
        int key = getClass().hashCode();

        if (cache.indexOfKey(key) >= 0) {
            WeakReference<T> weak = cache.get(key);
            if (weak != null && weak.get() != null) {
                return weak.get();
            }
        }

        T obj = restoreValue();

        cache.put(getClass().hashCode(), new WeakReference(obj));

        return obj;
    }

    /**
     * Puts obj in the in-memory slot without writing it. The save methods of the subclasses call
     * this, so getCached returns what they have just written.
     */
    final void remember(T obj) {
        if (cache == null) {
            cache = new SparseArray<>();
        }
        cache.put(getClass().hashCode(), new WeakReference(obj));
    }

    /**
     * Caches obj, then writes it through the subclass's persistValue. The subclasses' save methods
     * call remember again, which puts the same value in the same slot.
     */
    public void putCached(T obj) {
        if (cache == null) {
            cache = new SparseArray<>();
        }
        cache.put(getClass().hashCode(), new WeakReference(obj));
        persistValue(obj);
    }



    private static final Access access = new Access();

    public static Access getInstance() {
        return access;
    }

    /**
     * 各存储项的统一入口：登录信息、用户、当前城市、地址历史。
     */
    public static final class Access {
        /**
         * Reads through the cached login info, so it returns an empty string when no login info is
         * stored.
         */
        public String getToken() {
            return new StorageUserLoginInfo().currentToken();
        }

        public UserLoginInfo getUserLoginInfo() {
            return new StorageUserLoginInfo().getCached();
        }

        public void saveUserLoginInfo(UserLoginInfo info) {
            new StorageUserLoginInfo().saveLoginInfo(info);
        }

        public void setUserLoginInfo(UserLoginInfo info) {
            saveUserLoginInfo(info);
        }

        public void saveUser(User user) {
            new StorageUser().saveUser(user);
        }

        public void setUser(User user) {
            saveUser(user);
        }

        public BRLocation getLocation() {
            return new StorageBRLocation().getCached();
        }

        public BRLocation getCityInfo() {
            return getLocation();
        }

        public BRLocation getCurrentCity() {
            return getLocation();
        }

        /**
         * Null when no location has been stored.
         */
        public String getCityCode() {
            BRLocation location = getLocation();
            return location == null ? null : location.getCityCode();
        }

        public void saveAddress(CommonAddress address) {
            new StorageCommonAddress().addAddress(address);
        }
    }
}
