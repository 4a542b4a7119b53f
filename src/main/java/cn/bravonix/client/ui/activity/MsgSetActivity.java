/*
 * Shows and edits the user's notification switches for app push, SMS and voice. On creation it
 * shows a loading view and fetches the options from the server. A parsed response is copied into
 * the static NoticeOption holder, selects each item whose flag is 1, and marks the options as
 * loaded. On destroy, and only if that load succeeded, the current selection of the three items is
 * sent back as 0/1 flags; startIfLoggedIn sends users without a stored token to the code-login
 * screen instead.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.view.itemview.SetPushItem;
import cn.bravonix.client.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgSetActivity extends FastActivity {

    private static final String tag = "MsgSetActivity";
    private static final String pushTypeApp = "app";
    private static final String pushTypeSms = "sms";
    private static final String pushTypeVoice = "voice";
    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.msg_set_app)
    SetPushItem mMsgAppView;
    @BindView(R.id.msg_set_sms)
    SetPushItem mMsgSmsView;
    @BindView(R.id.msg_set_voice)
    SetPushItem msgSetVoice;
    @BindView(R.id.llList)
    LinearLayout llList;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    /**
     * Set only after a fully parsed response, so that onDestroy never uploads when the load failed
     * or has not returned.
     */
    private boolean mOptionsLoaded;

    /**
     * 如果用户已经登陆，启动消息设置界面，否则启动登陆界面
     */
    public static void startIfLoggedIn(Activity activity) {
        StorageUserLoginInfo storageUserLoginInfo = new StorageUserLoginInfo();
        UserLoginInfo info = storageUserLoginInfo.getCached();
        // A missing record and an empty token both count as logged out.
        if (info == null || TextUtils.isEmpty(info.getToken())) {
            // Login is launched with startActivity, so this screen is not opened automatically
            // after login succeeds.
            LoginByVerificationCodeActivity.launch(activity);
        } else {
            activity.startActivity(new Intent(activity, MsgSetActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_set);
        mTitle.setText(R.string.msg_set_title);
        // The loading view stays up until either callback swaps it for the list.
        llLoading.setVisibility(View.VISIBLE);
        //请求设置消息参数
        RequestController.getInstance().requestNoticeOptions(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    // getInt throws JSONException if any of the six keys is missing or not
                    // numeric. The response then goes to the catch block: the items are not
                    // updated and mOptionsLoaded stays false.
                    NoticeOption.getInstance().setFlagApp(jsonObject.getInt("flag_app"));
                    NoticeOption.getInstance().setFlagPromotion(jsonObject
                            .getInt("flag_promotion"));
                    NoticeOption.getInstance().setFlagCapital(jsonObject
                            .getInt("flag_capital"));
                    NoticeOption.getInstance().setFlagCar(jsonObject.getInt("flag_car"));
                    NoticeOption.getInstance().setFlagSms(jsonObject.getInt("flag_sms"));
                    NoticeOption.getInstance().setFlagVoice(jsonObject.getInt("flag_voice"));

                    // Only the app, SMS and voice flags drive the UI: a value of 1 passes true to
                    // setItemSelect, and any other value passes false.
                    mMsgAppView.setItemSelect(NoticeOption.getInstance().getFlagApp() == 1);
                    mMsgSmsView.setItemSelect(NoticeOption.getInstance().getFlagSms() == 1);
                    msgSetVoice.setItemSelect(NoticeOption.getInstance().getFlagVoice() == 1);
                    mOptionsLoaded = true;
                    llList.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);
                    // Defaults are applied again after the selection is set, in addition to the
                    // call at the end of onCreate.
                    setItemDefaults();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure the list is still shown with whatever state the items
                    // had, but nothing is marked loaded.
                    llList.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);
                    CommonUtils.showToast("消息设置加载失败");
                }
            }

            @Override
            public void onErrorResponse(int i, String s) {
                llList.setVisibility(View.VISIBLE);
                llLoading.setVisibility(View.GONE);
                CommonUtils.showToast(s);
            }
        }, buildNoticeParams(), tag);
        // Runs once the request has been issued, so the items get their text and icons however the
        // request ends.
        setItemDefaults();
    }

    /**
     * 设置单个条目的默认文字以及图标
     */
    private void setItemDefaults() {
        mMsgAppView.setItemTextDefault("App推送");
        mMsgAppView.setItemRightIcon(R.drawable.action_push_selector);
        mMsgSmsView.setItemTextDefault("短信推送");
        mMsgSmsView.setItemRightIcon(R.drawable.action_push_selector);
        msgSetVoice.setItemTextDefault("推送声音");
        msgSetVoice.setItemRightIcon(R.drawable.action_push_selector);
    }

    /**
     * 上传消息设置
     */
    private void uploadNoticeOptions() {
        // Called from onDestroy. A success needs no action, and an error only shows the server
        // message.
        RequestController.getInstance().requestUpdateNoticeOptions(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String s) {
            }

            @Override
            public void onErrorResponse(int i, String s) {
                CommonUtils.showToast(s);
            }
        }, buildNoticeParams(), tag);
    }

    /**
     * 构建传输参数
     */
    private RequestParams buildNoticeParams() {
        RequestParams requestParams = new RequestParams();
        // Each item's isSelected becomes 1 or 0; for example app on, SMS off and voice on give
        // flag_app=1, flag_sms=0 and flag_voice=1.
        requestParams.putInt("flag_app", mMsgAppView.isSelected() ? 1 : 0);
        requestParams.putInt("flag_sms", mMsgSmsView.isSelected() ? 1 : 0);
        requestParams.putInt("flag_voice", msgSetVoice.isSelected() ? 1 : 0);
        return requestParams;

    }

    @Override
    protected void onDestroy() {
        // After a successful load, every destroy uploads the items' selection at that moment,
        // whether or not the user changed it.
        if (mOptionsLoaded) {
            uploadNoticeOptions();
        }

        super.onDestroy();
    }

    @OnClick(R.id.back_barbutton)
    void jumpToMainActivity() {
        finish();
    }

    /**
     * Holder for the six server flags in a single static instance, shared by every MsgSetActivity
     * and overwritten on each successful load. This activity reads back only the app, SMS and
     * voice flags; the promotion, capital and car flags are stored but not read here.
     */
    private static class NoticeOption {

        public int flagApp;
        public int flagPromotion;
        public int flagCapital;
        public int flagCar;
        public int flagSms;
        public int flagVoice;

        /**
         * Created when the class initialises; the fields stay at 0 until a load sets them.
         */
        private static NoticeOption instance = new NoticeOption();

        public static NoticeOption getInstance() {
            return instance;
        }

        public int getFlagApp() {
            return flagApp;
        }

        public void setFlagApp(int flagApp) {
            this.flagApp = flagApp;
        }

        public int getFlagPromotion() {
            return flagPromotion;
        }

        public void setFlagPromotion(int flagPromotion) {
            this.flagPromotion = flagPromotion;
        }

        public int getFlagCapital() {
            return flagCapital;
        }

        public void setFlagCapital(int flagCapital) {
            this.flagCapital = flagCapital;
        }

        public int getFlagCar() {
            return flagCar;
        }

        public void setFlagCar(int flagCar) {
            this.flagCar = flagCar;
        }

        public int getFlagSms() {
            return flagSms;
        }

        public void setFlagSms(int flagSms) {
            this.flagSms = flagSms;
        }

        public int getFlagVoice() {
            return flagVoice;
        }

        public void setFlagVoice(int flagVoice) {
            this.flagVoice = flagVoice;
        }

        @Override
        public String toString() {
            return "NoticeOption [flag_app=" + flagApp + ", flag_promotion="
                    + flagPromotion + ", flag_capital=" + flagCapital
                    + ", flag_car=" + flagCar + ", flag_sms=" + flagSms + "]";
        }

    }
}
