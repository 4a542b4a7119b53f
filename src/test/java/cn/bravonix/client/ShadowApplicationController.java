package cn.bravonix.client;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

import cn.bravonix.client.application.ApplicationController;

/**
 * Robolectric calls Application.onTerminate after every test, which a device never does; the app's
 * onTerminate kills the process. This shadow keeps the test JVM alive.
 */
@Implements(ApplicationController.class)
public class ShadowApplicationController extends ShadowApplication {
    @Implementation
    protected void onTerminate() {
    }
}
