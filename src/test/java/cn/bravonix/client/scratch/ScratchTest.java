package cn.bravonix.client.scratch;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.ui.activity.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void update() {
        AppDriver app = new AppDriver();
        app.city("北京", "131");
        Backend.state().setVersion(56, "3.5.0", false);
        app.launch(HomeActivity.class, null);
        app.settle(2000);
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d + " " + (d == null ? "" : d.isShowing()));
        java.util.List<String> t = new java.util.ArrayList<>();
        collect(d.getWindow().getDecorView(), t);
        System.out.println("DTEXTS " + t);
        find(d.getWindow().getDecorView(), "取消").performClick();
        System.out.println("after cancel showing=" + d.isShowing());
        ShadowDialog.reset();
        app.launch(HomeActivity.class, null);
        app.settle(2000);
        System.out.println("DIALOG2 " + ShadowDialog.getLatestDialog());
        Backend.state().setVersion(57, "3.6.0", true);
        app.launch(HomeActivity.class, null);
        app.settle(2000);
        d = ShadowDialog.getLatestDialog();
        t.clear();
        collect(d.getWindow().getDecorView(), t);
        System.out.println("DTEXTS3 " + t);
        find(d.getWindow().getDecorView(), "立即更新").performClick();
        app.settle(500);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " latest=" + ShadowDialog.getLatestDialog() + " " + ShadowDialog.getLatestDialog().isShowing());
    }

    static android.view.View find(android.view.View v, String s) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(s)) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), s); if (f != null) return f; }
        return null;
    }

    static void collect(android.view.View v, java.util.List<String> t) {
        if (v instanceof android.widget.TextView) t.add(((android.widget.TextView) v).getText() + (v.isShown() ? "" : "(hidden)"));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), t);
    }
}
