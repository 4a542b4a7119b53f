package cn.bravonix.client.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.storage.StorageGudie;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.activity.WelcomeActivity;
import cn.bravonix.client.ui.view.homeview.MainPageMoneyView;
import cn.bravonix.client.ui.view.wheel.WheelView;
import cn.bravonix.client.utils.CommonUtils;

import static org.robolectric.Shadows.shadowOf;

/** Home in Beijing for a logged-in user, reached from the launcher, and the steps a user takes there. */
class HomeFlow {
    final AppDriver app = new AppDriver();
    Activity home;
    /** The visible tab's root (freight or move). */
    View tab;

    HomeFlow(String phone) {
        if (phone != null) {
            app.login(phone, 500);
        }
        app.city("北京市", "131");
        new StorageGudie().putCached(CommonUtils.getAppVersionCode());
        app.launch(WelcomeActivity.class, null);
        home = app.awaitNext(10000);
        tab = home.getWindow().getDecorView();
        until(() -> tab.findViewById(R.id.money_view) != null);
        app.settle(300);
        started();
    }

    /** Runs the app until the condition holds (a few seconds at most). */
    void until(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            app.settle(100);
        }
    }

    /** Runs the app until the tab's money bar has its price (or has given up). */
    void priced() {
        MainPageMoneyView money = (MainPageMoneyView) tab.findViewById(R.id.money_view);
        until(() -> money.getCompute() != MainPageMoneyView.isComputing);
    }

    /** The last activity intent the app started (the ones before it are passed over). */
    static Intent started() {
        Intent last = null, next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            last = next;
        }
        return last;
    }

    View stop(int row) {
        return ((ViewGroup) tab.findViewById(R.id.address_items)).getChildAt(row);
    }

    /** Taps the stop's address and answers as the address picker does (result 18, "BRPoi"). */
    void pickStop(int row, String name, double lat, double lng) {
        stop(row).findViewById(R.id.address_ll).performClick();
        BRPoi poi = new BRPoi();
        poi.setDeliverAddress(name);
        poi.setDeliverCity("北京市");
        poi.setDeliverLat(lat);
        poi.setDeliverLng(lng);
        shadowOf(home).receiveResult(started(), 18, new Intent().putExtra("BRPoi", poi));
        priced();
    }

    /** Books the use time on the tab's time row: in two days, at this hour in Beijing (whatever the machine's zone). */
    void bookAt(int beijingHour) {
        tab.findViewById(R.id.time_item).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.date)).setCurrentItem(3);
        ((WheelView) wheel.findViewById(R.id.hour)).setCurrentItem(Math.floorMod(beijingHour - 8
                + TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000, 24));
        wheel.findViewById(R.id.time_ok).performClick();
        priced();
    }

    void tap(int item) {
        tab.findViewById(item).findViewById(R.id.remark_item).performClick();
        app.settle(300);
    }

    /** Follows the activity the app started from here. */
    Activity open() {
        return app.awaitNext(10000);
    }

    /** Hands the finished child's result back to its parent, as the system does. */
    void back(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        app.current = parent;
        app.settle(300);
        priced();
    }

    /** The order as the server keeps it (Orders/getDetail). */
    static JSONObject serverOrder(String orderNum) throws Exception {
        return api("/Orders/getDetail", "orderNum=" + orderNum).getJSONObject("order");
    }

    /** Calls the server as the logged-in user; answers its data. */
    static JSONObject api(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppDriver.port() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write((form + "&session_id=" + new StorageUserLoginInfo().currentToken()).getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
