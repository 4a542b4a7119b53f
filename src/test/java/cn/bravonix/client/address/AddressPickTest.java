package cn.bravonix.client.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageBanner;
import cn.bravonix.client.storage.StorageCommonAddress;
import cn.bravonix.client.storage.StorageGudie;
import cn.bravonix.client.ui.activity.AddAddressActivity;
import cn.bravonix.client.ui.activity.AddressActivity;
import cn.bravonix.client.ui.activity.CommonAddressActivity;
import cn.bravonix.client.ui.activity.LoginByVerificationCodeActivity;
import cn.bravonix.client.ui.activity.MoveHouseSelectAddressActivity;
import cn.bravonix.client.ui.activity.SelectAddressActivity;
import cn.bravonix.client.ui.activity.WelcomeActivity;
import cn.bravonix.client.utils.CommonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J07-J10: picking stop addresses (search, map, history) and managing favourite addresses, from Home in Beijing. */
@RunWith(RobolectricTestRunner.class)
public class AddressPickTest {
    private final AppDriver app = new AppDriver();
    private Activity home;

    /** A returning user in Beijing: Welcome goes straight to Home (the day's banner already shown). */
    private Activity home() {
        new StorageGudie().putCached(CommonUtils.getAppVersionCode());
        new StorageBanner().saveLastOpenTime(System.currentTimeMillis());
        app.city("北京市", "131");
        app.launch(WelcomeActivity.class, null);
        return home = app.awaitNext(5000);
    }

    /** Taps the address part ("选择地址") of the given visible stop row on Home. */
    private Activity openStop(int row) {
        List<View> views = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText((ArrayList<View>) views, "选择地址", View.FIND_VIEWS_WITH_TEXT);
        List<View> shown = new ArrayList<>();
        for (View v : views) if (v.isShown()) shown.add(v);
        ((View) shown.get(row).getParent()).performClick();
        return app.awaitNext(2000);
    }

    private void type(String keyword) {
        ((EditText) app.current.findViewById(R.id.edit_address_edit_address)).setText(keyword);
        app.settle(500);
    }

    /** Drags the map so that its centre is at the point. */
    private void drag(int mapId, double lat, double lng) {
        ((MapView) app.current.findViewById(mapId)).getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lat, lng)));
        app.settle(500);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private void back(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        app.current = caller;
        app.settle(500);
    }

    private static BRPoi poi(Activity finished) {
        assertEquals(18, shadowOf(finished).getResultCode());
        return shadowOf(finished).getResultIntent().getParcelableExtra("BRPoi");
    }

    /** J07: Home's drop-off stop, keyword search, pick, confirm: the stop shows the place and history keeps it. */
    @Test
    public void searchedAddressGoesOnTheStopAndIntoHistory() {
        home();
        Activity address = openStop(1);
        assertTrue(address instanceof AddressActivity);
        assertTrue(address.getIntent().getBooleanExtra("is_finish_point", false));
        type("王府井");
        app.click("王府井百货大楼");
        app.click("选择地址");
        assertEquals("王府井百货大楼", poi(address).getDeliverAddress());
        back(home, address);

        assertTrue(app.texts().contains("王府井百货大楼"));
        List<CommonAddress> history = (List<CommonAddress>) new StorageCommonAddress().getCached();
        assertEquals("王府井百货大楼", history.get(0).getAddress());
        openStop(1);
        app.click("常用地址二");
        assertTrue(app.texts().contains("王府井百货大楼"));
    }

    /** J07: a place dragged to outside Beijing and its neighbours is refused by the stop with the code's message. */
    @Test
    public void stopRefusesAnAddressOutsideTheCity() {
        home();
        Activity address = openStop(1);
        drag(R.id.map_view, 39.142700, 117.216200);
        app.click("选择地址");
        assertEquals("天津市", poi(address).getDeliverCity());
        back(home, address);

        assertEquals("地址必须在 北京市或周围城市", ShadowToast.getTextOfLatestToast());
        assertFalse(app.texts().contains("天津站"));
    }

    /** J08: the map tab returns the reverse-geocoded map centre with result 18. */
    @Test
    public void mapTabReturnsTheMapCentre() {
        home();
        Intent intent = new Intent(home, SelectAddressActivity.class).putExtra("position", 1);
        Activity select = app.launch(SelectAddressActivity.class, intent);
        // one search box (BrEditText's) and the list tab's own entries, nothing of the older screens
        assertFalse(select.findViewById(R.id.edit_address_edit_address).isShown());
        assertFalse(app.texts().toString(), app.texts().contains("客服电话"));
        app.click("地图选点");
        assertFalse(app.texts().toString(), app.texts().contains("确定"));
        drag(R.id.map_view, 39.918023, 116.417473);
        app.click("选择地址");

        BRPoi poi = poi(select);
        assertEquals("王府井大街255号", poi.getDeliverAddress());
        // the pixel at (width / 2, height / 2) in whole pixels: half a metre off the centre when the map's height is odd
        assertEquals(39.918023, poi.getDeliverLat(), 1e-5);
        assertEquals(116.417473, poi.getDeliverLng(), 1e-6);
    }

    /** J08: a map point in a city without service is refused and the picker stays open. */
    @Test
    public void mapTabRefusesAnUnservedCity() {
        home();
        Activity select = app.launch(SelectAddressActivity.class, new Intent(home, SelectAddressActivity.class));
        app.click("地图选点");
        drag(R.id.map_view, 39.159300, 117.187900);
        app.click("选择地址");

        assertEquals("该城市尚未开通", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
    }

    /** J08: favourites need a login; the history list hands back a kept address. */
    @Test
    public void favouritesNeedLoginAndHistoryPicks() {
        home();
        BRPoi kept = new BRPoi();
        kept.setDeliverAddress("故宫博物院");
        kept.setDeliverCity("北京市");
        kept.setDeliverLat(39.924091);
        kept.setDeliverLng(116.403414);
        new StorageCommonAddress().addAddress(new CommonAddress(kept));
        Activity select = app.launch(SelectAddressActivity.class, new Intent(home, SelectAddressActivity.class).putExtra("position", 0));
        app.click("常用地址");
        assertTrue(app.awaitNext(1000) instanceof LoginByVerificationCodeActivity);

        app.current = select;
        app.click("故宫博物院");
        assertEquals("故宫博物院", poi(select).getDeliverAddress());
    }

    /** J09: from the stop's favourites tab, "manage", add through a search, then delete in edit mode. */
    @Test
    public void favouriteAddedShowsAndCanBeDeleted() {
        home();
        app.login("13950000001", 0);
        Activity address = openStop(1);
        app.click("常用地址三");
        app.click("管理常用地址");
        Activity common = app.awaitNext(1000);
        app.click("添加常用地址");
        Activity add = app.awaitNext(1000);
        assertTrue(add instanceof AddAddressActivity);
        type("国贸");
        app.click("国贸商城");
        app.settle(500);
        back(common, add);
        assertTrue(app.texts().contains("国贸商城"));

        app.click("编辑");
        app.click("删除");
        app.settle(500);
        assertFalse(app.texts().contains("国贸商城"));
        app.current = address;
        app.click("常用地址三");
        app.settle(500);
        assertFalse(app.texts().contains("国贸商城"));
    }

    /** A favourite the server holds already (saved on another device), sent as the app's add screen sends it. */
    private void favourite(String address, double lat, double lng, String city) {
        RequestParams params = new RequestParams();
        params.put("addressData", "{\"address\":\"" + address + "\",\"x\":\"" + lat + "\",\"y\":\"" + lng + "\",\"city\":\"" + city + "\"}");
        RequestController.getInstance().addCommonAddress(home, new RequestController.OnResponse() {
            public void onSuccessRespose(String response) {
            }

            public void onErrorResponse(int code, String message) {
                throw new AssertionError(message);
            }
        }, params, "seed");
        app.settle(500);
    }

    /** J09 from J08's "常用地址": a favourite in a city without service is refused; a served one is handed back. */
    @Test
    public void favouritePickRefusesAnUnservedCity() {
        home();
        app.login("13950000002", 0);
        favourite("天津站", 39.1427, 117.2162, "天津市");
        favourite("国贸商城", 39.91524, 116.466212, "北京市");
        Activity select = app.launch(SelectAddressActivity.class, new Intent(home, SelectAddressActivity.class).putExtra("position", 1));
        app.click("常用地址");
        Activity common = app.awaitNext(1000);
        app.click("天津站");
        assertEquals("该城市还未开通,敬请期待。", ShadowToast.getTextOfLatestToast());
        assertFalse(common.isFinishing());

        app.click("国贸商城");
        back(select, common);
        assertEquals("国贸商城", poi(select).getDeliverAddress());
    }

    /** J10: the move tab's start row, keyword search, pick, confirm: the row shows the place. */
    @Test
    public void moveHouseAddressGoesOnTheRow() {
        home();
        app.click("搬家");
        app.click("选择此车型");
        Activity move = openStop(0);
        assertTrue(move instanceof MoveHouseSelectAddressActivity);
        assertFalse(app.texts().contains("确认"));
        assertFalse(move.findViewById(R.id.edit_address_delete2).isShown());
        type("故宫");
        app.click("故宫博物院");
        app.click("确定");
        assertEquals("故宫博物院", poi(move).getDeliverAddress());
        back(home, move);
        assertTrue(app.texts().contains("故宫博物院"));
    }

    /** J10: confirming before an address is picked is refused with the code's message. */
    @Test
    public void moveHouseConfirmWithoutAddressIsRefused() {
        home();
        app.click("搬家");
        app.click("选择此车型");
        Activity move = openStop(0);
        app.click("确定");
        assertEquals("地址信息不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(move.isFinishing());
    }
}
