package cn.bravonix.client.pay;

import android.app.Activity;
import android.app.Dialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.State;
import client.bravonix.cn.lib_storage.JsonHelp;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.mode.OrderInfoForResult;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;

/** Orders for the pay and dispatch tests, made and paid through the app's own server calls. */
final class PayFlow {
    final AppDriver app = new AppDriver();
    State.User user;

    /** The dispatch screen's circle animation restarts itself, so frames wait for the clock instead of advancing it. */
    PayFlow() {
        ShadowChoreographer.setPaused(true);
    }

    /** A screen to start the next one from (the pay and dispatch screens finish the one they come from). */
    Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    interface Call {
        void send(RequestController c, Activity host, RequestController.OnResponse r, RequestParams p);
    }

    /** Sends one request as the app does and returns its data, or "error: msg". */
    String call(Call call, String... keyValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        final String[] out = new String[1];
        call.send(RequestController.getInstance(), host(), new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                out[0] = response;
            }

            @Override
            public void onErrorResponse(int code, String msg) {
                out[0] = "error: " + msg;
            }
        }, params);
        until(() -> out[0] != null);
        return out[0];
    }

    /** Books a Beijing order (orderType "1" freight, "5" move) for a new user as HomeHelp does, answering OrderInfoForResult. */
    OrderInfoForResult book(String phone, double balance, String orderType) {
        user = app.login(phone, balance);
        String data = call((c, h, r, p) -> c.requestUpdateOrder(h, r, p, "test"), "OrderNum", "0",
                "data", "{\"orderCity\":\"北京\",\"CarType\":1,\"orderType\":" + orderType + "}",
                "poiList", "[{\"deliverAddress\":\"起点\",\"deliverLat\":39.915,\"deliverLng\":116.404,\"deliverCity\":\"北京\"},"
                        + "{\"deliverAddress\":\"终点\",\"deliverLat\":39.94,\"deliverLng\":116.404,\"deliverCity\":\"北京\"}]");
        return new JsonHelp<OrderInfoForResult>(OrderInfoForResult.class).getItem(data);
    }

    /** A freight order paid by balance, as PayOrderActivity hands it on (paymentMode 1). */
    OrderInfoForResult paid(String phone) {
        OrderInfoForResult order = book(phone, 500, "1");
        call((c, h, r, p) -> c.requestAffirmPayment(h, r, p, "test"), "orderNum", order.OrderNum, "couponsId", "-2",
                "paymentMode", "1", "isUsedBalance", "1", "tip", "0", "payType", "1");
        order.paymentMode = 1;
        return order;
    }

    /** Runs the app until the condition holds; server answers take real time, so at most 10 s of it. */
    void until(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            app.settle(100);
        }
    }

    /** The next screen the app opens, once the server has answered. */
    Activity next() {
        final Activity[] next = new Activity[1];
        until(() -> (next[0] = app.next()) != null);
        return next[0];
    }

    /** The latest toast, once it shows this text (or the last one seen). */
    String toast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a view of the current screen and lets the app answer. */
    void tap(int id) {
        app.current.findViewById(id).performClick();
        app.settle(300);
    }

    /** Taps a view of the latest dialog. */
    void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        app.settle(300);
    }
}
