package cn.bravonix.client.mode;

import java.util.List;

/**
 * 广告位: the operating activities shown on the older order page, each with its picture
 * (descriptionUrl) and the page it opens (contentUrl).
 */
public class OperateActivity {

    /** 1 when the list came back */
    private int ret;
    private List<ShareInfoData> data;

    public int getRet() {
        return ret;
    }

    public List<ShareInfoData> getData() {
        return data;
    }
}
