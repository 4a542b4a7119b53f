package cn.bravonix.client.person;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.ui.activity.CustomerServiceQuestionAndAnswerActivity;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.LoginByVerificationCodeActivity;
import cn.bravonix.client.ui.activity.PersonCenterActivity;
import cn.bravonix.client.ui.activity.SuggestActivity;
import cn.bravonix.client.ui.activity.UserInfoActivity;
import cn.bravonix.client.ui.activity.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23 account summary, J24 profile, J33 message centre, J34 feedback, J37 customer service: from Home's user icon. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {

    /** Home, then the user icon: the person centre. */
    static Activity personCenter(AppDriver app) {
        app.city("北京市", "131");
        app.launch(HomeActivity.class, null).findViewById(R.id.user_center).performClick();
        Activity center = app.awaitNext(2000);
        assertTrue(String.valueOf(center), center instanceof PersonCenterActivity);
        return center;
    }

    /** Runs the app until the current screen shows this text (the server's answer has come). */
    static void waitFor(AppDriver app, String text) {
        for (int i = 0; i < 50 && !app.texts().toString().contains(text); i++) {
            app.settle(100);
        }
        assertTrue(app.texts().toString(), app.texts().toString().contains(text));
    }

    /** Runs the app until this toast shows. */
    static void toast(AppDriver app, String text) {
        for (int i = 0; i < 50 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            app.settle(100);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static Activity open(AppDriver app, Activity from, String item) {
        app.current = from;
        app.click(item);
        return app.awaitNext(2000);
    }

    /** J23: the masked phone, the balance (its unit split off) and the menu badges from the server. */
    @Test
    public void summaryShowsMaskedPhoneBalanceAndBadges() {
        AppDriver app = new AppDriver();
        app.login("13980010001", 12.5);
        personCenter(app);
        waitFor(app, "12.5");
        String texts = app.texts().toString();
        assertTrue(texts, texts.contains("139****0001, 12.5, 元, 余额, 0, 分, 积分, 0, 张, 优惠券"));
        assertTrue(texts, texts.contains("收藏司机, 0位, 0位司机"));
        assertTrue(texts, texts.contains("消息中心, 0条"));
    }

    /** J24: name, gender (picked in the dialog) and e-mail are saved; the profile shows them when opened again. */
    @Test
    public void profileEditIsSavedAndShownAgain() {
        AppDriver app = new AppDriver();
        app.login("13980010002", 0);
        Activity center = personCenter(app);
        center.findViewById(R.id.rl_toPersonInfo).performClick();
        Activity info = app.awaitNext(2000);
        waitFor(app, "139 8001 0002");
        ((EditText) info.findViewById(R.id.user_name)).setText("张三");
        ((EditText) info.findViewById(R.id.mailbox)).setText("zs@example.com");
        // A gender never set shows as none, not as 女.
        assertEquals("", ((TextView) info.findViewById(R.id.gender)).getText().toString());
        app.tap(info.findViewById(R.id.gender));
        ShadowDialog.getLatestDialog().findViewById(R.id.select0).performClick();
        app.settle(100);
        app.click("保存");
        toast(app, "保存成功");
        assertTrue(info.isFinishing());

        app.current = center;
        UserInfoActivity.start(center, 1);
        app.awaitNext(2000);
        waitFor(app, "男, 139 8001 0002");
        Activity again = app.current;
        assertEquals("张三", ((EditText) again.findViewById(R.id.user_name)).getText().toString());
        assertEquals("zs@example.com", ((EditText) again.findViewById(R.id.mailbox)).getText().toString());
    }

    /** J24: the head image opens the photo options; the camera app gets a content: uri it may write, not a file: uri. */
    @Test
    public void headImageOpensCameraWithWritableContentUri() {
        AppDriver app = new AppDriver();
        app.login("13980010007", 0);
        personCenter(app).findViewById(R.id.rl_toPersonInfo).performClick();
        Activity info = app.awaitNext(2000);
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), new ResolveInfo());
        app.tap(info.findViewById(R.id.head_view));
        TextView takePhoto = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.select0);
        assertEquals("拍照", takePhoto.getText().toString());
        takePhoto.performClick();
        app.settle(100);
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
    }

    /** J33: the message centre is a web page. */
    @Test
    public void messageCentreOpensItsWebPage() {
        AppDriver app = new AppDriver();
        app.login("13980010003", 0);
        Activity web = open(app, personCenter(app), "消息中心");
        assertTrue(String.valueOf(web), web instanceof WebViewActivity);
        assertTrue(app.texts().contains("消息中心"));
    }

    /** J34: feedback is sent with the user's phone; the page says so and closes. */
    @Test
    public void feedbackIsSent() {
        AppDriver app = new AppDriver();
        app.login("13980010004", 0);
        Activity suggest = open(app, personCenter(app), "意见反馈");
        ((EditText) suggest.findViewById(R.id.edtSuggest)).setText("司机很准时");
        assertTrue(app.texts().contains("还可输入245字"));
        app.click("提交");
        toast(app, "反馈成功");
        assertTrue(suggest.isFinishing());
    }

    /** J34 rules: blank feedback is refused by the page, over 250 characters by the server, the page stays. */
    @Test
    public void blankOrTooLongFeedbackIsRefused() {
        AppDriver app = new AppDriver();
        app.login("13980010005", 0);
        app.launch(SuggestActivity.class, null);
        EditText edit = (EditText) app.current.findViewById(R.id.edtSuggest);
        edit.setText("   ");
        app.click("提交");
        assertEquals("建议内容不能为空", ShadowToast.getTextOfLatestToast());

        edit.setText(new String(new char[251]).replace('\0', '好'));
        assertTrue(app.texts().contains("还可输入-1字"));
        app.click("提交");
        toast(app, "反馈内容不能超过250字");
        assertFalse(app.current.isFinishing());
    }

    /** Logged out: the centre asks to log in and its gated items open the login screen. */
    @Test
    public void loggedOutCentreSendsGatedItemsToLogin() {
        AppDriver app = new AppDriver();
        Activity center = personCenter(app);
        assertTrue(app.texts().contains("登陆/注册"));
        for (String item : new String[]{"消息中心", "意见反馈"}) {
            Activity next = open(app, center, item);
            assertTrue(item + ": " + next, next instanceof LoginByVerificationCodeActivity);
        }
    }

    /** J37: customer service lists the questions and answers and dials the service line. */
    @Test
    public void customerServiceAnswersAndDials() {
        AppDriver app = new AppDriver();
        app.login("13980010006", 0);
        personCenter(app).findViewById(R.id.ib_contact).performClick();
        Activity service = app.awaitNext(2000);
        assertTrue(String.valueOf(service), service instanceof CustomerServiceQuestionAndAnswerActivity);
        assertTrue(app.texts().toString(), app.texts().contains("如何下单？"));
        service.findViewById(R.id.ll_personService).performClick();
        app.settle(100);
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
    }
}
