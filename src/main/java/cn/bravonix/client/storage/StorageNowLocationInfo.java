/*
 * Caches and persists a BRLocation under its own tag, separate from the untagged one
 * StorageBRLocation keeps. It also has its own cache slot, since the cache key is the subclass.
 */
package cn.bravonix.client.storage;

import client.bravonix.cn.lib_storage.StorageUtil;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.ui.map.bean.BRLocation;

//最后一次获取到的地址进行存储的Storage
public class StorageNowLocationInfo extends Storage<BRLocation> {

    private String tag = "nowlocationInfo";

    @Override
    void persistValue(BRLocation obj) {
        saveNowLocation(obj);
    }

    @Override
    BRLocation restoreValue() {
        return loadNowLocation();
    }

    public void saveNowLocation(BRLocation info) {
        remember(info);
        StorageUtil<BRLocation> storageUtil = new StorageUtil<>(BRLocation.class, ApplicationController.getInstance() );
        // Saving and loading must use the same tag, or the stored location is not found.
        storageUtil.saveByTag(info, tag);
    }

    BRLocation loadNowLocation() {
        StorageUtil<BRLocation> storageUtil = new StorageUtil<>(BRLocation.class, ApplicationController.getInstance());
        return storageUtil.getItemByTag(tag);
    }

}
