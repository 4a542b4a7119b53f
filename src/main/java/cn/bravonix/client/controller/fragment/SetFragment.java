/*
 * Settings screen: labels each row, shows the stored city and the app version, and sends row
 * clicks to city selection, web pages, an update check or logout. The lifecycle sets the order.
 * onAttach stores the host, onCreateView inflates the layout and injects the fields, and
 * onViewCreated runs initView and then setListeners. onResume then refreshes the city text and the
 * push toggle. The push toggle writes the "isOpenJpush" flag to preferences, then stops or resumes
 * the push service. The same key is read back with true as the default.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.IntentCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.application.JPushUitls;
import cn.bravonix.client.R;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.SelectCurrentCityActivity;
import cn.bravonix.client.controller.activity.SetActivity;
import cn.bravonix.client.controller.activity.WebViewActivity;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.utils.AppInfos;
import cn.bravonix.client.view.itemview.AffirmOrderMoneyInfoItem;
import cn.bravonix.client.view.itemview.SetPushItem;
import cn.bravonix.client.view.itemview.SetPushItem$OnRemarkItemCilck;

import cn.jpush.android.api.JPushInterface;

import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateConfig;
import com.umeng.update.UpdateResponse;

/**
 * Function: 设置界面
 *
 */
public class SetFragment extends FastFragment implements View.OnClickListener {
    /**
     * Assigned at the end of initView; loadPushState and the push toggle listener both read it, so
     * neither may run before initView.
     */
    SharedPreferences preferences;
    /**
     * Host set in onAttach and used as the Context for intents, toasts, push calls and the
     * preferences lookup.
     */
    SetActivity activity;

    /**
     * Copy of the stored push flag as of the last onResume; the toggle listener takes its new
     * value from the view instead.
     */
    private boolean pushOpen;
    @InjectView(R.id.frag_set_item_currentcity)
    AffirmOrderMoneyInfoItem mCurrentCity;
    @InjectView(R.id.frag_set_item_freeexplain)
    AffirmOrderMoneyInfoItem mFeeExplain;
    @InjectView(R.id.frag_set_item_cartypeexplain)
    AffirmOrderMoneyInfoItem mCartypeExplain;
    @InjectView(R.id.frag_set_item_useragreement)
    AffirmOrderMoneyInfoItem mUserAgreement;
    @InjectView(R.id.frag_set_item_Problem)
    AffirmOrderMoneyInfoItem mProblem;
    @InjectView(R.id.frag_set_item_version)
    AffirmOrderMoneyInfoItem mVersion;
    @InjectView(R.id.frag_set_item_push)
    SetPushItem mPush;
    @InjectView(R.id.frag_set_item_out)
    TextView mOut;


    /**
     * Gives each row its label; navigating rows get an empty right text and a right arrow. The
     * city row's right text is left for onResume, which fills it on every resume.
     */
    private void initView() {
        mCurrentCity.setItemTextDefault("当前城市");
        mCurrentCity.setItemRightTextIcon(R.drawable.icon_arr_right);
        mCurrentCity.setItemTextRightColor(getResources().getColor(R.color.set_rigth));


        mFeeExplain.setItemTextDefault("费用说明");
        mFeeExplain.setItemTextRight("");
        mFeeExplain.setItemRightTextIcon(R.drawable.icon_arr_right);

        mCartypeExplain.setItemTextDefault("车型说明");
        mCartypeExplain.setItemTextRight("");
        mCartypeExplain.setItemRightTextIcon(R.drawable.icon_arr_right);

        mUserAgreement.setItemTextDefault("用户协议");
        mUserAgreement.setItemTextRight("");
        mUserAgreement.setItemRightTextIcon(R.drawable.icon_arr_right);

        mProblem.setItemTextDefault("常见问题");
        mProblem.setItemTextRight("");
        mProblem.setItemRightTextIcon(R.drawable.icon_arr_right);

        mPush.setItemTextDefault("推送设置");
        mPush.setItemRightIcon(R.drawable.button);

        mVersion.setItemTextDefault("版本更新");

        // The version name is looked up for the app's own package and shown as the right text of
        // the row that also starts the update check.
        String versionName = AppInfos.getInstance().getVersionName(getActivity(),"cn.bravonix.client");
        mVersion.setItemTextRight(versionName);
        mVersion.setItemTextRightColor(getResources().getColor(R.color.set_rigth));

        // Android runs onViewCreated before onResume, so the preferences opened here are ready
        // when loadPushState reads them.
        preferences = activity.getSharedPreferences("Configuration", Context.MODE_PRIVATE);
    }

    /**
     * Row clicks go to this fragment's onClick, which switches on the view id; the push row
     * reports through its own remark-click callback instead.
     */
    private void setListeners() {
        mCurrentCity.setOnClickListener(this);
        mUserAgreement.setOnClickListener(this);
        mProblem.setOnClickListener(this);
        mOut.setOnClickListener(this);
        mCartypeExplain.setOnClickListener(this);
        mPush.setOnRemarkItemCilck(new SetPushItem$OnRemarkItemCilck() {
            @Override
            public void onRemarkItemClick(View v) {
                // The stored flag follows the view's current selected state, not pushOpen.
                boolean newStatus = mPush.isSelected();
                // commit writes synchronously, so the flag is saved before the push service is
                // stopped or resumed.
                preferences.edit().putBoolean("isOpenJpush", newStatus).commit();
                if (newStatus) {
                    JPushInterface.resumePush(activity);
                } else {
                    JPushInterface.stopPush(activity);
                }
            }
        });
        mVersion.setOnClickListener(this);
    }

    /**
     * With no stored key the default is true, so push shows as on until the user turns it off.
     * Because onResume calls it, the toggle is matched to the stored flag each time the screen
     * returns.
     */
    private void loadPushState() {
        pushOpen = preferences.getBoolean("isOpenJpush", true);
        mPush.setSelected(pushOpen);
    }

    /**
     * 返回首页,并且登出帐号
     */
    private void logout() {
        // The login info object is kept with its other fields; only the password and token are
        // blanked before it is stored again.
        ApplicationController applicationController = ApplicationController.getInstance();
        UserLoginInfo info = applicationController.getUserLoginInfo();
        info.setPassWord("");
        info.setToken("");
        applicationController.setUserLoginInfo(info);
        JPushUitls.getInstance().clearAlias();
        applicationController.setUser((User) null);
        // makeRestartActivityTask gives a new-task, clear-task intent, so HomeActivity becomes the
        // root and Back cannot return to this signed-out settings screen.
        startActivity(IntentCompat.makeRestartActivityTask(new Intent(activity, HomeActivity.class)
                .getComponent()));
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching the fragment to any host other than SetActivity throws ClassCastException
        // here.
        this.activity = (SetActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_set, container, false);
        // Fills the @InjectView fields from the inflated view; they stay null until then, which is
        // why initView runs later in onViewCreated.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The city is read from the stored location on every resume, so a city stored while
        // another screen was open shows up on return.
        mCurrentCity.setItemTextRight(ApplicationController.getInstance().getStoredLocation().getCity());
        loadPushState();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListeners();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.frag_set_item_currentcity:
                startActivity(new Intent(activity, SelectCurrentCityActivity.class));
                break;
            case R.id.frag_set_item_cartypeexplain:
                intent = new Intent(activity, WebViewActivity.class);
                // The current token is formatted into the session_id query parameter through %1$s,
                // so the car-type page receives the session.
                intent.putExtra("Url", String.format("https://www.movingco.example/Wap/carType?session_id=%1$s", ApplicationController.getInstance().getToken()));
                intent.putExtra("Title", getResources().getString(R.string.settings_cartypeexplain));
                startActivity(intent);
                break;
            case R.id.frag_set_item_useragreement:
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("Url", "http://www.movingco-cn.example/Banjia/serviceAgreement");
                intent.putExtra("Title", getResources().getString(R.string.settings_useragreement));
                startActivity(intent);
                break;
            case R.id.frag_set_item_Problem:
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("Url", "http://www.movingco.example/Wap/question.shtml");
                intent.putExtra("Title", getResources().getString(R.string.settings_problem));
                startActivity(intent);
                break;
            case R.id.frag_set_item_version:
                checkUpdate();
                break;
            case R.id.frag_set_item_out:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the download and dialog listeners and installs an update listener that turns the
     * returned status into a dialog or a toast; a status outside 0 to 3 gives no feedback.
     */
    private void checkUpdate() {
        if (this != null) {
            UpdateConfig.a(true);
            UmengUpdateAgent.a();
            UmengUpdateAgent.b(false);
            UmengUpdateAgent.c(true);
            UmengUpdateAgent.setDownloadListener((UmengDownloadListener) null);
            UmengUpdateAgent.setDialogListener((UmengDialogButtonListener) null);
            UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                @Override
                public void onUpdateReturned(int updateStatus, UpdateResponse updateinfo) {
                    switch (updateStatus) {
                        case 0: // has update
                            UmengUpdateAgent.showUpdateDialog(activity, updateinfo);
                            break;
                        case 1: // has no update
                            Toast.makeText(activity, "当前已是最新版.", Toast.LENGTH_SHORT)
                                    .show();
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
}
