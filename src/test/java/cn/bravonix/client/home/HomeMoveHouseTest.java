package cn.bravonix.client.home;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.OrderInfoForResult;
import cn.bravonix.client.ui.activity.PayOrderActivity;
import cn.bravonix.client.ui.view.homeview.MainPageCarView;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static cn.bravonix.client.home.HomeFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J06 booking a house move on Home's move tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeMoveHouseTest {

    /** J06: van from the car pages, two addresses with floors; the floor fee is in the server's price; "next" opens the move pay screen. */
    @Test
    public void bookMoveWithFloors() throws Exception {
        HomeFlow h = moveTab("13940003001", "金杯搬家");
        stops(h, 3, 0);
        assertEquals("4楼(+30元)", text(h.stop(0), R.id.floor_text));
        String fare = text(h.tab, R.id.home_fare);

        h.app.click("下一步");
        Activity pay = h.open();
        assertEquals(PayOrderActivity.TYPE_MOVE, pay.getIntent().getIntExtra(PayOrderActivity.EXTRA_ORDER_TYPE, 0));
        OrderInfoForResult order = pay.getIntent().getParcelableExtra("OrderInfo");
        assertEquals(fare + "元", order.showPay);
        assertTrue(order.moveHouseMsg.toString(), order.moveHouseMsg.contains("楼层费30元已计入"));
        assertEquals("金杯搬家", HomeFlow.serverOrder(order.OrderNum).getString("CarName"));
    }

    /** The box van cannot go "now": a booked time is set that the server accepts; a missing floor or start shows the code's message. */
    @Test
    public void boxVanIsBookedAheadAndFloorsAreNeeded() {
        HomeFlow h = moveTab("13940003002", "厢货搬家");
        assertNotEquals("现在用车", text(h.tab, R.id.remark_text));
        h.stop(1).findViewById(R.id.address_ll).performClick();
        assertEquals("请先选择出发地！", ShadowToast.getTextOfLatestToast());
        h.pickStop(0, "北京站", 39.910212, 116.433924);
        h.pickStop(1, "中关村广场", 39.983424, 116.322987);
        floor(h, 0, 0);
        h.app.click("下一步");
        assertEquals("请选择新家电梯或楼层", ShadowToast.getTextOfLatestToast());
        floor(h, 1, 2);
        h.app.click("下一步");
        assertTrue(h.open() instanceof PayOrderActivity);
    }

    /** J06 rule: a car change that moves the use time (a booked time back to "now") is priced at the time the order is made with. */
    @Test
    public void carChangeIsPricedAtTheTimeItBooks() throws Exception {
        HomeFlow h = moveTab("13940003003", "金杯搬家");
        stops(h, 0, 0);
        // a booked hour in two days whose night fee (22:00-06:00 in Beijing) differs from now's
        int now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai")).get(Calendar.HOUR_OF_DAY);
        int beijing = now >= 22 || now < 6 ? 12 : 23;
        h.bookAt(beijing);
        choose(h, "小面搬家");
        h.priced();
        String fare = text(h.tab, R.id.home_fare);

        h.app.click("下一步");
        OrderInfoForResult order = h.open().getIntent().getParcelableExtra("OrderInfo");
        assertEquals(fare + "元", order.showPay);
    }

    /** J06: after a look at the time with a "now" van, choosing the box van opens the time dialog with its hour and minute wheels to pick from. */
    @Test
    public void boxVanTimeDialogShowsHourAndMinute() {
        HomeFlow h = moveTab("13940003004", "金杯搬家");
        h.tab.findViewById(R.id.time_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.time_cancel).performClick();
        choose(h, "厢货搬家");
        h.tab.findViewById(R.id.time_item).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, wheel.findViewById(R.id.hour).getVisibility());
        assertEquals(View.VISIBLE, wheel.findViewById(R.id.mins).getVisibility());
    }

    /** Home → "搬家", swipe to the car's page, "选择此车型". */
    private static HomeFlow moveTab(String phone, String car) {
        HomeFlow h = new HomeFlow(phone);
        h.app.click("搬家");
        choose(h, car);
        return h;
    }

    private static void choose(HomeFlow h, String car) {
        ViewPager pager = (ViewPager) h.home.findViewById(R.id.viewPager);
        List<MainPageCarView.CarItem> cars = ((MainPageCarView) h.home.findViewById(R.id.movehouse_main)
                .findViewById(R.id.car_view)).getCarList();
        int index = 0;
        while (!cars.get(index).name.equals(car)) {
            index++;
        }
        pager.setCurrentItem(index);
        h.app.settle(300);
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (car.equals(text(pager.getChildAt(c), R.id.tvCarType))) {
                pager.getChildAt(c).findViewById(R.id.btnConfirm_selectcar).performClick();
            }
        }
        h.app.settle(300);
        h.tab = h.home.findViewById(R.id.movehouse_main);
    }

    /** Picks the start and the destination, each with its floor (index in the floor list). */
    private static void stops(HomeFlow h, int startFloor, int endFloor) {
        h.pickStop(0, "北京站", 39.910212, 116.433924);
        floor(h, 0, startFloor);
        h.pickStop(1, "中关村广场", 39.983424, 116.322987);
        floor(h, 1, endFloor);
    }

    private static void floor(HomeFlow h, int row, int index) {
        h.stop(row).findViewById(R.id.floor_layout).performClick();
        ListView floors = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview);
        floors.performItemClick(null, index, 0);
        h.priced();
    }
}
