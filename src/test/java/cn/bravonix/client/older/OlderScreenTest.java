/*
 * Launches two older screens through AppDriver with the intents a caller would build, and checks
 * what each screen read from them. The waiting screen exposes its extras through getters, so the
 * test compares them directly. The web screen is checked through its title view and through the
 * URL that Robolectric's WebView shadow last recorded.
 */
package cn.bravonix.client.older;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.WaitServiceDriverActivity;
import cn.bravonix.client.controller.activity.WebViewActivity;
import cn.bravonix.client.storage.StorageUserLoginInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An older screen (views found by R names, no literal id) opens from its intent. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreenTest {

    /** The older waiting-for-driver screen opens and reads the order from its intent; no driver answered yet. */
    @Test
    public void waitServiceDriverOpensFromItsIntent() {
        AppDriver app = new AppDriver();
        // The extras are an int, a float and a string, so each getter below is checked against a
        // value of a different type.
        Intent intent = new Intent(RuntimeEnvironment.application, WaitServiceDriverActivity.class)
                .putExtra("OrderNum", 1515).putExtra("PaymentMode", 2)
                .putExtra("NeedPay", 88.5f).putExtra("orderCity", "北京");

        WaitServiceDriverActivity screen = app.launch(WaitServiceDriverActivity.class, intent);

        assertFalse(screen.isFinishing());
        assertEquals(1515, screen.getOrderNum());
        assertEquals(2, screen.getPaymentMode());
        // A delta of zero works here because 88.5 is exactly representable as a float.
        assertEquals(88.5f, screen.getNeedPay(), 0f);
        assertEquals("北京", screen.getOrderCity());
        // An empty driver list confirms that no driver answer was present when the screen opened.
        assertTrue(screen.getAccountDrivers().isEmpty());
    }

    /** The older web screen shows its title and opens the page with the signed-in session appended. */
    @Test
    public void webViewOpensWithSession() {
        AppDriver app = new AppDriver();
        // Signing in first provides the session token that the expected URL embeds.
        app.login("13915000001", 0);
        Intent intent = new Intent(RuntimeEnvironment.application, WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_URL, "https://h5.example/help").putExtra(WebViewActivity.EXTRA_TITLE, "帮助");

        WebViewActivity screen = app.launch(WebViewActivity.class, intent);

        assertEquals("帮助", ((TextView) screen.findViewById(R.id.base_txt_title)).getText().toString());
        String url = shadowOf((WebView) screen.findViewById(R.id.home_web_view)).getLastLoadedUrl();
        // Only the prefix is compared, so whatever follows the fixed start of the fr parameter is
        // left unchecked.
        assertTrue(url, url.startsWith("https://h5.example/help?session_id=" + new StorageUserLoginInfo().currentToken() + "&fr=android_c_"));
    }
}
