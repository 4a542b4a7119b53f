package cn.bravonix.client.share;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import backend.Backend;
import backend.State;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.ui.activity.CollectDriverActivity;
import cn.bravonix.client.ui.activity.LoginByVerificationCodeActivity;
import cn.bravonix.client.ui.activity.PersonCenterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J32: the favourite drivers, from the person centre; removing one in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class CollectDriverTest {

    /** Opens the list from the person centre for a user whose favourites are Zhang (28901) and Li (28902) in Shanghai. */
    static State.User open(AppDriver app, String phone) {
        State.User user = app.login(phone, 0);
        Collections.addAll(user.favDrivers, "28901", "28902");
        app.launch(PersonCenterActivity.class, null);
        app.click("收藏司机");
        assertTrue(app.awaitNext(2000) instanceof CollectDriverActivity);
        app.settle(1000);
        return user;
    }

    /** Taps the remove icon on the row of this driver. */
    static void tapIcon(AppDriver app, String name) {
        icon(app, name).performClick();
        app.settle(1000);
    }

    /** The remove icon on the row of this driver. */
    static View icon(AppDriver app, String name) {
        View view = null;
        for (View row = find(app.current.findViewById(R.id.collect_driver_listView), name); row != null; row = (View) row.getParent()) {
            view = row.findViewById(R.id.collect_driver_edit_icon);
            if (view != null) break;
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void removesAFavouriteInEditMode() {
        AppDriver app = new AppDriver();
        State.User user = open(app, "13910000101");
        assertTrue(app.texts().containsAll(Arrays.asList("张师傅", "服务120次", "小面包车", "李师傅", "编辑")));

        app.click("编辑");
        tapIcon(app, "张师傅");

        assertEquals("删除司机成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singleton("28902"), user.favDrivers);
        assertFalse(app.texts().contains("张师傅"));
        assertTrue(app.texts().containsAll(Arrays.asList("李师傅", "完成")));
    }

    /** J32: removing both favourites one after the other, before the server answers, removes both rows. */
    @Test
    public void removesTwoFavouritesTappedInQuickSuccession() {
        AppDriver app = new AppDriver();
        State.User user = open(app, "13910000103");
        app.click("编辑");
        View zhang = icon(app, "张师傅");
        View li = icon(app, "李师傅");
        zhang.performClick();
        li.performClick();
        app.settle(1000);

        assertTrue(user.favDrivers.isEmpty());
        assertFalse(app.texts().toString(), app.texts().contains("张师傅") || app.texts().contains("李师傅"));
    }

    /** Outside edit mode the icon removes nothing; a refusal from the server shows its message and keeps the row. */
    @Test
    public void removesOnlyInEditModeAndKeepsTheRowOnError() {
        AppDriver app = new AppDriver();
        State.User user = open(app, "13910000102");
        tapIcon(app, "张师傅");
        assertEquals(2, user.favDrivers.size());

        app.click("编辑");
        Backend.state().failNext("/Users/delFavouriteDriver", 1, "删除失败,请稍后再试");
        tapIcon(app, "张师傅");
        assertEquals("删除失败,请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(2, user.favDrivers.size());
        assertTrue(app.texts().contains("张师傅"));
    }

    /** Without a login the person centre's entry asks for one first. */
    @Test
    public void asksForLoginFirst() {
        AppDriver app = new AppDriver();
        app.launch(PersonCenterActivity.class, null);
        app.click("收藏司机");
        assertTrue(app.awaitNext(1000) instanceof LoginByVerificationCodeActivity);
    }
}
