package cn.bravonix.client.mode;

import java.util.List;

/**
 * 资金明细: one page of balance records and the total record count.
 */
public class CapitalDetail {

    private int total;
    private List<Detail> details;

    public int getTotal() {
        return total;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public static class Detail {
        private String date;
        private String money;
        private String type;// 充值, 订单支付, 订单退款, 退款 ...

        public String getDate() {
            return date;
        }

        public String getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }
    }
}
