/*
 * Drives Home through a booking with a coupon into the fare-detail screen, swaps the coupon there
 * and checks that Home's fare follows, then follows Home's tariff link into a WebView and checks
 * the URL it loaded. Both tests build a HomeFlow for a fresh phone number and move between screens
 * with its open, back and until helpers. changeCoupon serves both coupon steps and returns the
 * coupon screen, so the caller can go back from it to the detail.
 */
package cn.bravonix.client.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bravonix.client.R;
import cn.bravonix.client.network.BRURL;
import cn.bravonix.client.ui.activity.PredictCoastDetailActivity;
import cn.bravonix.client.ui.activity.SelectDisCountActivity;
import cn.bravonix.client.ui.activity.WebViewActivity;

import static cn.bravonix.client.home.HomeFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 the estimated fare's details and changing the coupon, J15 the tariff page. */
@RunWith(RobolectricTestRunner.class)
public class PriceDetailTest {

    /** J14: the detail shows total, start and over-km fees and the coupon; a coupon picked or declined there reprices Home. */
    @Test
    public void fareDetailAndCouponChange() throws Exception {
        HomeFlow h = new HomeFlow("13940004001");
        // Sent before booking, because the later checks expect a 10元 discount on this account's
        // fare.
        HomeFlow.api("/Users/convertCounpons", "code=HY10");
        h.bookAt(12);
        h.pickStop(1, "国贸商城", 39.915240, 116.466212);
        // With the coupon, Home shows 25: the detail's 35 total (30 start plus 5 over the included
        // distance) less the 10元 coupon.
        assertEquals("25", text(h.tab, R.id.home_fare));
        assertEquals("10元", text(h.tab, R.id.home_discount_money));

        h.app.click("价格明细");
        Activity detail = h.open();
        assertTrue(String.valueOf(detail), detail instanceof PredictCoastDetailActivity);
        assertEquals("35元", text(detail.getWindow().getDecorView(), R.id.tv_totalMoney));
        assertEquals("30元", text(detail.getWindow().getDecorView(), R.id.tv_startMoney));
        assertEquals("5元", text(detail.getWindow().getDecorView(), R.id.tv_startSurpassing));
        // No night surcharge row is expected here, so the 35 total is only the start fee plus the
        // over-distance fee.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_night_fare).getVisibility());

        Activity coupons = changeCoupon(h);
        h.app.click("货运10元券");
        h.back(coupons, detail);
        // The discount text changes only after the detail reprices, so the test waits for it
        // before asserting.
        h.until(() -> text(detail.getWindow().getDecorView(), R.id.tv_discountMoney).equals("￥10"));
        assertEquals("￥10", text(detail.getWindow().getDecorView(), R.id.tv_discountMoney));
        coupons = changeCoupon(h);
        h.app.click("不使用");
        h.back(coupons, detail);
        assertEquals("不使用", text(detail.getWindow().getDecorView(), R.id.tv_discountMoney));

        // After the coupon is declined, Home is back at the full 35 and its discount row is
        // hidden.
        h.app.click("返回");
        h.back(detail, h.home);
        assertEquals("35", text(h.tab, R.id.home_fare));
        assertEquals(View.GONE, h.tab.findViewById(R.id.discount_price_layout).getVisibility());
    }

    /** J15: Home's tariff link opens the fee page of the app's server with the user's and city's query. */
    @Test
    public void tariffLinkOpensFeePage() {
        HomeFlow h = new HomeFlow("13940004002");
        h.app.click("收费标准");
        Activity web = h.open();
        assertTrue(String.valueOf(web), web instanceof WebViewActivity);
        assertTrue(h.app.texts().contains("资费说明"));
        // The WebView is taken as the first child of the activity's frame container, and its
        // Robolectric shadow reports the last URL it was asked to load.
        String url = shadowOf((WebView) ((ViewGroup) web.findViewById(R.id.frame)).getChildAt(0)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(BRURL.priceInfoUrl + "?fr=android_c_"));
        // The query carries the city code and name, order type 5 and, last, a session id whose
        // value is not checked.
        assertTrue(url, url.contains("&cityCode=131&city=北京&orderType=5&session_id="));
    }

    /**
     * Opens the coupon screen from the detail and waits until its list has rows, so that a
     * following click by coupon text can find one.
     */
    private static Activity changeCoupon(HomeFlow h) {
        h.app.click("更换优惠券");
        Activity coupons = h.open();
        assertTrue(String.valueOf(coupons), coupons instanceof SelectDisCountActivity);
        h.until(() -> ((ListView) coupons.findViewById(R.id.lv_discount)).getChildCount() > 0);
        return coupons;
    }
}
