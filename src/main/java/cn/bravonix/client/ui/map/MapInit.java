/*
 * Initializes the Baidu map SDK with the given context before other map classes run.
 */
package cn.bravonix.client.ui.map;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;

/**
 * 初始化地图
 */
public class MapInit {

    public static final void init(Context context) {
        SDKInitializer.initialize(context);
    }

}
