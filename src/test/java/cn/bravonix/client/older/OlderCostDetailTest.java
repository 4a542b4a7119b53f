package cn.bravonix.client.older;

import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bravonix.client.AppDriver;
import cn.bravonix.client.base.TerminalActivity;
import cn.bravonix.client.controller.activity.WaitServiceDriverActivity;
import cn.bravonix.client.controller.fragment.CostDetailFragment;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.OrderPrice;

import static org.junit.Assert.assertTrue;

/** The older cost-detail page opened through its start(), as the older home screen does. */
@RunWith(RobolectricTestRunner.class)
public class OlderCostDetailTest {

    /** The night fee is listed with its trailing zero dropped, and the distance under the rows (one row: the
     *  separator between rows, view/itemview/LineView, inflates a literal layout id left unresolved). */
    @Test
    public void nightFeeIsListed() {
        AppDriver app = new AppDriver();
        WaitServiceDriverActivity host = app.launch(WaitServiceDriverActivity.class,
                new Intent(RuntimeEnvironment.application, WaitServiceDriverActivity.class));
        OrderPrice price = new Gson().fromJson("{nightFree:'12.50',kilometer:'8',fareInfo:{basicInfo:{start_km:'5'}}}", OrderPrice.class);

        CostDetailFragment.start(host, price, new ArrayList<BRPoi>(), null, null);
        assertTrue(app.awaitNext(2000) instanceof TerminalActivity);
        app.settle(500);

        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("费用明细", "夜间服务费", "12.5", "总里程8公里")));
    }
}
