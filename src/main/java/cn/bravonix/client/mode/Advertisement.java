package cn.bravonix.client.mode;

import java.util.List;

/**
 * 活动列表: the banners of the current city.
 */
public class Advertisement {

    private List<ShareInfoData> data;

    public List<ShareInfoData> getData() {
        return data;
    }
}
