/*
 * Caches and persists a list of ShareInfoData banners through StorageUtil; saveDefaults clears it
 * by saving null.
 */
package cn.bravonix.client.storage;

import client.bravonix.cn.lib_storage.StorageUtil;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.ShareInfoData;

import java.util.List;

public class StorageCurrentBanner extends Storage<List<ShareInfoData>> {

    @Override
    void persistValue(List<ShareInfoData> obj) {
        saveBanners(obj);
    }

    @Override
    List<ShareInfoData> restoreValue() {
        return loadBanners();
    }
    public void saveBanners(List<ShareInfoData> banners) {
        // Caches the list first, so getCached returns it without reading storage.
        remember(banners);
        StorageUtil<ShareInfoData> storageUtil = new StorageUtil<>(ShareInfoData.class, ApplicationController.getInstance() );
        storageUtil.save(banners);
    }

    List<ShareInfoData> loadBanners() {
        StorageUtil<ShareInfoData> storageUtil = new StorageUtil<>(ShareInfoData.class, ApplicationController.getInstance() );
        // getCached falls back to this when its weak reference has been cleared.
        return storageUtil.getItems();
    }

}
