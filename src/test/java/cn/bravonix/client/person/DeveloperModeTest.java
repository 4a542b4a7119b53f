/*
 * Tests the developer mode reached from the person centre. tapDevelop taps the "开发者模式" item until
 * either the password dialog shows or a screen is started, and password() recognises that dialog
 * by its passedit field. The first test goes from the password through the host and port choice
 * and the save to the scheduled restart. It then relaunches through WelcomeActivity and opens the
 * request-log overlay. The second test covers a wrong password, a stored password that skips the
 * dialog, the empty-port check and the two tool entries. Saved values are read back through
 * StorageDeveloperMode and StorageUserLoginInfo.
 */
package cn.bravonix.client.person;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.mode.DeveloperMode;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.storage.StorageDeveloperMode;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.activity.DeveloperModeActivity;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.JSTestActivity;
import cn.bravonix.client.ui.activity.WebViewActivity;
import cn.bravonix.client.ui.activity.WelcomeActivity;
import cn.bravonix.client.ui.view.FloatView;

import static cn.bravonix.client.person.PersonCenterTest.personCenter;
import static cn.bravonix.client.person.PersonCenterTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J61 developer mode: five quick taps on "开发者模式", the password, the host choice, the restart. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperModeTest {

    /** Taps "开发者模式" quickly until the app answers (a dialog or a started screen). */
    static Dialog tapDevelop(AppDriver app, Activity center) {
        // Started intents are drained first, so the peek below only sees a screen started by these
        // taps. The loop body is empty on purpose.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens Home started meanwhile (its banner) are left aside
        }
        // Taps stop as soon as the dialog shows or a screen starts. The bound of 10 ends the loop
        // if neither happens.
        for (int i = 0; i < 10 && password() == null && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            center.findViewById(R.id.develop).performClick();
        }
        app.settle(100);
        // This is null when a screen was started instead of the dialog, as happens once a password
        // is stored.
        return password();
    }

    /** The password dialog, if it shows. */
    static Dialog password() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be an older or closed one, so it counts only if it is showing and
        // has the password field.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.passedit) != null ? dialog : null;
    }

    /** J61: the password opens developer mode; the test host and port chosen there are stored, the user is logged in there again, the app restarts with the request log. */
    @Test
    public void switchToTestHostIsStoredAndAppRestarts() {
        AppDriver app = new AppDriver();
        app.login("13980030001", 0);
        UserLoginInfo login = new StorageUserLoginInfo().getCached();
        // The cached login gets a password so the app has one to log in with again after the host
        // changes. The old token is kept for comparison.
        login.setPassWord("123456");
        new StorageUserLoginInfo().saveLoginInfo(login);
        String oldToken = login.getToken();
        Activity center = personCenter(app);
        Dialog dialog = tapDevelop(app, center);
        ((EditText) dialog.findViewById(R.id.passedit)).setText("dev_password_placeholder");
        dialog.findViewById(R.id.positive_btn_tv).performClick();
        Activity dev = app.awaitNext(1000);
        assertTrue(String.valueOf(dev), dev instanceof DeveloperModeActivity);
        // The screen opens with the offline option checked and the port field set to the test
        // server's port.
        assertTrue(((RadioButton) dev.findViewById(R.id.rb_offLine)).isChecked());
        assertEquals(String.valueOf(AppDriver.port()), ((EditText) dev.findViewById(R.id.et_port)).getText().toString());
        app.click("正式环境");
        app.click("测试环境");
        // Choosing 正式环境 and then 测试环境 must leave the online option unchecked.
        assertFalse(((RadioButton) dev.findViewById(R.id.rb_onLine)).isChecked());
        ((EditText) dev.findViewById(R.id.et_port)).setText(String.valueOf(AppDriver.port()));
        app.click("保存");
        assertTrue(dev.isFinishing());
        // The finished screen's result is delivered to the centre by hand, which starts the switch
        // there.
        shadowOf(center).receiveResult(dev.getIntent(), Activity.RESULT_OK, shadowOf(dev).getResultIntent());

        toast(app, "不要动,自动重启中..");
        DeveloperMode mode = new StorageDeveloperMode().getCached();
        // Saving the test host gives hostStatus 2, along with the port and the password that was
        // typed.
        assertEquals(2, mode.hostStatus);
        assertEquals(AppDriver.port(), mode.port);
        assertEquals("dev_password_placeholder", mode.pass);
        String token = new StorageUserLoginInfo().currentToken();
        // The user is logged in again on the chosen host, so the token is new and not empty.
        assertTrue(token, !token.isEmpty() && !token.equals(oldToken));
        AlarmManager alarms = (AlarmManager) center.getSystemService(Context.ALARM_SERVICE);
        // The restart is an alarm whose pending intent targets WelcomeActivity.
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());

        // Launching that saved intent plays the restart, which must end on Home within 5 s.
        app.launch(WelcomeActivity.class, restart);
        Activity home = app.awaitNext(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        FloatView overlay = null;
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            // The window views are scanned and the last FloatView found is kept.
            overlay = view instanceof FloatView ? (FloatView) view : overlay;
        }
        assertNotNull("request-log overlay", overlay);
        // The overlay's list holds at least one logged request from the restart.
        assertTrue(((RecyclerView) overlay.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        // a press on the overlay's button is taken, so the tap that follows opens the list
        View button = overlay.findViewById(R.id.image);
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        // The centre of the button in screen coordinates, so the touch lands on it.
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        // The overlay must take the DOWN event, or the UP that completes the tap would not reach
        // it.
        assertTrue(overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)));
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.recyclerView).getVisibility());
    }

    /** J61 rules: a wrong password is refused; a stored one opens the screen at once; the test host needs a port; the tools open. */
    @Test
    public void passwordGatePortAndTools() {
        AppDriver app = new AppDriver();
        app.login("13980030002", 0);
        Activity center = personCenter(app);
        Dialog dialog = tapDevelop(app, center);
        ((EditText) dialog.findViewById(R.id.passedit)).setText("123456");
        dialog.findViewById(R.id.positive_btn_tv).performClick();
        app.settle(100);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password shows "密码错误" and closes the dialog.
        assertFalse(dialog.isShowing());

        DeveloperMode mode = new StorageDeveloperMode().getCached();
        mode.pass = "dev_password_placeholder";
        new StorageDeveloperMode().saveMode(mode);
        // With the right password stored, the taps open the screen straight away, so no dialog is
        // returned.
        assertNull("no dialog", tapDevelop(app, center));
        Activity dev = app.awaitNext(1000);
        assertTrue(String.valueOf(dev), dev instanceof DeveloperModeActivity);
        ((EditText) dev.findViewById(R.id.et_port)).setText("");
        app.click("保存");
        assertEquals("请输入端口号", ShadowToast.getTextOfLatestToast());
        // An empty port is refused and the screen stays open.
        assertFalse(dev.isFinishing());

        app.click("网页测试");
        Activity page = app.awaitNext(1000);
        assertTrue(String.valueOf(page), page instanceof WebViewActivity);
        assertEquals("file:///android_asset/testweb.html", page.getIntent().getStringExtra("Url"));
        // Opening the web page moved app.current, so it is pointed back at the developer screen
        // before the next click.
        app.current = dev;
        app.click("JS 调用结果");
        assertTrue(app.awaitNext(1000) instanceof JSTestActivity);
    }
}
