/*
 * Caches and persists one LoginCountDownTime object through StorageUtil; getCached uses
 * loadCountDown when the cached reference is empty.
 */
package cn.bravonix.client.storage;

import client.bravonix.cn.lib_storage.StorageUtil;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.LoginCountDownTime;

public class StorageLoginCountDownTime extends Storage<LoginCountDownTime>{

    @Override
    void persistValue(LoginCountDownTime obj) {
        saveCountDown(obj);
    }

    @Override
    LoginCountDownTime restoreValue() {
        return loadCountDown();
    }

    public void saveCountDown(LoginCountDownTime time) {
        // Caching first means getCached returns this object at once, without reading storage.
        remember(time);
        StorageUtil<LoginCountDownTime> storageUtil = new StorageUtil<>(LoginCountDownTime.class,
                ApplicationController.getInstance() );
        storageUtil.save(time);
    }

    LoginCountDownTime loadCountDown() {
        StorageUtil<LoginCountDownTime> storageUtil = new StorageUtil<>(LoginCountDownTime.class,
                ApplicationController.getInstance() );
        // Returns whatever StorageUtil holds for this type; getCached caches the result even when
        // it is null.
        return storageUtil.getItem();
    }
}
