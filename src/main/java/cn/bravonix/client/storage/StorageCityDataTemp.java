/*
 * Saves and loads a second copy of CityData under its own StorageUtil tag, apart from
 * StorageCityData and with no in-memory cache.
 */
package cn.bravonix.client.storage;

import client.bravonix.cn.lib_storage.StorageUtil;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.CityData;

public class StorageCityDataTemp {

    private final static String TAG = "StorageCityDataTemp";

    public void saveTemp(CityData CityData) {
        StorageUtil<CityData> storageUtil = new StorageUtil<>(CityData.class, ApplicationController.getInstance() );
        // The TAG keeps this copy separate from the untagged one StorageCityData writes.
        storageUtil.saveByTag(CityData, TAG);
    }

    public CityData loadTemp() {
        StorageUtil<CityData> storageUtil = new StorageUtil<>(CityData.class, ApplicationController.getInstance() );
        return storageUtil.getItemByTag(TAG);
    }
}
