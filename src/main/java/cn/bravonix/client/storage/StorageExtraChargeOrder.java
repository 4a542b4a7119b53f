/*
 * Keeps a persisted list of ExtraChargeOrder entries, identified only by order id, with no
 * in-memory cache: each call builds a StorageUtil and reads or writes the whole list.
 */
package cn.bravonix.client.storage;

import client.bravonix.cn.lib_storage.StorageUtil;

import cn.bravonix.client.application.ApplicationController;

import java.util.ArrayList;
import java.util.List;

public class StorageExtraChargeOrder {



    /**
     * Reads the stored list, starts an empty one when none exists, appends the order unless an
     * equal one is already present, and saves the whole list back.
     */
    public void addOrder(ExtraChargeOrder order) {
        List<ExtraChargeOrder> orders = getOrders();
        if (orders == null) {
            orders = new ArrayList<>();
        }
        if (!orders.contains(order)) {
            orders.add(order);
        }

        StorageUtil<ExtraChargeOrder> storageUtil = new StorageUtil<>(ExtraChargeOrder.class,
                ApplicationController.getInstance() );
        storageUtil.save(orders);
    }

    public void saveOrders(List<ExtraChargeOrder> orders) {
        // A null list is stored as an empty list.
        if (orders == null) {
            orders = new ArrayList<>();
        }
        StorageUtil<ExtraChargeOrder> storageUtil = new StorageUtil<>(ExtraChargeOrder.class,
                ApplicationController.getInstance() );
        storageUtil.save(orders);
    }

    public List<ExtraChargeOrder> getOrders() {
        StorageUtil<ExtraChargeOrder> storageUtil = new StorageUtil<>(ExtraChargeOrder.class, ApplicationController.getInstance() );
        return storageUtil.getItems();
    }

    public static class ExtraChargeOrder {
        public ExtraChargeOrder (String orderId) {
            this.orderId = orderId;
        }
        public String orderId;

        /**
         * Two orders are equal when the other's orderId is non-null and equals this one's. This is
         * the test contains uses in addOrder.
         */
        @Override
        public boolean equals(Object o) {
            boolean result = false;
            if (o instanceof ExtraChargeOrder) {
                ExtraChargeOrder another = (ExtraChargeOrder)o;
                result = another != null && another.orderId != null && another.orderId.equals(orderId);
            }

            return result;
        }
    }
}
