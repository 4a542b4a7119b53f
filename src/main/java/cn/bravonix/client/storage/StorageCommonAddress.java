/*
 * Keeps a history of up to 20 CommonAddress entries, cached and persisted through the Storage base
 * class. Each change reads the cached list, edits it and writes the whole list back with
 * putCached.
 */
package cn.bravonix.client.storage;

import android.os.SystemClock;

import client.bravonix.cn.lib_storage.StorageUtil;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.CommonAddress;

import java.util.List;

public class StorageCommonAddress extends Storage<List<CommonAddress>> {

    @Override
    void persistValue(List<CommonAddress> obj) {
        saveAddresses(obj);
    }

    @Override
    List<CommonAddress> restoreValue() {
        return loadAddresses();
    }

    public void saveAddresses(List<CommonAddress> list) {
        remember(list);
        StorageUtil<CommonAddress> storageUtil = new StorageUtil<>(CommonAddress.class, ApplicationController.getInstance() );
        storageUtil.save(list);
    }

    List<CommonAddress> loadAddresses() {
        StorageUtil<CommonAddress> storageUtil = new StorageUtil<>(CommonAddress.class, ApplicationController.getInstance() );
        return storageUtil.getItems();
    }

    /**
     * Relies on getCached returning a list. A new address is stamped with the elapsed time since
     * boot and appended at the end.
     */
    public final void addAddress(CommonAddress address) {
        List<CommonAddress> list = getCached();
        for (CommonAddress item : list) {
            // The scan returns without adding anything as soon as it meets a null entry, an entry
            // without an address, or one whose address text equals the new one.
            if (item == null || item.getAddress() == null) {
                return;
            }
            if (item.getAddress().equals(address.getAddress())) {
                return;
            }
        }

        // With 20 entries already stored, the first entry is removed before the new one is
        // appended, so the list stays at 20.
        if (list.size() >= 20) {
            removeAddress(list.get(0));
        }

        address.setTime(SystemClock.elapsedRealtime());
        list.add(address);
        putCached(list);
    }

    public final void removeAddress(CommonAddress address) {
        List<CommonAddress> list = getCached();
        list.remove(address);
        putCached(list);
    }

    /**
     * Moves the entry to the end of the list, the same place addAddress puts new entries.
     */
    public final void moveAddressToTop(CommonAddress address) {
        List<CommonAddress> list = getCached();
        list.remove(address);

        list.add(address);
        putCached(list);
    }
}
