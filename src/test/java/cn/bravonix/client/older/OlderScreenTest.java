package cn.bravonix.client.older;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bravonix.client.AppDriver;
import cn.bravonix.client.controller.activity.WaitServiceDriverActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 15: an older screen (views found by R names, no literal id) opens from its intent. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreenTest {

    /** The older waiting-for-driver screen opens and reads the order from its intent; no driver answered yet. */
    @Test
    public void waitServiceDriverOpensFromItsIntent() {
        AppDriver app = new AppDriver();
        Intent intent = new Intent(RuntimeEnvironment.application, WaitServiceDriverActivity.class)
                .putExtra("OrderNum", 1515).putExtra("PaymentMode", 2)
                .putExtra("NeedPay", 88.5f).putExtra("orderCity", "北京");

        WaitServiceDriverActivity screen = app.launch(WaitServiceDriverActivity.class, intent);

        assertFalse(screen.isFinishing());
        assertEquals(1515, screen.getOrderNum());
        assertEquals(2, screen.getPaymentMode());
        assertEquals(88.5f, screen.getNeedPay(), 0f);
        assertEquals("北京", screen.getOrderCity());
        assertTrue(screen.getAccountDrivers().isEmpty());
    }
}
