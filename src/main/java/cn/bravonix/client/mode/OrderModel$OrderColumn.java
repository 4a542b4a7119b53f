/*
 * Names the order-number column, OrderNum, and gives its column index as 1.
 */
package cn.bravonix.client.mode;

import java.io.Serializable;

public interface OrderModel$OrderColumn extends BRModel.BaseColumn, Serializable {
    public static final String ORDER_NUM_COLUMN = "OrderNum";
    public static final int ORDER_NUM_COLUMN_INDEX = 1;
}
