/*
 * Checks how server responses in the {code, msg, data, st} envelope reach callers, by sending the
 * app's own requests through `RequestController` and `RequestBase` to the test backend. The
 * backend is told with `failNext` how to answer the next city-data call. `recorder` writes each
 * outcome into `got` as "ok <body>" or "<code> <msg>", and `await` runs the app until an outcome
 * or a new toast shows up. The last test looks at which screen gets started and whether the asking
 * screen finishes.
 */
package cn.bravonix.client.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.LoginByVerificationCodeActivity;
import cn.bravonix.client.ui.activity.SelectCurrentCityActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RequestBase's envelope rules {code, msg, data, st}, as the app's screens meet them through RequestController. */
@RunWith(RobolectricTestRunner.class)
public class RequestBaseTest {
    /**
     * The city-data path; `failNext` uses it to pick which request gets the forced code and
     * message.
     */
    private static final String CITY_DATA = "/Infos/getCityData";
    private final AppDriver app = new AppDriver();
    /**
     * Outcomes in arrival order; `cityList` clears it first, so each check sees only one request's
     * result.
     */
    private final List<String> got = new ArrayList<>();
    private final RequestController.OnResponse recorder = new RequestController.OnResponse() {
        @Override
        public void onSuccessRespose(String response) {
            got.add("ok " + response);
        }

        @Override
        public void onErrorResponse(int code, String msg) {
            got.add(code + " " + msg);
        }
    };

    /** Code 0 hands over data (and the server time offset is kept); code 0 without data is an error. */
    @Test
    public void codeZeroPassesDataOnly() throws Exception {
        Activity picker = app.launch(SelectCurrentCityActivity.class, null);
        cityList(picker, recorder);
        // `substring(3)` drops the "ok " prefix, leaving the data object, which must hold a city
        // list.
        assertTrue(got.get(0), new JSONObject(got.get(0).substring(3)).has("city"));
        // The server time offset from `st` is stored under "DIFERENCETIME" in the "Configuration"
        // preferences.
        assertTrue("st kept", picker.getSharedPreferences("Configuration", Context.MODE_PRIVATE).contains("DIFERENCETIME"));

        // Code 0 with an empty message and no data must reach `onErrorResponse` as code 0 with
        // "need data key".
        Backend.state().failNext(CITY_DATA, 0, "");
        cityList(picker, recorder);
        assertEquals("[0 need data key]", got.toString());
    }

    /** Another code gives its msg; a callback that handles no error shows it in a toast; a body that is not JSON is an error. */
    @Test
    public void otherCodeGivesItsMsgAndBrokenBodyIsAnError() {
        Activity picker = app.launch(SelectCurrentCityActivity.class, null);
        Backend.state().failNext(CITY_DATA, 7, "城市数据维护中");
        cityList(picker, recorder);
        assertEquals("[7 城市数据维护中]", got.toString());

        Backend.state().failNext(CITY_DATA, 7, "城市数据维护中");
        // This callback overrides only the success method, so the error goes to the default
        // handling, which is expected to toast the message.
        cityList(picker, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                got.add("ok");
            }
        });
        assertEquals("城市数据维护中", ShadowToast.getTextOfLatestToast());

        got.clear();
        // Calls `RequestBase` directly on the tariff URL, whose body is expected not to parse as
        // JSON; that comes back as an error with code 0.
        RequestBase.request(picker, new RequestBase.RequestBaseOnResponse() {
            @Override
            public void onError(int code, String message) {
                got.add(code + " " + message);
            }

            @Override
            public void onSuccess(String str) {
                got.add("ok");
            }
        }, String.format(BRURL.TARIFF_URL, "131"), new RequestParams(), "t");
        await();
        assertEquals("[0 string 2 json error]", got.toString());
    }

    /** Code 300 opens the login screen and closes the screen that asked, unless it is Home (or the address screen). */
    @Test
    public void code300SendsToLogin() {
        // The failure is queued before launch so that the picker's own city request gets code 300.
        Backend.state().failNext(CITY_DATA, 300, "登录已失效");
        Activity picker = app.launch(SelectCurrentCityActivity.class, null);
        app.settle(1000);
        assertTrue(picker.isFinishing());
        assertEquals(LoginByVerificationCodeActivity.class.getName(), nextStarted());

        app.city("北京", "131");
        Backend.state().failNext(CITY_DATA, 300, "登录已失效");
        Activity home = app.launch(HomeActivity.class, null);
        app.settle(1000);
        // Home is the exception: it stays open while the login screen still starts.
        assertFalse(home.isFinishing());
        assertEquals(LoginByVerificationCodeActivity.class.getName(), nextStarted());
    }

    private void cityList(Activity activity, RequestController.OnResponse callback) {
        got.clear();
        RequestParams params = new RequestParams();
        // An empty `update_time` asks for the city list without an update time.
        params.put("update_time", "");
        RequestController.getInstance().requestCityList(activity, callback, params, "t");
        await();
    }

    private void await() {
        // The toast count is taken before waiting, so only a toast shown after this point ends the
        // wait.
        int toasts = ShadowToast.shownToastCount();
        // Stops on the first callback result or new toast, or after 100 rounds of 50 ms.
        for (int i = 0; i < 100 && got.isEmpty() && ShadowToast.shownToastCount() == toasts; i++) app.settle(50);
    }

    private static String nextStarted() {
        Intent intent;
        // Pops started intents until one names a component, skipping implicit ones; it returns
        // null once the queue is empty.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) return intent.getComponent().getClassName();
        }
        return null;
    }
}
