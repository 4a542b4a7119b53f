/*
 * Holds no data; only its class type distinguishes an instance.
 */
package cn.bravonix.client.eventbusmode;

/**
 * 描述：EventBus事件
 */
public class NeedRefreshWebview {

    public NeedRefreshWebview() {
    }
}
