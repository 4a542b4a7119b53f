/*
 * Caches and persists one DeveloperMode object through StorageUtil, following the same save and
 * load pattern as the other Storage subclasses.
 */
package cn.bravonix.client.storage;

import client.bravonix.cn.lib_storage.StorageUtil;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.DeveloperMode;

public class StorageDeveloperMode extends Storage<DeveloperMode>{

    @Override
    void persistValue(DeveloperMode obj) {
        saveMode(obj);
    }

    @Override
    DeveloperMode restoreValue() {
        return loadMode();
    }

    public void saveMode(DeveloperMode mode) {
        // Caching first lets getCached return this mode without a read from storage until the weak
        // reference is cleared.
        remember(mode);
        StorageUtil<DeveloperMode> storageUtil = new StorageUtil<>(DeveloperMode.class,
                ApplicationController.getInstance() );
        storageUtil.save(mode);
    }

    DeveloperMode loadMode() {
        StorageUtil<DeveloperMode> storageUtil = new StorageUtil<>(DeveloperMode.class, ApplicationController.getInstance() );
        return storageUtil.getItem();
    }
}
