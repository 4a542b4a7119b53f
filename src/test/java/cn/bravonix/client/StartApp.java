package cn.bravonix.client;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start (README): the backend replacement, then the app from its launcher intent, going on
 * as the program does. Each screen it reaches is printed (activity and visible texts) and saved as a PNG in
 * target/screens. What a user would tap is given as -Dtaps=text1,text2 (the visible text of the view);
 * -Drestarts=1 starts the app once more from the launcher afterwards. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int shot;

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        // frames wait for the clock: the dispatch screen's circle animation restarts itself without end
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        System.out.println("backend replacement on port " + AppDriver.port());
        String[] taps = System.getProperty("taps", "").isEmpty() ? new String[0] : System.getProperty("taps").split(",");
        int tap = 0;
        for (int run = 0; run <= Integer.getInteger("restarts", 0); run++) {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            app.launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
            show(app);
            while (true) {
                Activity next = app.awaitNext(4000);
                if (next != null) {
                    show(app);
                } else if (tap < taps.length) {
                    System.out.println("tap: " + taps[tap]);
                    app.click(taps[tap++]);
                    show(app);
                } else {
                    break;
                }
            }
        }
    }

    private void show(AppDriver app) throws Exception {
        File file = new File("target/screens", String.format("%02d-%s.png", ++shot, app.current.getClass().getSimpleName()));
        app.screenshot(file);
        System.out.println("screen " + app.current.getClass().getName() + " " + app.texts() + " -> " + file);
    }
}
