/*
 * Stores the city list data through StorageUtil and finds the entry that matches the city of the
 * stored BRLocation. findCurrentCity reads both stores through their caches, so it finds a match
 * only after city data and a location have been saved.
 */
package cn.bravonix.client.storage;

import client.bravonix.cn.lib_storage.StorageUtil;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.ui.map.bean.BRLocation;

import java.util.List;

public class StorageCityData extends Storage<CityData> {

    @Override
    void persistValue(CityData obj) {
        saveCityData(obj);
    }

    @Override
    CityData restoreValue() {
        return loadCityData();
    }

    public void saveCityData(CityData data) {
        remember(data);
        StorageUtil<CityData> storageUtil = new StorageUtil<>(CityData.class, ApplicationController.getInstance() );
        storageUtil.save(data);
    }

    CityData loadCityData() {
        StorageUtil<CityData> storageUtil = new StorageUtil<>(CityData.class, ApplicationController.getInstance() );
        return storageUtil.getItem();
    }

    /**
     * When isCity is true it searches the moveHouse list, otherwise the getCity list. The result
     * is null if either cached value or the chosen list is missing, or if no code matches.
     */
    public final CityData.CityEntity findCurrentCity(boolean isCity) {
        CityData cityData = getCached();
        if (cityData != null) {
            BRLocation BRLocation = new StorageBRLocation().getCached();
            if (BRLocation != null) {
                String cityCode = BRLocation.getCityCode();
                List<CityData.CityEntity> list;
                if (isCity) {
                    list = cityData.moveHouse;
                } else {
                    list = cityData.getCity();
                }

                if (list != null) {
                    for (CityData.CityEntity item : list) {
                        // Concatenation turns the code into its string form, so a code of 310100
                        // matches a cityCode of "310100".
                        if (("" + item.getCode()).equals(cityCode)) {
                            return item;
                        }
                    }
                }
            }
        }


        return null;
    }
}
