package cn.bravonix.client.mode;

import java.util.List;

/**
 * 广告位: the operating activities shown on the older order page, each with its picture
 * (descriptionUrl) and the page it opens (contentUrl).
 */
public class OperateActivity {

    private List<ShareInfoData> data;

    public List<ShareInfoData> getData() {
        return data;
    }
}
