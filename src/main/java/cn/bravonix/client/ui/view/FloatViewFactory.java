package cn.bravonix.client.ui.view;

import android.view.WindowManager;

import cn.bravonix.client.mode.DeveloperMode;
import cn.bravonix.client.storage.StorageDeveloperMode;

public class FloatViewFactory {
    private static FloatView myFV;
    private static WindowManager wm;
    private static boolean ALIVE;

    public static void show() {
        if (!ALIVE) {
            ALIVE = true;
            DeveloperMode developerMode = (DeveloperMode) new StorageDeveloperMode().getCached();
            if (developerMode == null) {
                return;
            }
        }
    }

    public static void destory() {
        if (wm != null && myFV != null) {
            wm.removeView(myFV);
        }
        ALIVE = false;
    }
}
