/*
 * Wraps one partial wake lock, tagged with the class's simple name and flagged ON_AFTER_RELEASE,
 * that is created in the constructor. After release the field is null and createWakeLock never
 * runs again, so later acquire and release calls on that instance do nothing.
 */
package cn.bravonix.client.utils;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockUtils {
    private static final String TAG = WakeLockUtils.class.getSimpleName();

    public PowerManager.WakeLock wakeLock;
    private Context context;

    public WakeLockUtils(Context context) {
        this.context = context;
        createWakeLock();
    }

    private final void createWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK |
                    PowerManager.ON_AFTER_RELEASE, TAG);
        }
    }

    public final void acquire() {
        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }

    public final void release() {
        if (wakeLock != null) {
            wakeLock.release();
            // Cleared so that a second release call skips the lock instead of releasing it again.
            wakeLock = null;
        }
    }
}
