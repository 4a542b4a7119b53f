package cn.bravonix.client.scratch;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import client.bravonix.cn.lib_storage.JsonHelp;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.mode.DriverOnWayInfoFromOrders;
import cn.bravonix.client.mode.EvaluationDriverInfo;
import cn.bravonix.client.ui.activity.*;
import cn.bravonix.client.ui.fragment.PriceDescriptionFragment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Scratch2Test {
    Intent intent(Class<?> c) { return new Intent(RuntimeEnvironment.getApplication(), c); }

    @Test
    public void idea() {
        AppDriver app = new AppDriver();
        app.login("13913009001", 0);
        app.launch(IdeaActivity.class, intent(IdeaActivity.class));
        System.out.println("IDEA " + app.texts());
        app.click("发送");
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) app.current.findViewById(R.id.idea_content)).setText("很好用");
        app.click("发送");
        app.settle(1000);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " finishing=" + app.current.isFinishing());
    }

    @Test
    public void evaluation() {
        AppDriver app = new AppDriver();
        app.login("13913009002", 0);
        int order = Backend.state().addOrder("13913009002", 131, 0, 5);
        Backend.state().finishOrder(order);
        Intent i = intent(EvaluationDriverActivity.class);
        i.putExtra("orderID", "" + order);
        i.putExtra("evaluationDriverInfo", new JsonHelp<EvaluationDriverInfo>(EvaluationDriverInfo.class).getItem("{\"did\":\"13101\",\"name\":\"张师傅\",\"isfavorite\":0}"));
        app.launch(EvaluationDriverActivity.class, i);
        System.out.println("EVAL " + app.texts());
        app.current.findViewById(R.id.iv_driver_heart_5).performClick();
        app.click("下一步");
        app.settle(1000);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " result=" + shadowOf(app.current).getResultCode());
    }

    @Test
    public void driverInfo() {
        AppDriver app = new AppDriver();
        app.login("13913009003", 0);
        String token = Backend.state().login("13913009003");
        Backend.state().addUser("13913009003", null, 500);
        int order = Backend.state().addOrder("13913009003", 131, 0, 5);
        post("/Orders/affirmPayment", "session_id=" + token + "&orderNum=" + order + "&paymentMode=1");
        post("/Orders/confirmDriver", "session_id=" + token + "&orderNum=" + order + "&auto=1");
        Intent i = intent(DriverInfoActivity.class);
        i.putExtra("orderNumber", "" + order);
        i.putExtra("DriverOnWayInfoFromOrders", new JsonHelp<DriverOnWayInfoFromOrders>(DriverOnWayInfoFromOrders.class).getItem("{\"name\":\"张师傅\",\"carNum\":\"京A1\",\"phone\":\"13900001\",\"deliverLat\":39.9,\"deliverLng\":116.4}"));
        app.launch(DriverInfoActivity.class, i);
        app.settle(4000);
        System.out.println("DRIVER " + app.texts() + " toast=" + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oweFee() {
        AppDriver app = new AppDriver();
        app.login("13913009004", 0);
        int order = Backend.state().addOrder("13913009004", 131, 0, 5);
        Backend.state().finishOrder(order);
        Backend.state().extraCharge(order, 20);
        app.launch(OweFeeActivity.class, intent(OweFeeActivity.class));
        app.settle(1000);
        System.out.println("OWE " + app.texts());
        app.current.findViewById(R.id.bTn_pay_owe_fee).performClick();
        app.settle(1000);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void price() {
        AppDriver app = new AppDriver();
        app.city("北京", "131");
        Activity home = app.launch(WelcomeActivity.class, null);
        PriceDescriptionActivity.start(home, 1);
        app.awaitNext(1000);
        app.settle(1000);
        System.out.println("PRICE " + app.texts());
        app.launch(cn.bravonix.client.base.TerminalActivity.class, cn.bravonix.client.base.TerminalActivity.createIntent(home, PriceDescriptionFragment.class, new android.os.Bundle()).getIntent());
        app.settle(1000);
        System.out.println("PRICEF " + app.current + " " + app.texts());
    }

    private static void post(String path, String body) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + AppDriver.port() + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            System.out.println("POST " + new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    @Test
    public void saveMoney() {
        AppDriver app = new AppDriver();
        app.login("13913009006", 0);
        app.launch(AccountSaveMoneyActivity.class, intent(AccountSaveMoneyActivity.class));
        app.settle(1000);
        System.out.println("SAVE " + app.texts());
    }
}
