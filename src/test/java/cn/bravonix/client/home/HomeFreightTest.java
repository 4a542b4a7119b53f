/*
 * Robolectric tests of freight booking on Home. Each test starts a HomeFlow with its own phone
 * number, or with none for the logged-out case. The tests drive stops, contact phones, the time
 * wheel and the remark screen, then check Home's texts, toasts, the activity started and the order
 * read back from the server. Contacts is registered under the contacts authority before Home
 * starts, so the contact-pick test's lookup reaches it. Backend.state().failNext makes the server
 * refuse one prescreen call.
 */
package cn.bravonix.client.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.bravonix.client.R;
import cn.bravonix.client.mode.OrderInfoForResult;
import cn.bravonix.client.ui.activity.LoginByVerificationCodeActivity;
import cn.bravonix.client.ui.activity.PayOrderActivity;
import cn.bravonix.client.ui.activity.RemarkActivity;
import cn.bravonix.client.storage.StorageDate;
import cn.bravonix.client.ui.view.wheel.WheelAdapter;
import cn.bravonix.client.ui.view.wheel.WheelView;
import cn.bravonix.client.utils.Clock;

import static cn.bravonix.client.home.HomeFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J05 booking a freight trip on Home, J11 a stop's contact phone, J13 the remark for the driver. */
@RunWith(RobolectricTestRunner.class)
public class HomeFreightTest {

    /** J05: car, two stops with phones, a booked time; Home shows the server's fare and the route's km, "next" opens the pay screen with the order. */
    @Test
    public void bookFreightTripFromHome() throws Exception {
        HomeFlow h = new HomeFlow("13940001001");
        // The start stop is filled from the location fix while HomeFlow starts up, with no pick by
        // the test.
        assertEquals("the start takes the location fix", "天安门", text(h.stop(0), R.id.address));
        h.app.click("中面包车");
        h.pickStop(1, "国贸商城", 39.915240, 116.466212);
        for (int row = 0; row < 2; row++) {
            // "1394000100" + row gives 13940001000 for the start and 13940001001 for the
            // destination; the server check below reads row 1's number.
            phone(h, row, "1394000100" + row);
        }
        h.tab.findViewById(R.id.time_item).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.date)).setCurrentItem(3);
        wheel.findViewById(R.id.time_ok).performClick();
        h.priced();
        // The time label and the fare are captured from Home to compare with what the pay screen
        // and server receive.
        String time = text(h.tab, R.id.remark_text);
        String fare = text(h.tab, R.id.home_fare);
        assertEquals("(7km)", text(h.tab, R.id.tv_distance));

        h.app.click("下一步");
        Activity pay = h.open();
        assertTrue(String.valueOf(pay), pay instanceof PayOrderActivity);
        OrderInfoForResult order = pay.getIntent().getParcelableExtra("OrderInfo");
        // showPay is Home's fare with 元 added, so a fare of "45" must arrive as "45元".
        assertEquals(fare + "元", order.showPay);
        JSONObject server = HomeFlow.serverOrder(order.OrderNum);
        assertEquals("中面包车", server.getString("CarName"));
        assertEquals("7公里", server.getString("KilometerDesc"));
        assertEquals("13940001001", server.getJSONArray("poiList").getJSONObject(1).getString("deliverPhone"));
        // Clock.formatTime of the server's movehouseTime must end with Home's label, so the label
        // is a suffix of the full formatted time.
        assertTrue(time, Clock.formatTime(server.getLong("movehouseTime")).endsWith(time));
    }

    /** J05 rule: on the year's last day the date wheel still labels the next day "明天". */
    @Test
    public void timeWheelLabelsTomorrowAcrossYearEnd() throws Exception {
        HomeFlow h = new HomeFlow("13940001005");
        // The offset is in seconds: the current epoch second minus a fixed epoch second.
        StorageDate.setTimeDifference(System.currentTimeMillis() / 1000 - 1798696800L); // 2026-12-31 14:00 GMT+8
        h.tab.findViewById(R.id.time_item).performClick();
        // WheelView keeps its adapter in the private field viewAdapter, so reflection reads it to
        // list every date label.
        Field adapter = WheelView.class.getDeclaredField("viewAdapter");
        adapter.setAccessible(true);
        WheelAdapter dates = (WheelAdapter) adapter.get(ShadowDialog.getLatestDialog().findViewById(R.id.date));
        List<String> items = new ArrayList<>();
        for (int i = 0; i < dates.getItemsCount(); i++) items.add(dates.getItem(i));
        // The label list is the failure message, so a failing run shows what the wheel offered.
        assertTrue(items.toString(), items.contains("12月31日 今天") && items.contains("01月01日 明天"));
    }

    /** J11: the contacts button opens the phone's contacts; the picked number fills the dialog and shows on the stop. */
    @Test
    public void contactPickedFromContactsShowsOnStop() {
        // Done before HomeFlow starts the app, so the lookup of the picked contact is answered by
        // Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        HomeFlow h = new HomeFlow("13940001002");
        h.stop(0).findViewById(R.id.contact_person_ll).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_contact_person_pick).performClick();
        Intent pick = HomeFlow.started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        org.robolectric.Shadows.shadowOf(h.home).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        dialog.findViewById(R.id.tv_dialog_positive_btn).performClick();
        // The stored "139 1234-5678" shows on the stop as 13912345678, with the spaces and dash
        // gone.
        assertEquals("13912345678", text(h.stop(0), R.id.contact_phone));
    }

    /** J13: tag chips and text written for the driver come back to Home and go with the order. */
    @Test
    public void remarkForDriverGoesWithOrder() throws Exception {
        HomeFlow h = new HomeFlow("13940001003");
        h.pickStop(1, "国贸商城", 39.915240, 116.466212);
        h.tab.findViewById(R.id.remark_view).performClick();
        Activity remark = h.open();
        assertTrue(String.valueOf(remark), remark instanceof RemarkActivity);
        EditText field = (EditText) remark.findViewById(R.id.remark_page_text);
        // new String(new char[130]) replaced with '轻' gives 130 characters; the field keeps 120
        // and the counter drops to 0.
        field.setText(new String(new char[130]).replace('\0', '轻'));
        assertEquals(120, field.length());
        assertEquals("还可输入0字", text(remark.getWindow().getDecorView(), R.id.sizeTextView));
        field.setText("轻放");
        h.app.click("易碎物品");
        h.app.click("提交");
        // The remark screen finishes with RemarkActivity.maxLength as its result code, and the
        // test expects exactly that value.
        assertEquals(RemarkActivity.maxLength, org.robolectric.Shadows.shadowOf(remark).getResultCode());
        h.back(remark, h.home);
        // The chip is wrapped in # marks before the text: "#易碎物品# 轻放". The server stores the same
        // string.
        assertEquals("#易碎物品# 轻放", text(h.tab, R.id.main_page_extra_need_message));

        h.app.click("下一步");
        OrderInfoForResult order = h.open().getIntent().getParcelableExtra("OrderInfo");
        assertEquals("#易碎物品# 轻放", HomeFlow.serverOrder(order.OrderNum).getString("Remark"));
    }

    /** A stop left empty, an empty phone and a refused order show the code's messages; "next" without a login opens the login screen. */
    @Test
    public void missingStopsAndRefusalsShowMessages() {
        HomeFlow h = new HomeFlow("13940001004");
        h.app.click("下一步");
        assertEquals("目的地信息不能为空,请选择地址!", ShadowToast.getTextOfLatestToast());
        h.pickStop(1, "国贸商城", 39.915240, 116.466212);
        // With the destination set, clearing row 0's address produces the "途经地" message instead of
        // the destination one.
        h.stop(0).findViewById(R.id.delete_address_icon).performClick();
        h.app.click("下一步");
        assertEquals("途经地信息不能为空,请选择地址!", ShadowToast.getTextOfLatestToast());

        phone(h, 0, "");
        assertEquals("请输入正确的联系方式！", ShadowToast.getTextOfLatestToast());
        // After the refusal the contact dialog is still showing, so it is dismissed before the
        // next steps.
        ShadowDialog.getLatestDialog().dismiss();

        h.pickStop(1, "北京站", 39.910212, 116.433924);
        // The backend answers the next /infos/prescreen call with code 1 and this message.
        Backend.state().failNext("/infos/prescreen", 1, "您有未支付的费用,请先支付");
        h.app.click("下一步");
        // The refusal arrives after a server round trip, so the toast is polled for.
        h.until(() -> "您有未支付的费用,请先支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您有未支付的费用,请先支付", ShadowToast.getTextOfLatestToast());
        // A refused prescreen starts no activity.
        assertTrue(h.app.next() == null);
    }

    @Test
    public void nextWithoutLoginOpensLogin() {
        // A null phone skips the login, so Home runs logged out.
        HomeFlow h = new HomeFlow(null);
        h.pickStop(1, "国贸商城", 39.915240, 116.466212);
        assertEquals("请登录账户，增加优惠劵", text(h.tab, R.id.hint_desc));
        assertEquals("the log-in prompt shows", View.VISIBLE, h.tab.findViewById(R.id.hint_desc).getVisibility());
        h.app.click("下一步");
        assertTrue(h.open() instanceof LoginByVerificationCodeActivity);
    }

    /**
     * Opens the stop's contact dialog, types the number and confirms. An empty number leaves the
     * refusal toast and the dialog open.
     */
    private static void phone(HomeFlow h, int row, String phone) {
        h.stop(row).findViewById(R.id.contact_person_ll).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_contact_person_phone)).setText(phone);
        dialog.findViewById(R.id.tv_dialog_positive_btn).performClick();
    }

    /** The phone's contacts: one person whose number is written with spaces and dashes. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has whatever columns were requested; the single value per row fits a
            // one-column projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only a selection argument of "7" gets the row; any other id gets an empty cursor.
            if ("7".equals(args[0])) {
                cursor.addRow(new Object[]{"139 1234-5678"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true lets the provider start.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
