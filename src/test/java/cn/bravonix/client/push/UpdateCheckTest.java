/*
 * Checks the update prompts Home raises, from two sources: the version Backend.state() reports,
 * and a version published through UmengUpdateAgent whose forcing depends on OnlineConfigAgent's
 * force_update_code. Each test sets the versions, launches Welcome or Home through AppDriver, lets
 * it settle, and reads the newest dialog. The helpers walk the dialog's view tree: texts collects
 * visible TextView text in depth-first order, find returns the first exact match, and click taps
 * it. ShadowDialog.reset between launches clears the latest dialog, so a null afterwards means the
 * relaunch showed none.
 */
package cn.bravonix.client.push;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.storage.StorageGudie;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.WelcomeActivity;
import cn.bravonix.client.utils.CommonUtils;
import com.calvinex.MyProgressBarDialog;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.UmengUpdateAgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J04: Home checks the version the server reports each time it comes to the front. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /** A newer version shows the optional update dialog; cancelling it keeps that version from showing again. */
    @Test
    public void newerVersionShowsUpdateDialog() {
        AppDriver app = new AppDriver();
        app.city("北京", "131");
        // Set before launch; with it in place the test expects Welcome to lead straight to Home.
        new StorageGudie().putCached(CommonUtils.getAppVersionCode());
        // Version code 56, name 3.5.0, not forced; the forced case passes true.
        Backend.state().setVersion(56, "3.5.0", false);
        app.launch(WelcomeActivity.class, null);
        assertTrue(app.awaitNext(5000) instanceof HomeActivity);
        app.settle(2000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected list follows the depth-first walk of texts, title first and buttons last,
        // so a layout reorder changes this string.
        assertEquals("[客户端3.5.0版本升级, 新版本 3.5.0 已发布, 取消, 立即更新]", texts(dialog.getWindow().getDecorView()).toString());

        click(dialog, "取消");
        assertFalse(dialog.isShowing());
        // Clears the latest dialog so the null check below reflects only the relaunch.
        ShadowDialog.reset();
        app.launch(HomeActivity.class, null);
        app.settle(2000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * A newer version published on the update service shows the app's own update dialog from Home's start; once
     * ignored it waits out the week, unless the online config forces it.
     */
    @Test
    public void publishedVersionShowsDialogUntilIgnored() {
        AppDriver app = new AppDriver();
        app.city("北京", "131");
        new StorageGudie().putCached(CommonUtils.getAppVersionCode());
        // The backend reports the app's own version, so any prompt here can only come from the
        // published version.
        Backend.state().setVersion(CommonUtils.getAppVersionCode(), "3.4.0", false);
        UmengUpdateAgent.publish(56, "3.5.0", "新增搬家预约");
        // Force code 55 is below the published 56, so the update stays optional.
        OnlineConfigAgent.getInstance().setConfigParams("force_update_code", "55");
        try {
            app.launch(WelcomeActivity.class, null);
            assertTrue(app.awaitNext(5000) instanceof HomeActivity);
            app.settle(2000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("[新增搬家预约, 立即更新, 以后再说, 忽略此版本]", texts(dialog.getWindow().getDecorView()).toString());
            // Both clicks go to the same dialog: first ignore the version, then dismiss it.
            click(dialog, "忽略此版本");
            click(dialog, "以后再说");
            ShadowDialog.reset();
            app.launch(HomeActivity.class, null);
            app.settle(2000);
            assertNull(ShadowDialog.getLatestDialog());

            // A force code equal to the published 56 overrides the ignore, and the dialog offers
            // only updating or exiting.
            OnlineConfigAgent.getInstance().setConfigParams("force_update_code", "56");
            app.launch(HomeActivity.class, null);
            app.settle(2000);
            assertEquals("[新增搬家预约, 立即更新, 退出应用]", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
        } finally {
            // These agents are static, so they are cleared even when an assertion fails, keeping
            // later tests free of them.
            UmengUpdateAgent.publish(0, null, null);
            OnlineConfigAgent.getInstance().setConfigParams("force_update_code", null);
        }
    }

    /** The version the app already has shows no dialog. */
    @Test
    public void equalVersionShowsNone() {
        AppDriver app = new AppDriver();
        app.city("北京", "131");
        // No StorageGudie value is stored here; Home is launched directly.
        Backend.state().setVersion(CommonUtils.getAppVersionCode(), "3.4.0", false);
        app.launch(HomeActivity.class, null);
        app.settle(2000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A forced update cannot be cancelled; updating shows the download progress, and a failed download says so. */
    @Test
    public void forcedUpdateOffersOnlyUpdating() {
        AppDriver app = new AppDriver();
        app.city("北京", "131");
        // Code 57, forced, so the dialog has a single button.
        Backend.state().setVersion(57, "3.6.0", true);
        app.launch(HomeActivity.class, null);
        app.settle(2000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("[客户端3.6.0版本升级, 新版本 3.6.0,请更新后使用, 立即更新]", texts(dialog.getWindow().getDecorView()).toString());

        click(dialog, "立即更新");
        // Tapping update replaces the dialog with the download progress dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyProgressBarDialog);
        // The toast shows the download ended in failure.
        assertEquals("更新失败", ShadowToast.getTextOfLatestToast());
    }

    private static void click(Dialog dialog, String text) {
        // When nothing matches, find returns null and performClick throws a NullPointerException,
        // failing the test.
        find(dialog.getWindow().getDecorView(), text).performClick();
    }

    /**
     * Pre-order search: the view is tested before its children and the first match wins; unlike
     * texts it ignores visibility.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // The instanceof check in the loop condition makes non-group views skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown excludes views hidden themselves or through an ancestor, so hidden buttons never
        // appear in the list.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
