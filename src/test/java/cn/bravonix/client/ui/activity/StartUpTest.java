package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.storage.StorageGudie;
import cn.bravonix.client.storage.StoragePreferences;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.utils.CommonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J01 start, J02 first-run guide, J03 choosing the service city: from the launcher, as the program runs. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /** J01: a returning user with a stored city goes from the splash straight to Home; the splash URL is kept. */
    @Test
    public void secondStartGoesFromSplashToHome() {
        AppDriver app = new AppDriver();
        new StorageGudie().putCached(CommonUtils.getAppVersionCode());
        BRLocation city = new BRLocation();
        city.setCity("北京市");
        city.setCityCode("131");
        new StorageBRLocation().putCached(city);

        app.launch(WelcomeActivity.class, null);
        Activity next = app.awaitNext(5000);

        assertTrue(String.valueOf(next), next instanceof HomeActivity);
        assertNotNull("splash image url from the server", new StoragePreferences().getCached());
    }

    /** J02 then J03: a first run shows the guide, its button opens the city picker, a city picked there is kept and Home opens. */
    @Test
    public void firstRunShowsGuideThenCityPickerThenHome() {
        AppDriver app = new AppDriver();
        app.launch(WelcomeActivity.class, null);
        Activity guide = app.awaitNext(5000);
        assertTrue(String.valueOf(guide), guide instanceof GuideActivity);
        assertEquals(CommonUtils.getAppVersionCode(), (int) new StorageGudie().getCached());

        guide.findViewById(R.id.enter).performClick();
        Activity picker = app.awaitNext(1000);
        assertTrue(String.valueOf(picker), picker instanceof SelectCurrentCityActivity);
        app.settle(1000);
        GridView grid = (GridView) picker.findViewById(R.id.city_gridview);
        assertTrue("cities from the server", grid.getAdapter().getCount() > 0);

        app.click("上海");
        assertEquals("289", ((BRLocation) new StorageBRLocation().getCached()).getCityCode());
        assertTrue(app.awaitNext(1000) instanceof HomeActivity);
    }
}
