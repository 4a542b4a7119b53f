/*
 * Robolectric tests that drive Home's extra services through a HomeFlow session. openCarry taps
 * the carrying row and follows the FreightPriceDialogActivity it starts. uploadPhoto answers that
 * screen's album pick with a file in its cache directory, then waits for the upload. After a price
 * is entered, HomeFlow.back hands the screen's result to Home, and the tests check the rows'
 * descriptions, toasts, the placed order and the order the server stored.
 */
package cn.bravonix.client.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.OrderInfoForResult;
import cn.bravonix.client.ui.activity.FreightPriceDialogActivity;
import cn.bravonix.client.ui.activity.MyGalleryUrlActivity;
import cn.bravonix.client.ui.view.ImageProgressView;

import static cn.bravonix.client.home.HomeFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 extra services on Home: carrying with a goods photo and a price, a receipt, collecting payment. */
@RunWith(RobolectricTestRunner.class)
public class HomeExtrasTest {

    /** J12: carrying (volume, uploaded photo, price), a photo receipt and collecting payment go with the order. */
    @Test
    public void extrasGoWithOrder() throws Exception {
        HomeFlow h = new HomeFlow("13940002001");
        // Without a destination, "下一步" stops at a toast (see HomeFreightTest), so the order placed
        // at the end needs this stop.
        h.pickStop(1, "国贸商城", 39.915240, 116.466212);
        Activity carry = openCarry(h);
        h.app.click("中等(6-15件)");
        // The photo must be uploaded before the tap below, because the test expects a tap on an
        // uploaded photo to open the gallery preview and not the choice dialog.
        uploadPhoto(h, carry);
        carry.findViewById(R.id.pic).performClick();
        Activity preview = h.app.next();
        assertTrue(preview instanceof MyGalleryUrlActivity && !preview.isFinishing());
        // Following the preview moved the driver onto it, so the carrying screen is made current
        // again for the click on "下一步".
        h.app.current = carry;
        ((EditText) carry.findViewById(R.id.edit)).setText("60");
        h.app.click("下一步");
        // Submitting finishes the carrying screen, and back passes its result code and intent to
        // Home, then waits for the fare.
        h.back(carry, h.home);
        // The carrying row shows the entered price with 元 appended: "60" becomes "60元".
        assertEquals("60元", text(h.tab.findViewById(R.id.order_item_carry), R.id.remark_item_describe));

        h.tap(R.id.order_item_receipt);
        Dialog receipt = ShadowDialog.getLatestDialog();
        receipt.findViewById(R.id.photo_layout).performClick();
        TextView photo = receipt.findViewById(R.id.photo), paper = receipt.findViewById(R.id.paper);
        // Checks the layout: the photo text and des2 both sit inside photo_layout, so a tap
        // anywhere on that block selects the photo option.
        assertTrue(photo.getParent() == receipt.findViewById(R.id.photo_layout) && receipt.findViewById(R.id.des2).getParent() == photo.getParent());
        assertTrue(photo.isSelected() && photo.getCurrentTextColor() != paper.getCurrentTextColor());
        receipt.findViewById(R.id.next_step).performClick();
        assertEquals("(拍照回单)", text(h.tab.findViewById(R.id.order_item_receipt), R.id.remark_item_describe));
        // The collect-payment row opens no dialog here; the server's collectCharges checked below
        // shows the tap took effect.
        h.tap(R.id.order_item_return_money);

        h.app.click("下一步");
        OrderInfoForResult order = h.open().getIntent().getParcelableExtra("OrderInfo");
        assertTrue(order.feeDesc, order.feeDesc.contains("+搬运60元"));
        // Reads the order back by number through HomeFlow.api, which posts the current session
        // token.
        JSONObject server = HomeFlow.serverOrder(order.OrderNum);
        assertEquals(1, server.getInt("carringType"));
        // A carringImg path containing "/files/" shows the server stored the uploaded file, not a
        // local path.
        assertTrue(server.getString("carringImg"), server.getString("carringImg").contains("/files/"));
        assertEquals("2", server.getString("receiptType"));
        assertEquals("1", server.getString("collectCharges"));
    }

    /** The carrying dialog wants a photo and at least the suggested price; closing it drops carrying; a receipt needs a choice. */
    @Test
    public void carryAndReceiptRules() {
        HomeFlow h = new HomeFlow("13940002002");
        Activity carry = openCarry(h);
        // Before any upload, the target shows the camera image with no delete mark.
        showsCamera(carry);
        h.app.click("少量(1-5件)");
        ((EditText) carry.findViewById(R.id.edit)).setText("20");
        h.app.click("下一步");
        // The photo check comes before the price check, so the too-low price of 20 is not reported
        // yet.
        assertEquals("请保证图片已经上传", ShadowToast.getTextOfLatestToast());
        uploadPhoto(h, carry);
        assertEquals(View.VISIBLE, carry.findViewById(R.id.del).getVisibility());
        h.app.click("下一步");
        // With the photo in place, 20 is refused as below the suggested price for the small
        // volume.
        assertEquals("价格不能比建议价格低", ShadowToast.getTextOfLatestToast());
        carry.findViewById(R.id.del).performClick();
        showsCamera(carry);
        // Closing the screen without submitting still returns to Home, where the carry row falls
        // back to the bargaining text and is not selected.
        carry.findViewById(R.id.close).performClick();
        h.back(carry, h.home);
        assertEquals("(与司机议价)", text(h.tab.findViewById(R.id.order_item_carry), R.id.remark_item_describe));
        assertTrue(!h.tab.findViewById(R.id.order_item_carry).findViewById(R.id.remark_item).isSelected());

        h.tap(R.id.order_item_receipt);
        ShadowDialog.getLatestDialog().findViewById(R.id.next_step).performClick();
        // Confirming the receipt dialog with no option selected is refused.
        assertEquals("您必须选择一个回单方式", ShadowToast.getTextOfLatestToast());
    }

    /** The carrying photo target shows the camera image to tap, with no delete mark. */
    private static void showsCamera(Activity carry) {
        // getCreatedFromResId tells which drawable resource the ImageView's drawable was built
        // from.
        assertEquals(R.drawable.camera_add_photo, shadowOf(((ImageView) carry.findViewById(R.id.pic)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, carry.findViewById(R.id.del).getVisibility());
    }

    private static Activity openCarry(HomeFlow h) {
        h.tap(R.id.order_item_carry);
        Activity carry = h.open();
        assertTrue(String.valueOf(carry), carry instanceof FreightPriceDialogActivity);
        return carry;
    }

    /** Picks a photo from the album; the upload to the server finishes. */
    private static void uploadPhoto(HomeFlow h, Activity carry) {
        carry.findViewById(R.id.pic).performClick();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // clickOnItem(1) picks the second entry of the choice dialog.
        shadowOf(choose).clickOnItem(1);
        File photo = new File(carry.getCacheDir(), "goods.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        } catch (java.io.IOException e) {
            // The helper declares no checked exceptions, so a write failure is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        // HomeFlow.started() drains every started intent and returns the last, which is the album
        // pick that this RESULT_OK answers with the file's URI.
        shadowOf(carry).receiveResult(HomeFlow.started(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // until polls in 100 ms steps, at most 300 times, and returns quietly if the status never
        // reaches 3; later assertions then fail.
        h.until(() -> ((ImageProgressView) carry.findViewById(R.id.pic)).uploadImageStatus.status == 3);
    }
}
