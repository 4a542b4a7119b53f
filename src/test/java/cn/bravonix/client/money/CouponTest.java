/*
 * Exercises the coupon screens reached from the person centre: redeeming a typed code, redeeming a
 * scanned one after the camera permission round trip, the server's error messages, and the
 * separate list of expired coupons. Each test logs in its own phone number through `coupons`,
 * which asserts the coupon screen opened. `redeem` fills the code field and taps "兑换", and results
 * are read from toasts and visible text. The scan test plays the permission and scanner results
 * into the activity by hand through Robolectric's shadow activity.
 */
package cn.bravonix.client.money;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import backend.Backend;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.ui.activity.DiscountVoucherActivity;
import cn.bravonix.client.ui.activity.DiscountVoucherOverDueActivity;
import cn.bravonix.client.utils.CameraUtil;

import static cn.bravonix.client.money.MoneyApp.open;
import static cn.bravonix.client.money.MoneyApp.personCenter;
import static cn.bravonix.client.money.MoneyApp.tapPopup;
import static cn.bravonix.client.money.MoneyApp.waitText;
import static cn.bravonix.client.money.MoneyApp.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27 my coupons, redeemed by code or scan; J28 expired coupons: from the person centre's "优惠券". */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    private final AppDriver app = new AppDriver();

    /**
     * Shared entry for every test: logs in with a zero balance, opens the person centre, and taps
     * "优惠券".
     */
    private Activity coupons(String phone) {
        app.login(phone, 0);
        personCenter(app);
        Activity coupons = open(app, "优惠券");
        assertTrue(String.valueOf(coupons), coupons instanceof DiscountVoucherActivity);
        return coupons;
    }

    /**
     * Types the code into the field and presses "兑换", as a user would, leaving the server's answer
     * to show as a toast.
     */
    private void redeem(Activity coupons, String code) {
        ((EditText) coupons.findViewById(R.id.discount_voucher_input)).setText(code);
        app.click("兑换");
    }

    /** J27: a code the server knows gives "兑换成功" and the coupon is listed. */
    @Test
    public void redeemedCodeIsListed() {
        Activity coupons = coupons("13909000101");
        // The list starts empty, so the coupon later shown can only come from the redemption.
        waitText(app, "暂无优惠券");
        redeem(coupons, "HY10");
        waitToast(app, "兑换成功");
        waitText(app, "货运10元券");
        assertTrue(app.texts().contains("货运券"));
        assertFalse(app.texts().contains("暂无优惠券"));
        // After redeeming, the screen must show no "下一步" and at most one "返回"; the text list is
        // the failure message.
        assertFalse(app.texts().toString(), app.texts().contains("下一步") || Collections.frequency(app.texts(), "返回") > 1);
    }

    /** J27 by scan: "+" then "扫一扫" asks for the camera, once allowed the scanner opens; its text goes to the server, whose message shows. */
    @Test
    public void scannedCodeIsRedeemedByTheServer() {
        Activity coupons = coupons("13909000102");
        coupons.findViewById(R.id.common_right_iv).performClick();
        tapPopup(app, "扫一扫");
        ShadowActivity.IntentForResult started;
        boolean asked = false;
        while ((started = shadowOf(coupons).getNextStartedActivityForResult()) != null) asked |= started.requestCode == CameraUtil.REQUEST_CAMERA_PERMISSION;
        assertTrue("camera permission asked", asked);
        String[] camera = {Manifest.permission.CAMERA};
        // A denial must give the settings toast and start no scanner.
        coupons.onRequestPermissionsResult(CameraUtil.REQUEST_CAMERA_PERMISSION, camera, new int[]{PackageManager.PERMISSION_DENIED});
        waitToast(app, "请在设置中打开相机权限");
        assertNull(shadowOf(coupons).getNextStartedActivityForResult());
        // The permission is granted in the shadow application before reporting it, so a permission
        // check inside the app also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        coupons.onRequestPermissionsResult(CameraUtil.REQUEST_CAMERA_PERMISSION, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult scan = shadowOf(coupons).getNextStartedActivityForResult();
        // Once allowed, the scanner started is ZXing's `CaptureActivity`.
        assertEquals("com.google.zxing.client.android.CaptureActivity", scan.intent.getComponent().getClassName());

        // Delivers the scanner's answer as the activity result, with the scanned text in the
        // "data" extra; a URL carrying `code=BJ20` is sent to the server and its success message
        // shows.
        shadowOf(coupons).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("data", "http://wap.example/coupon?code=BJ20"));
        waitToast(app, "兑换成功,获得搬家20元券");
        // Text that is not a coupon link gives the unrecognised QR toast.
        shadowOf(coupons).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("data", "hello"));
        waitToast(app, "无法识别的二维码");
    }

    /** J27 mistakes: no code shows the field's hint, an unknown or already redeemed code the server's message. */
    @Test
    public void emptyUnknownOrUsedCodeShowsTheMessage() {
        Activity coupons = coupons("13909000103");
        // Pressing "兑换" with an empty field shows the field's hint as a toast.
        app.click("兑换");
        waitToast(app, "请输入兑换码");
        redeem(coupons, "ZZ99");
        waitToast(app, "兑换码无效");
        redeem(coupons, "HY85");
        waitToast(app, "兑换成功");
        // The lower-case form of the code just redeemed is answered as already used.
        redeem(coupons, "hy85");
        waitToast(app, "该兑换码已使用");
    }

    /** J28: a coupon past its end date is listed under "查看过期优惠券". */
    @Test
    public void expiredCouponIsListedApart() {
        String phone = "13909000104";
        Activity coupons = coupons(phone);
        redeem(coupons, "BJ20");
        waitToast(app, "兑换成功");
        // Moves this user's coupons past their end date in the backend, after redemption, so the
        // expired screen has one to list.
        Backend.state().expireCoupons(phone);

        app.click("查看过期优惠券");
        Activity expired = app.awaitNext(2000);
        assertTrue(String.valueOf(expired), expired instanceof DiscountVoucherOverDueActivity);
        waitText(app, "搬家20元券");
        // The expired list loaded without the network-failure placeholder.
        assertFalse(app.texts().contains("网络连接失败，点击重试"));
    }
}
