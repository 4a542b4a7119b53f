/*
 * Holds one page of a paged server list: the page's items plus paging counters and three share
 * texts. It has no logic; nothing checks that the counters agree with the list, and size can be
 * set but not read back.
 */
package cn.bravonix.client.mode;

import java.util.List;

/**
 * One page of a paged list (orders, invoices ...): the items and the paging numbers.
 */
public class BRModelPageList<T> {

    /**
     * The item type is generic, so one holder serves every kind of paged record; left unset it is
     * null, not empty.
     */
    private List<T> orderList;
    private int total;
    private int pageSize;
    private int size;
    private int pageIndex;
    private String shareContent;
    private String shareTitle;
    private String shareImage;

    public List<T> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<T> orderList) {
        this.orderList = orderList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareImage() {
        return shareImage;
    }
}
