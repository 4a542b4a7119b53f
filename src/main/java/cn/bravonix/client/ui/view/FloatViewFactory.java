/*
 * Creates and removes the single request-log overlay through static state. show() acts at most
 * once until destory() resets ALIVE, and only when the cached developer mode has openLog set. The
 * window starts as a 48 dp square anchored top-left, so the x and y that FloatView writes count
 * from the screen's top-left corner.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import cn.bravonix.client.R;
import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.DeveloperMode;
import cn.bravonix.client.storage.StorageDeveloperMode;

public class FloatViewFactory {
    private static FloatView myFV;
    private static WindowManager wm;
    private static boolean ALIVE;

    public static void show() {
        if (!ALIVE) {
            // ALIVE is set before the developer-mode check, so with logging off every later show()
            // call also returns at once until destory() is called.
            ALIVE = true;
            DeveloperMode developerMode = new StorageDeveloperMode().getCached();
            if (developerMode == null || !developerMode.openLog) {
                return;
            }
            // The request-log overlay: a small button in its own window, opened into the list by a tap.
            Context context = ApplicationController.getInstance();
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int px = (int) FloatView.dp2Px(context, 48);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(px, px,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.LEFT | Gravity.TOP;
            myFV = new FloatView(context, params, R.drawable.app_logo, wm, px);
            wm.addView(myFV, params);
        }
    }

    public static void destory() {
        if (wm != null && myFV != null) {
            wm.removeView(myFV);
        }
        ALIVE = false;
    }
}
