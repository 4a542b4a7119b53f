package cn.bravonix.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import client.bravonix.cn.lib_http.HttpSync;
import backend.State;
import client.bravonix.cn.lib_storage.JsonHelp;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.storage.StorageUser;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.mode.DeveloperMode;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.storage.StorageDeveloperMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric as the program joins it: the backend replacement on a loopback port, the
 * app pointed at it through its own developer-mode setting, activities started from the intents the app
 * sends, the main looper run with the clock while background requests finish.
 */
public class AppDriver {
    private static int port;
    public Activity current;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Starts the backend once per JVM and points the app's developer mode at it. */
    public AppDriver() {
        try {
            Field cache = Storage.class.getDeclaredField("cache");
            cache.setAccessible(true);
            cache.set(null, null);
            // a click debounced at the end of the previous test is re-enabled by a message that test never ran
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // requests a previous test left in flight finish before this one arranges the server
        for (int i = 0; i < 500 && requestsInFlight() > 0; i++) {
            sleep(10);
        }
        if (port == 0) {
            try {
                port = Backend.start(Integer.getInteger("backend.port", 0));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        DeveloperMode mode = new DeveloperMode();
        mode.hostStatus = 2;
        mode.port = port;
        new StorageDeveloperMode().putCached(mode);
    }

    public static int port() {
        return port;
    }

    /** A user the backend knows, logged in on the app as the login screens leave it (token and user stored). */
    public State.User login(String phone, double balance) {
        State.User user = Backend.state().addUser(phone, "123456", balance);
        UserLoginInfo info = new UserLoginInfo();
        info.setPhoneNum(phone);
        info.setUid(user.id);
        info.setToken(Backend.state().login(phone));
        new StorageUserLoginInfo().saveLoginInfo(info);
        new StorageUser().saveUser(new JsonHelp<User>(User.class).getItem("{\"id\":\"" + user.id + "\",\"telephone\":\"" + phone + "\"}"));
        return user;
    }

    /** Stores a chosen city as the city picker does. */
    public void city(String name, String code) {
        BRLocation city = new BRLocation();
        city.setCity(name);
        city.setCityCode(code);
        new StorageBRLocation().saveLocation(city);
    }

    /** Starts an activity the way the system would for this intent and settles it. */
    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        controllers.add(controller);
        current = controller.setup().get();
        settle(500);
        return cls.cast(current);
    }

    /** Follows the next app activity the app started (null if none); intents for other apps are printed and passed over. */
    @SuppressWarnings("unchecked")
    public Activity next() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null) {
                System.out.println("intent for another app: " + intent);
                continue;
            }
            try {
                return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /**
     * Runs the main looper for the given app time, letting background threads deliver their results: while
     * the app's HTTP client has a request in flight, the clock waits for its answer (at most 5 s each).
     */
    public void settle(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t <= millis; t += 50) {
            looper.idle();
            for (int i = 0; i < 500 && requestsInFlight() > 0; i++) {
                sleep(10);
            }
            sleep(5);
            looper.idle();
            looper.idleFor(Duration.ofMillis(50));
        }
    }

    private static int requestsInFlight() {
        try {
            Field client = HttpSync.class.getDeclaredField("client");
            client.setAccessible(true);
            okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) client.get(HttpSync.getInstance())).dispatcher();
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits (app time and real time) until the app has started another activity. */
    public Activity awaitNext(long millis) {
        for (long t = 0; t < millis; t += 100) {
            Activity next = next();
            if (next != null) {
                return next;
            }
            settle(100);
        }
        return next();
    }

    /** Texts of the visible text views of the current screen, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(current.getWindow().getDecorView(), texts);
        return texts;
    }

    private void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Clicks the visible view showing this text (or the first visible view whose text contains it). */
    public void click(String text) {
        View view = view(text);
        if (view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle(300);
    }

    /** The visible view showing this text, or the clickable view or list row holding it. */
    public View view(String text) {
        View view = find(current.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no visible view shows '" + text + "' on " + current.getClass().getSimpleName() + ": " + texts());
        }
        while (!view.isClickable() && !(view.getParent() instanceof android.widget.AdapterView)
                && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the view as a finger does: down, then up after the tap timeout (not a long press), at its centre in its window. */
    public void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        settle(ViewConfiguration.getTapTimeout());
        long up = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        settle(300);
    }

    private View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the current screen into a PNG file. */
    public void screenshot(File file) throws Exception {
        View root = current.getWindow().getDecorView();
        int width = 480;
        int height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
