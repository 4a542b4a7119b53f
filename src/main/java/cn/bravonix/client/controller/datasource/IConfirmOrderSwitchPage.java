/*
 * Three calls an implementer answers to show the route, order or summary page.
 */
package cn.bravonix.client.controller.datasource;

/**
 * 确认订单页的页面切换
 */
public interface IConfirmOrderSwitchPage
{
    void showRoutePage();

    void showOrderPage();

    void showSummaryPage();
}
