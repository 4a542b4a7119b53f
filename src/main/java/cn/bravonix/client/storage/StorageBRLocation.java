/*
 * Persists a single BRLocation through StorageUtil and caches it in the shared Storage slot for
 * this class; loadLocation is what getCached falls back to.
 */
package cn.bravonix.client.storage;

import client.bravonix.cn.lib_storage.StorageUtil;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.ui.map.bean.BRLocation;

public class StorageBRLocation extends Storage<BRLocation> {

    @Override
    void persistValue(BRLocation obj) {
        saveLocation(obj);
    }

    @Override
    BRLocation restoreValue() {
        return loadLocation();
    }

    public void saveLocation(BRLocation location) {
        // Caches before writing, so later getCached calls return this location without reading
        // storage.
        remember(location);
        StorageUtil<BRLocation> storageUtil = new StorageUtil<>(BRLocation.class, ApplicationController.getInstance() );
        storageUtil.save(location);
    }

    BRLocation loadLocation() {
        StorageUtil<BRLocation> storageUtil = new StorageUtil<>(BRLocation.class, ApplicationController.getInstance() );
        return storageUtil.getItem();
    }
}
