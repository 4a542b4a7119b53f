package cn.bravonix.client.eventbusmode;

/**
 * 描述：刷新个人中心
 */
public class RefreshPersonCenterEvent {
}
