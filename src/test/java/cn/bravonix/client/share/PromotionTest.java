/*
 * Checks the promotion features around Home: the daily banner screen, the activity centre behind
 * the message icon, and the menu the server provides. The home helper logs in, sets Shanghai
 * (289), launches Home and settles, giving the common starting point. Tests then follow the chain
 * of started activities with awaitNext, read seen banners through StorageCurrentBanner, and use
 * Backend.state().failNext to make the next call to one server path fail with a message.
 */
package cn.bravonix.client.share;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.storage.StorageCurrentBanner;
import cn.bravonix.client.ui.activity.BannerActivity;
import cn.bravonix.client.ui.activity.BannerHistoryActivity;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J56 promotions (daily banner, activity centre) and J57 the Home menu links. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    /**
     * Login and city are set before Home launches, so Home loads as this user in Shanghai.
     */
    static Activity home(AppDriver app, String phone) {
        app.login(phone, 0);
        app.city("上海", "289");
        Activity home = app.launch(HomeActivity.class, null);
        app.settle(1000);
        return home;
    }

    /** J56: Home shows the banners once a day; a banner opens its page with sharing. */
    @Test
    public void bannerShowsOnceADay() {
        AppDriver app = new AppDriver();
        home(app, "13910000401");
        // The banner screen is started by Home on its own, with no tap.
        Activity banner = app.awaitNext(1000);
        assertTrue(banner instanceof BannerActivity);
        app.settle(500);
        ViewPager pager = banner.findViewById(R.id.banner_viewgroup);
        assertEquals("Shanghai has one banner", 1, pager.getAdapter().getCount());
        // Taps the first page view the pager has attached.
        pager.getChildAt(0).performClick();
        Activity page = app.awaitNext(1000);
        assertTrue(page instanceof WebViewActivity);
        assertTrue(app.texts().contains("活动详情"));
        // The right title-bar icon is visible, which is how the page offers sharing.
        assertEquals(View.VISIBLE, page.findViewById(R.id.common_right_iv).getVisibility());

        // A second Home launch on the same day must not start the banner screen again.
        app.launch(HomeActivity.class, null);
        app.settle(1000);
        assertFalse(app.awaitNext(1000) instanceof BannerActivity);
    }

    /** New banners put a red dot on Home's message icon; the icon opens the activity centre, which keeps the list seen. */
    @Test
    public void activityCentreListsBanners() {
        AppDriver app = new AppDriver();
        ImageView icon = home(app, "13910000402").findViewById(R.id.iv_bannerHistory);
        // getCreatedFromResId names the drawable's resource; the red-dot variant marks new
        // banners.
        assertEquals(R.drawable.home_icon_msg_red_dot, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        while (!(app.current instanceof BannerHistoryActivity)) assertNotNull(app.awaitNext(1000));
        app.settle(500);
        assertTrue(app.texts().contains("新用户专享"));
        // Opening the centre stores the one banner as seen.
        assertEquals(1, new StorageCurrentBanner().getCached().size());

        icon = app.launch(HomeActivity.class, null).findViewById(R.id.iv_bannerHistory);
        app.settle(1000);
        // With the list seen, a fresh Home shows the plain icon.
        assertEquals(R.drawable.home_icon_msg, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** A refused banner request shows the server's message. */
    @Test
    public void bannerErrorShowsMessage() {
        AppDriver app = new AppDriver();
        app.login("13910000403", 0);
        // Makes the next banner-list request fail with code 1 and this message.
        Backend.state().failNext("/Infos/getOperationList", 1, "活动加载失败");
        app.launch(BannerHistoryActivity.class, null);
        // Checked right after launch, with no settle in between.
        assertEquals("活动加载失败", ShadowToast.getTextOfLatestToast());
    }

    /** J57: the menu from the server shows Home's menu icon; an entry opens its page with its name as title. */
    @Test
    public void homeMenuOpensItsPage() {
        AppDriver app = new AppDriver();
        View menu = home(app, "13910000404").findViewById(R.id.iv_bannerMenu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.performClick();
        // The menu opens as a PopupWindow, read from the shadow application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The first row of the popup's content holds the first menu entry's name view.
        TextView first = (TextView) ((android.view.ViewGroup) popup.getContentView()).getChildAt(0).findViewById(R.id.tv_menu_name);
        assertEquals("活动中心", first.getText().toString());
        ((View) first.getParent()).performClick();
        while (!(app.current instanceof WebViewActivity)) assertNotNull(app.awaitNext(1000));
        // The page title is the entry's name.
        assertTrue(app.texts().contains("活动中心"));
    }

    /** Without a menu from the server the icon stays hidden. */
    @Test
    public void noMenuNoIcon() {
        AppDriver app = new AppDriver();
        // Set before Home loads, so its menu request fails with code 1.
        Backend.state().failNext("/infos/getMenuList", 1, "无菜单");
        assertEquals(View.GONE, home(app, "13910000405").findViewById(R.id.iv_bannerMenu).getVisibility());
    }
}
