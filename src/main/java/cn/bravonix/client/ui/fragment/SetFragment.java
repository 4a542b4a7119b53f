/*
 * Runs the settings screen. onCreateView inflates the layout and injects the item views,
 * onViewCreated sets their labels and makes this fragment their click listener, and onResume
 * refreshes the current city and the stored push flag each time the screen comes back. onClick
 * switches on the clicked view's id to open the city picker, a web page or the message settings
 * screen, to run an update check, or to log out. Logout sends a server request and, without
 * waiting for it, clears the saved password, token, push alias and user, then restarts the task at
 * HomeActivity. The host must be a SetActivity, whose reference supplies the preferences, the
 * intents and the toasts.
 */
package cn.bravonix.client.ui.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.IntentCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;
import cn.bravonix.client.application.JPushUitls;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.network.BRURL;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.MsgSetActivity;
import cn.bravonix.client.ui.activity.SelectCurrentCityActivity;
import cn.bravonix.client.controller.activity.SetActivity;
import cn.bravonix.client.ui.activity.WebViewActivity;
import cn.bravonix.client.ui.base.FastFragment;
import cn.bravonix.client.ui.view.itemview.AffirmOrderMoneyInfoItem;
import cn.bravonix.client.utils.AppInfos;
import cn.bravonix.client.utils.CommonUtils;

import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateConfig;
import com.umeng.update.UpdateResponse;

/**
 * 设置界面的fragment
 */
public class SetFragment extends FastFragment implements View.OnClickListener {

    private static final String TAG = SetFragment.class.getSimpleName();
    /**
     * Opened on the "Configuration" file in initViews and read by loadJpushSetting.
     */
    private SharedPreferences preferences;

    /**
     * 更多设置
     */
    @InjectView(R.id.set_more_update) AffirmOrderMoneyInfoItem mVersion;
    @InjectView(R.id.set_more_city) AffirmOrderMoneyInfoItem mCurrentCity;
    @InjectView(R.id.set_more_money) AffirmOrderMoneyInfoItem mFeeExplain;
    @InjectView(R.id.set_more_tariff) AffirmOrderMoneyInfoItem mTariff;
    @InjectView(R.id.set_more_push) AffirmOrderMoneyInfoItem mPushSetting;
    @InjectView(R.id.set_more_user_agreement) AffirmOrderMoneyInfoItem mUserAgreement;
    @InjectView(R.id.set_more_use_guide) AffirmOrderMoneyInfoItem mUseGuide;
    @InjectView(R.id.set_out) Button mOut;

    /**
     * Set in onAttach, which runs before onViewCreated, so initViews can already use it.
     */
    SetActivity activity;
    /**jpush是否接收推送*/
    private boolean jpushEnabled;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view =inflater.inflate(R.layout.fragment_set, container, false);
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast fails with ClassCastException if the host activity is not a SetActivity.
        this.activity = (SetActivity) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs before onResume, so preferences is already set when loadJpushSetting
        // reads it.
        initViews();
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The city text changes only when storage holds a city; otherwise the item keeps the right
        // text it already has.
        if(Storage.getInstance().getCurrentCity() != null){
            mCurrentCity.setItemTextRight(Storage.getInstance().getCurrentCity().getCity()); //设置当前城市
        }
        // The flag is read again on every resume, not just once, so it follows the stored value
        // after the user returns from another screen.
        loadJpushSetting();
    }

    private void initViews() {
        // 更多设置
        mCurrentCity.setItemTextDefault("当前城市");
        mCurrentCity.setItemRightTextIcon(R.drawable.more);
        mCurrentCity.setItemTextRightColor(getResources().getColor(R.color.text_color_66));

        mFeeExplain.setItemTextDefault("费用说明");
        mFeeExplain.setItemTextRight("");
        mFeeExplain.setItemRightTextIcon(R.drawable.more);

        mTariff.setItemTextDefault("资费说明");
        mTariff.setItemTextRight("");
        mTariff.setItemRightTextIcon(R.drawable.more);

        mPushSetting.setItemTextDefault("推送设置");
        mPushSetting.setItemTextRight("");
        mPushSetting.setItemRightTextIcon(R.drawable.more);

        mUserAgreement.setItemTextDefault("用户协议");
        mUserAgreement.setItemTextRight("");
        mUserAgreement.setItemRightTextIcon(R.drawable.more);

        mVersion.setItemTextDefault("版本更新");
        // The version name is looked up through AppInfos by package name and shown as the item's
        // right text.
        String versionName = AppInfos.getInstance().getVersionName(getActivity(), "cn.bravonix.client");
        mVersion.setItemTextRight(versionName);
        mVersion.setItemTextRightColor(getResources().getColor(R.color.text_color_99));

        preferences = activity.getSharedPreferences("Configuration", Context.MODE_PRIVATE);
    }

    private void initListeners() {

        mCurrentCity.setOnClickListener(this);
        mUserAgreement.setOnClickListener(this);
        mUseGuide.setOnClickListener(this);
        mOut.setOnClickListener(this);
        mPushSetting.setOnClickListener(this);
        mTariff.setOnClickListener(this);
        mVersion.setOnClickListener(this);

    }

    /**
     * 加载推送设置
     */
    private void loadJpushSetting() {

        // A missing key defaults to true, so push counts as enabled until the preference is stored
        // as false.
        jpushEnabled = preferences.getBoolean("isOpenJpush", true);
    }

    @Override
    public void onClick(View v) {
        // Stays null for the cases that do not open an activity through an intent.
        Intent intent =null;
        switch (v.getId()) {
            case R.id.set_more_city:
                SelectCurrentCityActivity.start(getActivity(),true,false);
                CommonUtils.reportEvent("install_currentCity");
                break;
            case R.id.set_more_tariff:
                CommonUtils.reportEvent("install_model");
                intent = new Intent(activity, WebViewActivity.class);
                // BRURL.TARIFF_URL is used as a format string, with the stored city code filled
                // into its placeholder so the page matches the chosen city.
                String h5 = String.format(BRURL.TARIFF_URL,Storage.getInstance().getCityCode());
                // WebViewActivity receives the page address under "Url" and the page title under
                // "Title".
                intent.putExtra("Url", h5); //设置界面的费用说明
                intent.putExtra("Title", getResources().getString(R.string.ac_payment));
                startActivity(intent);
                break;
            case R.id.set_more_use_guide:
                // The use-guide item only shows a toast and opens nothing.
                CommonUtils.showToast("使用帮助");

                break;
            case R.id.set_more_push:
                intent = new Intent(activity, MsgSetActivity.class);
                startActivity(intent);
                break;
            case R.id.set_more_update:
                checkUpdate();
                break;
            case R.id.set_more_user_agreement:
                CommonUtils.reportEvent("install_userAgreement");
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("Url", "http://www.service.example/Banjia/serviceAgreement");
                intent.putExtra("Title", getResources().getString(R.string.ac_user_agreement));
                startActivity(intent);
                break;
            case R.id.set_out:
                // logout() runs as soon as requestLogout() returns, without waiting for the server
                // reply, so local state is cleared whatever the request's outcome.
                requestLogout();
                logout();
                break;
            default:
                break;
        }
    }

    private void requestLogout() {

        RequestParams params = new RequestParams();
        // The success callback is empty, so the server result is ignored.
        RequestController.getInstance().logout(getActivity(), new RequestController.OnResponseSuccess() {
            @Override
            public void onResponseSuccess(String result) {

            }
        }, params,TAG);
    }

    /**
     * 退出操作
     */
    private void logout() {
        // The stored login info object is kept and only its password and token are blanked before
        // it is saved back, so its other fields stay in storage.
        UserLoginInfo uinfo = Storage.getInstance().getUserLoginInfo();
        uinfo.setPassWord(""); // 退出登录清除密码
        uinfo.setToken("");
        Storage.getInstance().setUserLoginInfo(uinfo);
        // The push alias is cleared through JPushUitls along with the credentials.
        JPushUitls.getInstance().clearAlias();

        Storage.getInstance().setUser((User) null);
        // This intent is built only to get the HomeActivity component name.
        Intent intent = new Intent(activity, HomeActivity.class);
        ComponentName cn = intent.getComponent();
        //cn表示将要打开的Activity类完整名称
        Intent mainIntent = IntentCompat.makeRestartActivityTask(cn);// 清除前面的所有activity
        startActivity(mainIntent);



    }

    /**
     * 判断是否有新版本
     */
    private void checkUpdate() {
        if (this == null) {
            return;
        }
        UpdateConfig.a(true);
        UmengUpdateAgent.a();
        UmengUpdateAgent.c(false);
        UmengUpdateAgent.d(true);
        UmengUpdateAgent.a((UmengDownloadListener) null);
        UmengUpdateAgent.a((UmengDialogButtonListener) null);
        UmengUpdateAgent.a(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // A status other than 0 to 3 matches no case and shows nothing.
                switch (updateStatus) {
                    case 0: // has update
                        UmengUpdateAgent.a(activity, updateInfo);
                        break;
                    case 1: // has no update
                        Toast.makeText(activity, "当前已是最新版.", Toast.LENGTH_SHORT).show();
                        break;
                    case 2: // none wifi
                        Toast.makeText(activity, "请连接无线网络后进行更新.", Toast.LENGTH_SHORT)
                                .show();
                        break;
                    case 3: // time out
                        Toast.makeText(activity, "连接超时，请稍候重试.", Toast.LENGTH_SHORT)
                                .show();
                        break;
                }
            }
        });
        UmengUpdateAgent.c(activity);
    }
}
