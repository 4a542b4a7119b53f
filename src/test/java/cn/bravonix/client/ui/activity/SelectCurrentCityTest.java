/*
 * Checks that the city picker shows the server's city list rather than the one stored on the
 * phone. Before each test, the guide is marked as seen for the current version, and the shipped
 * city file is stored without 深圳, so 深圳 can appear only if the server's answer is used. With no
 * stored city, launching WelcomeActivity leads to SelectCurrentCityActivity; `grid` reads the
 * names back from the picker's adapter, and `stored` reads the cached CityData.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import backend.Backend;
import client.bravonix.cn.lib_storage.JsonHelp;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.storage.StorageCityData;
import cn.bravonix.client.storage.StorageGudie;
import cn.bravonix.client.utils.AssetsHelp;
import cn.bravonix.client.utils.CommonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J03: a returning user without a city comes from the splash to the city picker, which lists the cities the server
 * returns. The phone holds the shipped city file without 深圳, so only the server's answer shows 深圳.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCurrentCityTest {
    /**
     * The update_time the tests expect the stored copy of the shipped file to carry; a different
     * value after opening the picker means the server's list replaced it.
     */
    private static final String OLD_TIME = "2016-01-01 00:00:00";
    private final AppDriver app = new AppDriver();

    @Before
    public void olderCityDataWithoutShenzhen() {
        // Storing the current version code marks the guide as seen, so the splash goes to the
        // picker instead of GuideActivity.
        new StorageGudie().putCached(CommonUtils.getAppVersionCode());
        CityData data = new JsonHelp<CityData>(CityData.class).getItem(AssetsHelp.getInstance().getCityData());
        // Removal goes through the iterator so the list can be changed during the loop without a
        // ConcurrentModificationException.
        for (Iterator<CityData.CityEntity> it = data.getCity().iterator(); it.hasNext(); ) {
            if ("深圳".equals(it.next().getName())) it.remove();
        }
        new StorageCityData().saveCityData(data);
    }

    @Test
    public void pickerShowsTheServersCities() {
        Activity picker = openPicker();
        assertEquals("[北京, 上海, 广州, 深圳]", grid(picker).toString());
        // The message shows the stored time if the assertion fails.
        assertTrue("saved: " + stored().getUpdate_time(), !OLD_TIME.equals(stored().getUpdate_time()));
    }

    /** A server error keeps the stored list and offers a reload, which then shows the server's cities. */
    @Test
    public void serverErrorKeepsStoredCitiesUntilReload() {
        // Makes the next /Infos/getCityData request fail with this message, so the picker falls
        // back to the stored list.
        Backend.state().failNext("/Infos/getCityData", 1, "服务器繁忙");
        Activity picker = openPicker();
        View reload = picker.findViewById(R.id.btn_reload);
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(OLD_TIME, stored().getUpdate_time());
        // 3 entries is the shipped file minus 深圳, so nothing from the server was stored.
        assertEquals(3, stored().getCity().size());

        // The reload goes to the server again and now succeeds, since only the earlier request was
        // set to fail.
        reload.performClick();
        app.settle(1000);
        assertEquals("[北京, 上海, 广州, 深圳]", grid(picker).toString());
    }

    private Activity openPicker() {
        // Starts from the launcher screen with no extras, as a cold start would.
        app.launch(WelcomeActivity.class, null);
        Activity picker = app.awaitNext(5000);
        assertTrue(String.valueOf(picker), picker instanceof SelectCurrentCityActivity);
        app.settle(1000);
        return picker;
    }

    private static CityData stored() {
        return new StorageCityData().getCached();
    }

    private static List<String> grid(Activity picker) {
        GridView grid = (GridView) picker.findViewById(R.id.city_gridview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each adapter item must be a CityData.CityEntity; the order of names is the order the
            // adapter holds them.
            names.add(((CityData.CityEntity) grid.getAdapter().getItem(i)).getName());
        }
        return names;
    }
}
