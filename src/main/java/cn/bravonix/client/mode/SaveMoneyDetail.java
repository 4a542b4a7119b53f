/*
 * Read-only page of saved-money records. details holds this page's entries while total counts all
 * records, so total can exceed details.size().
 */
package cn.bravonix.client.mode;

import java.util.List;

/**
 * 省钱明细: one page of saved-money records and the total record count.
 */
public class SaveMoneyDetail {

    private int total;
    private List<Detail> details;

    public int getTotal() {
        return total;
    }

    public List<Detail> getDetails() {
        return details;
    }

    /**
     * One record; date and money stay text exactly as received.
     */
    public static class Detail {
        private String date;
        private String orderNum;
        private String money;

        public String getDate() {
            return date;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getMoney() {
            return money;
        }
    }
}
