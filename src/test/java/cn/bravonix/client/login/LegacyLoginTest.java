/*
 * Runs the older registration, code-login and password-recovery screens directly from their
 * intents against the test backend, using LoginTest's type, tap, toast and until helpers. Each
 * test reads back the code the backend last issued for its phone, so a code must be requested
 * before one is typed. Success is judged by the toast, by the screen finishing, and by what the
 * storage classes then hold for the token, the user and the password.
 */
package cn.bravonix.client.login;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.storage.StorageUser;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.activity.FindPasswordActivity;
import cn.bravonix.client.ui.activity.LoginActivity;
import cn.bravonix.client.ui.activity.LoginVerificationCodeActivity;
import cn.bravonix.client.ui.activity.RegisterActivity;

import static cn.bravonix.client.login.LoginTest.tap;
import static cn.bravonix.client.login.LoginTest.toast;
import static cn.bravonix.client.login.LoginTest.type;
import static cn.bravonix.client.login.LoginTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J67: the legacy login, registration and password-recovery screens, run from their intents. */
@RunWith(RobolectricTestRunner.class)
public class LegacyLoginTest {

    /** Register with a code and a password, then log in with them on LoginActivity: the login is kept. */
    @Test
    public void registerThenLogIn() {
        AppDriver app = new AppDriver();
        Activity register = app.launch(RegisterActivity.class, null);
        type(register, R.id.phone_number, "13970000101");
        type(register, R.id.password_edit, "pw0101");
        // toast waits for the toast and then clears it, so each assertion sees only the message of
        // the latest request.
        app.click("获取验证码");
        assertEquals("验证码发送成功请注意查收", toast(app));
        // The correct code is read from the backend's record for this phone instead of being typed
        // as a fixed value.
        type(register, R.id.security_code_edit, Backend.state().lastCode("13970000101"));
        tap(app, register, R.id.register_button);
        assertEquals("注册成功!", toast(app));
        assertTrue(register.isFinishing());

        Activity login = app.launch(LoginActivity.class, null);
        type(login, R.id.et_user_phone, "13970000101");
        type(login, R.id.et_user_pwd, "pw0101");
        tap(app, login, R.id.rbLogin_login);
        // The login completes over a request, so the test polls for the screen to finish, for
        // about 5 s at most.
        assertTrue(until(app, login::isFinishing));
        assertFalse(new StorageUserLoginInfo().currentToken().isEmpty());
        assertEquals("13970000101", new StorageUser().getCached().getTelephone());
    }

    /** The code login keeps the token the code was sent with and the user; logging in before asking for a code is refused. */
    @Test
    public void codeLogin() {
        AppDriver app = new AppDriver();
        Activity login = app.launch(LoginVerificationCodeActivity.class, null);
        type(login, R.id.user_phone, "13970000102");
        type(login, R.id.user_code, "1234");
        tap(app, login, R.id.tv_login);
        // No code has been requested yet for this phone, so the login is refused with a toast.
        assertEquals("请先获取验证码", toast(app));

        tap(app, login, R.id.tv_get_verification_code);
        assertEquals("验证码发送成功请注意查收", toast(app));
        // The code the backend issued on the request just made is the one the login is expected to
        // accept.
        type(login, R.id.user_code, Backend.state().lastCode("13970000102"));
        tap(app, login, R.id.tv_login);
        assertTrue(until(app, login::isFinishing));
        assertFalse(new StorageUserLoginInfo().currentToken().isEmpty());
        assertEquals("13970000102", new StorageUser().getCached().getTelephone());
    }

    /** Password recovery: a wrong code shows the screen's message; the right one sets the password and logs in. */
    @Test
    public void findPassword() {
        AppDriver app = new AppDriver();
        Activity find = app.launch(FindPasswordActivity.class, null);
        type(find, R.id.find_user_phone, "13970000103");
        app.click("获取验证码");
        assertEquals("验证码发送成功请注意查收", toast(app));
        String code = Backend.state().lastCode("13970000103");
        type(find, R.id.Password, "pw0103");
        // Picks a code sure to differ from the issued one: "1111" if the real code is "0000",
        // otherwise "0000".
        type(find, R.id.security_code, code.equals("0000") ? "1111" : "0000");
        app.click("下一步");
        assertEquals("验证码不正确", toast(app));

        // The same field is typed over with the real code, so the second attempt differs from the
        // first only in the code.
        type(find, R.id.security_code, code);
        app.click("下一步");
        assertEquals("找回密码成功", toast(app));
        assertTrue(find.isFinishing());
        // After recovery, the cached login info holds the new password as typed and the cached
        // user holds the phone.
        assertEquals("pw0103", new StorageUserLoginInfo().getCached().getPassWord());
        assertEquals("13970000103", new StorageUser().getCached().getTelephone());
    }
}
