package cn.bravonix.client.controller.datasource;

import cn.bravonix.client.mode.OrderInfo;

import java.util.List;

/**
 * 数据更变监听
 */
public interface DataSetChangeListener
{
    /**
     * 发送一个数据更变通知
     *
     * @param data 更变后的值
     */
    void onDataSetChanged(List<OrderInfo> data);
}
