package cn.bravonix.client.money;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.PersonCenterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The money screens as a user reaches them: Home, the user icon, then a person-centre entry; taps in popups and dialogs. */
final class MoneyApp {
    private MoneyApp() {
    }

    /** Home (Beijing), then the user icon: the person centre. */
    static Activity personCenter(AppDriver app) {
        app.city("北京市", "131");
        app.launch(HomeActivity.class, null).findViewById(R.id.user_center).performClick();
        Activity center = app.awaitNext(2000);
        assertTrue(String.valueOf(center), center instanceof PersonCenterActivity);
        return center;
    }

    /** Taps a person-centre entry and follows the screen it opens. */
    static Activity open(AppDriver app, String entry) {
        app.click(entry);
        Activity next = app.awaitNext(2000);
        assertNotNull(entry, next);
        app.settle(500);
        return next;
    }

    /** Runs the app until the current screen shows this text. */
    static void waitText(AppDriver app, String text) {
        for (int i = 0; i < 50 && !app.texts().toString().contains(text); i++) app.settle(100);
        assertTrue(app.texts().toString(), app.texts().toString().contains(text));
    }

    /** Runs the app until this toast shows. */
    static void waitToast(AppDriver app, String text) {
        for (int i = 0; i < 50 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) app.settle(100);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the view of the current screen showing exactly this text. */
    static void tap(AppDriver app, String text) {
        tap(app, app.current.getWindow().getDecorView(), text);
    }

    /** Taps the view showing this text in the popup window shown last. */
    static void tapPopup(AppDriver app, String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("popup shown", popup != null && popup.isShowing());
        tap(app, popup.getContentView(), text);
    }

    /** Taps the view showing this text in the dialog shown last. */
    static void tapDialog(AppDriver app, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("dialog shown", dialog != null && dialog.isShowing());
        tap(app, dialog.getWindow().getDecorView(), text);
    }

    private static void tap(AppDriver app, View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        app.settle(300);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
