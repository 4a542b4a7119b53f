/*
 * An abstract model base that adds an integer order number, read and written through final
 * accessors.
 */
package cn.bravonix.client.mode;

import java.io.Serializable;

public abstract class OrderModel extends BRModel implements Serializable {

    protected int OrderNum;

    public final int getOrderNum() {
        return OrderNum;
    }

    public final void setOrderNum(int orderNum) {
        OrderNum = orderNum;
    }
}
