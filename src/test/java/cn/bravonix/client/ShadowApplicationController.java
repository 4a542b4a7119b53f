package cn.bravonix.client;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.ui.view.FloatViewFactory;

/**
 * Robolectric calls Application.onTerminate after every test, which a device never does; the app's
 * onTerminate kills the process. This shadow keeps the test JVM alive.
 */
@Implements(ApplicationController.class)
public class ShadowApplicationController extends ShadowApplication {
    @Implementation
    protected void onTerminate() {
    }

    /**
     * The app's exit() ends the process (after a developer-mode switch an alarm starts it again); here it closes
     * the request-log overlay as exit() does and the test JVM goes on.
     */
    @Implementation
    public void exit() {
        FloatViewFactory.destory();
    }
}
