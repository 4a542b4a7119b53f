package cn.bravonix.client.controller.datasource;

/**
 * 数据更新的监听
 */
public interface DateRefreshListener
{
    /**
     * 数据开始进行交互
     */
    void onRefreshStart();

    /**
     * 数据交互结束
     */
    void onRefreshEnd();
}
