/*
 * Caches and persists the current User through StorageUtil; saveDefaults clears it by saving null.
 */
package cn.bravonix.client.storage;

import client.bravonix.cn.lib_storage.StorageUtil;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.User;

public class StorageUser extends Storage<User> {

    @Override
    void persistValue(User obj) {
        saveUser(obj);
    }

    @Override
    User restoreValue() {
        return loadUser();
    }

    public void saveUser(User user) {
        // Caching first lets getCached return this user without a storage read.
        remember(user);
        StorageUtil<User> storageUtil = new StorageUtil<>(User.class, ApplicationController.getInstance() );
        storageUtil.save(user);
    }
    /**
     * Public, so callers can read storage directly and bypass the cache that getCached keeps.
     */
    public User loadUser() {
        StorageUtil<User> storageUtil = new StorageUtil<>(User.class, ApplicationController.getInstance() );
        return storageUtil.getItem();
    }
}
