/*
 * Tests the newer code-login, password-login, password-reset and logout flows and the login gate
 * against the local backend, and holds static helpers that the legacy login test also imports. The
 * helpers move the app forward in small settle steps: a condition is polled for up to about 5 s,
 * and a toast is waited for and then cleared so that each step reads its own message. Server state
 * is checked directly with a GET to the backend on AppDriver's port, for example whether an old
 * token still answers or a new password is accepted. Screens opened for a result are closed by
 * handing that result back by hand through the Robolectric shadow.
 */
package cn.bravonix.client.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.SetActivity;
import cn.bravonix.client.eventbusmode.NeedRefreshWebview;
import cn.bravonix.client.eventbusmode.RecomputeEvent;
import cn.bravonix.client.mode.LoginSuccessEventBean;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.storage.StorageUser;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.activity.BalanceActivity;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.LoginByPasswordActivity;
import cn.bravonix.client.ui.activity.LoginByVerificationCodeActivity;
import cn.bravonix.client.ui.activity.OrdersActivity;
import cn.bravonix.client.ui.activity.ResetPasswordActivity;
import cn.bravonix.client.ui.activity.WebViewActivity;
import cn.bravonix.client.utils.CommonUtils;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19 code login, J20 password login, J21 password reset, J22 logout, and the login gate. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Records the login events. */
    public static class Events {
        /**
         * Events are kept in arrival order; the code-login test checks only how many arrived.
         */
        final List<Object> seen = new ArrayList<>();

        /**
         * greenrobot EventBus in this package delivers to public methods named onEvent by
         * parameter type, so each overload catches one event class.
         */
        public void onEvent(LoginSuccessEventBean e) { seen.add(e); }

        public void onEvent(NeedRefreshWebview e) { seen.add(e); }

        public void onEvent(RecomputeEvent e) { seen.add(e); }
    }

    /** Runs the app until the condition holds (requests take real time), at most 5 s. */
    static boolean until(AppDriver app, BooleanSupplier done) {
        // At most 100 rounds of 50 ms, about 5 s of app time; the loop stops early once the
        // condition holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            app.settle(50);
        }
        // Checked once more after the last settle, so false means the condition still failed when
        // the time ran out.
        return done.getAsBoolean();
    }

    /** Runs the app until a toast shows; returns its text. */
    static String toast(AppDriver app) {
        // If no toast appears within the wait, the text returned is null.
        until(app, () -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        // Clearing here means the next call waits for a new toast instead of returning this one
        // again.
        ShadowToast.reset();
        return text;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view bound by ButterKnife and lets its debounce pass. */
    static void tap(AppDriver app, Activity a, int id) {
        a.findViewById(id).performClick();
        app.settle(50);
    }

    /** Types the phone into GetCodeEditText and taps its button: the server sends a code. */
    static String getCode(AppDriver app, Activity a, String phone) {
        // The code screens and the reset screen share this phone field id; the send button is
        // found by its text.
        type(a, R.id.et_phoneNum, phone);
        app.click("获取验证码");
        assertEquals("验证码发送成功请注意查收", toast(app));
        // The code the backend issued last for this phone, which callers type as the correct code.
        return Backend.state().lastCode(phone);
    }

    /** The backend's raw answer to a GET of this path. */
    static String serverSays(String path) throws Exception {
        // try-with-resources closes the stream; the whole body is read and decoded as UTF-8.
        try (InputStream in = new URL("http://127.0.0.1:" + AppDriver.port() + path).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** J19: Home → person centre → header without a token → code login; token, user and events, back on the centre. */
    @Test
    public void codeLoginFromPersonCentre() {
        AppDriver app = new AppDriver();
        app.city("北京", "131");
        // Without a stored token, the centre's header leads to the code login screen.
        app.launch(HomeActivity.class, null).findViewById(R.id.user_center).performClick();
        Activity centre = app.awaitNext(2000);
        centre.findViewById(R.id.rl_toPersonInfo).performClick();
        Activity login = app.awaitNext(2000);
        assertTrue(String.valueOf(login), login instanceof LoginByVerificationCodeActivity);
        Events events = new Events();
        // Registered only around the login, so that only what it posts is counted.
        EventBus.getDefault().register(events);

        type(login, R.id.et_code, getCode(app, login, "13970000001"));
        tap(app, login, R.id.btn_login);
        assertTrue(until(app, login::isFinishing));
        // Unregistered before the checks, so the count stops at what the login posted.
        EventBus.getDefault().unregister(events);

        assertFalse(new StorageUserLoginInfo().currentToken().isEmpty());
        assertEquals("13970000001", new StorageUser().getCached().getTelephone());
        // Three events in all arrive during the login.
        assertEquals(3, events.seen.size());
        // The centre is made current again so that texts() reads it; the masked phone shows once
        // it has refreshed after the login.
        app.current = centre;
        assertTrue(until(app, () -> app.texts().contains("139****0001")));
    }

    /** J20: "密码登录" on the code screen; token, phone and password kept, and both screens close. */
    @Test
    public void passwordLoginClosesBothScreens() {
        AppDriver app = new AppDriver();
        Backend.state().addUser("13970000002", "654321", 0);
        Activity codeScreen = app.launch(LoginByVerificationCodeActivity.class, null);
        app.click("密码登录");
        // The intent started for a result is taken before the login screen opens, because it is
        // needed to hand the result back at the end.
        Intent started = shadowOf(codeScreen).peekNextStartedActivityForResult().intent;
        Activity login = app.awaitNext(1000);

        type(login, R.id.et_phoneNum, "13970000002");
        type(login, R.id.et_password, "654321");
        tap(app, login, R.id.btn_login);
        assertTrue(until(app, login::isFinishing));

        UserLoginInfo info = new StorageUserLoginInfo().getCached();
        assertEquals("13970000002", info.getPhoneNum());
        assertEquals("654321", info.getPassWord());
        assertFalse(info.getToken().isEmpty());
        assertEquals("13970000002", new StorageUser().getCached().getTelephone());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The login's RESULT_OK is handed to the code screen through its shadow, and on it that
        // screen finishes as well.
        shadowOf(codeScreen).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(codeScreen.isFinishing());
    }

    /** J21: "忘记密码" → a code and a 6-character password; logged in, both login screens close, the new password works. */
    @Test
    public void resetPasswordLogsIn() throws Exception {
        AppDriver app = new AppDriver();
        Activity byPassword = app.launch(LoginByPasswordActivity.class, null);
        app.click("忘记密码");
        Intent started = shadowOf(byPassword).peekNextStartedActivityForResult().intent;
        Activity reset = app.awaitNext(1000);
        assertTrue(reset instanceof ResetPasswordActivity);

        type(reset, R.id.et_code, getCode(app, reset, "13970000003"));
        type(reset, R.id.et_newPassword, "abc123");
        tap(app, reset, R.id.btn_login);
        // The reset logs in over a request, so the test polls until the screen finishes.
        assertTrue(until(app, reset::isFinishing));

        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertFalse(new StorageUserLoginInfo().currentToken().isEmpty());
        assertEquals("13970000003", new StorageUser().getCached().getTelephone());
        shadowOf(byPassword).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(byPassword.isFinishing());
        // The server is queried with the MD5 of the new password; a reply holding "code":0 shows
        // that the new password works there.
        String pw = CommonUtils.md5("abc123");
        assertTrue(serverSays("/Auths/loginByPwd?Telephone=13970000003&UserPasswd=" + pw).contains("\"code\":0"));
    }

    /** J22: "退出" in the settings clears the token and user, ends the server session and restarts Home. */
    @Test
    public void logoutClearsLoginAndRestartsHome() throws Exception {
        AppDriver app = new AppDriver();
        app.login("13970000004", 0);
        // The token is kept before logout so the server can be asked afterwards whether it still
        // works.
        String token = new StorageUserLoginInfo().currentToken();
        app.launch(SetActivity.class, null);
        app.click("退出");

        // Logout leaves the token as an empty string, not null, and drops the cached user
        // entirely.
        assertEquals("", new StorageUserLoginInfo().currentToken());
        assertNull(new StorageUser().getCached());
        Activity home = app.awaitNext(1000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // Home is started with CLEAR_TASK, so the screens below it are removed.
        assertTrue((home.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The server-side logout may land later, so the old token is polled until the server
        // answers it with code 300; checked exceptions are wrapped because a BooleanSupplier
        // cannot throw them.
        assertTrue(until(app, () -> {
            try {
                return serverSays("/Users/getUserInfo?session_id=" + token).contains("\"code\":300");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    /** A wrong code shows the server's message and keeps the screen; a malformed phone is refused before any request. */
    @Test
    public void wrongCodeOrPhoneShowsMessage() {
        AppDriver app = new AppDriver();
        Activity login = app.launch(LoginByVerificationCodeActivity.class, null);
        String code = getCode(app, login, "13970000005");
        // A code sure to be wrong: "1111" if the issued code is "0000", otherwise "0000".
        type(login, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        tap(app, login, R.id.btn_login);
        assertEquals("验证码错误", toast(app));
        assertFalse(login.isFinishing());
        // After the refusal the login button is enabled again, so the user can retry.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        // The code is now the real one, so the refused phone alone causes the message.
        type(login, R.id.et_phoneNum, "23970000005");
        type(login, R.id.et_code, code);
        tap(app, login, R.id.btn_login);
        assertEquals("请输入正确的手机号码", toast(app));
    }

    /** The voice code is sent too; the agreement opens in a WebView; a wrong password shows the server's message. */
    @Test
    public void voiceCodeAndWrongPassword() {
        AppDriver app = new AppDriver();
        Activity login = app.launch(LoginByVerificationCodeActivity.class, null);
        type(login, R.id.et_phoneNum, "13970000006");
        app.click("语音验证码");
        assertEquals("验证码发送成功请注意查收", toast(app));
        // The voice request also leaves a code in the backend's record for this phone.
        assertTrue(Backend.state().lastCode("13970000006") != null);
        tap(app, login, R.id.tv_registerTreaty);
        // The agreement link is checked through the application's next started intent, which names
        // WebViewActivity.
        assertEquals(WebViewActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        Backend.state().addUser("13970000006", "654321", 0);
        Activity byPassword = app.launch(LoginByPasswordActivity.class, null);
        type(byPassword, R.id.et_phoneNum, "13970000006");
        // A wrong password for the user seeded above with 654321.
        type(byPassword, R.id.et_password, "000000");
        tap(app, byPassword, R.id.btn_login);
        assertEquals("手机号或密码错误", toast(app));
        assertFalse(byPassword.isFinishing());
    }

    /** A new password that is not 6 characters long shows the screen's message. */
    @Test
    public void shortNewPasswordIsRefused() {
        AppDriver app = new AppDriver();
        Activity reset = app.launch(ResetPasswordActivity.class, null);
        type(reset, R.id.et_code, getCode(app, reset, "13970000007"));
        // Five characters, one short of the required six.
        type(reset, R.id.et_newPassword, "abc12");
        tap(app, reset, R.id.btn_login);
        assertEquals("请输入6位新密码", toast(app));
        assertFalse(reset.isFinishing());
    }

    /** Without a stored token the login-gated entries open the code login screen instead. */
    @Test
    public void gatedEntriesOpenCodeLoginWithoutToken() {
        AppDriver app = new AppDriver();
        Activity home = app.launch(HomeActivity.class, null);
        // Without a token, ensureLoggedIn returns false and starts the code login screen, which
        // app.next then picks up.
        assertFalse(new StorageUserLoginInfo().ensureLoggedIn(home));
        assertTrue(app.next() instanceof LoginByVerificationCodeActivity);
        // Starting Balance and Orders goes through the same gate.
        BalanceActivity.start(home);
        assertTrue(app.next() instanceof LoginByVerificationCodeActivity);
        OrdersActivity.start(home);
        assertTrue(app.next() instanceof LoginByVerificationCodeActivity);

        app.login("13970000008", 0);
        // Once logged in, the gate passes and Balance opens itself.
        assertTrue(new StorageUserLoginInfo().ensureLoggedIn(home));
        BalanceActivity.start(home);
        assertTrue(app.next() instanceof BalanceActivity);
    }
}
