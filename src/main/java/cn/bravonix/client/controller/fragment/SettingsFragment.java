/*
 * Runs the settings screen shown inside SettingsActivity. It binds the layout's views, then fills
 * in the version, the title, the current city and a favourite-driver count fetched from the
 * server. Taps are routed to navigation, web pages, a phone call, an update check or the push
 * toggle. onAttach must run first, because it stores the activity and opens the preferences file
 * that the push toggle reads and writes. The push on/off state is kept in step across the
 * curStatus field, the icons and background, the saved preference and the JPush SDK calls.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.ui.activity.SelectCurrentCityActivity;
import cn.bravonix.client.controller.activity.SettingsActivity;
import cn.bravonix.client.controller.activity.WebViewActivity;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.utils.AppInfos;
import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateConfig;
import com.umeng.update.UpdateResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    /**
     * Preferences file holding the push switch state. It is set in onAttach and read in
     * getJPushSharePreference and controlJPush, so both need the fragment attached.
     */
    private SharedPreferences mSharedPreferences;

    /** 软件更新 */
    @InjectView(R.id.update_bt)
    RelativeLayout mUpdateBt;

    /** 选择城市 */
    @InjectView(R.id.select_city)
    RelativeLayout mSelectCity;

    /** 推送关闭图标 */
    @InjectView(R.id.jpush_close_iv)
    ImageView mJPushImageViewClose;

    /** 推送开启图标 */
    @InjectView(R.id.jpush_open_iv)
    ImageView mJPushImageViewOpen;

    /** title栏返回按钮 */
    @InjectView(R.id.back_barbutton)
    ImageView mBackBt;

    /** 访问常见问题 */
    @InjectView(R.id.common_question)
    RelativeLayout mCommonQuestion;

    /** 我的司机 */
    @InjectView(R.id.collect_dirver)
    RelativeLayout mCollectDriver;

    /** 联系客服 */
    @InjectView(R.id.contact_cs)
    RelativeLayout mContactCs;

    /** 客服电话 */
    @InjectView(R.id.custom_service_phone)
    TextView mCSPhone;

    /** 地点记录 */
    @InjectView(R.id.addresses_record)
    RelativeLayout mAddressesRecord;

    /** 版本 */
    @InjectView(R.id.versions)
    TextView mVersion;

    /** 关注司机数量 */
    @InjectView(R.id.collect_driver_num)
    TextView mCollectDriverNumView;

    /** JPush背景 */
    @InjectView(R.id.jpush_back_ground)
    LinearLayout mJPushBackGround;

    /** 联系人记录 */
    @InjectView(R.id.contacts_record)
    RelativeLayout mContactsRecord;

    /** 服务条款 */
    @InjectView(R.id.user_protocal)
    RelativeLayout mUserProtocal;

    /** 当前城市 */
    @InjectView(R.id.current_city)
    TextView mCurrentCity;

    /** 当前页面标题 */
    @InjectView(R.id.common_title)
    TextView mTitle;

    /**
     * Host activity cast in onAttach. It is the Context for the request error listener, toasts and
     * SDK calls, and it performs the fragment jumps, so this fragment only works inside
     * SettingsActivity.
     */
    private SettingsActivity mContext;
    private String mProtocalUrl = "http://www.movingapp-cn.example/Banjia/serviceAgreement";
    /**
     * Last count string from the server; it is set only on a successful response.
     */
    private String mCollectDriverNum;
    /**
     * Starts true, but getJPushSharePreference replaces it from the preference in onViewCreated,
     * before any tap can reach controlJPush.
     */
    private boolean curStatus = true;
    /**
     * JPUSH_CONFIG and JPUSH_STATUS name the preferences file and the key; the stored boolean is
     * the switch state after the last toggle.
     */
    private String JPUSH_CONFIG = "jpush_config";
    private String JPUSH_STATUS = "jpush_status";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the fragment is attached to any other activity.
        mContext = (SettingsActivity) activity;
        mSharedPreferences = mContext.getSharedPreferences(JPUSH_CONFIG, Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's root gets no parent layout params here; the fragment
        // manager adds the returned view to the container itself.
        View view = inflater.inflate(R.layout.fragment_settings, null);
        // Fills the @InjectView fields through SettingsFragment$$ViewInjector. Every later method
        // relies on these fields being set, so nothing that touches views may run before this.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is only sent here; the count view keeps its layout text until a successful
        // response arrives.
        requestDriverNumber();
        loadView();
        // Runs after loadView, so the toggle's starting look comes from the saved preference.
        getJPushSharePreference();
    }


    /**
     * Asks the server how many drivers the logged-in user has saved, sending the session token and
     * the user id as "id", and shows the count in mCollectDriverNumView.
     */
    private void requestDriverNumber() {
        BRJsonRequest$BRJsonObjectResponse succeedResponse = new BRJsonRequest$BRJsonObjectResponse() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getString turns a numeric count into text, so 3 becomes "3". A missing
                    // "count" key throws JSONException, which is only printed, and the view stays
                    // unchanged.
                    mCollectDriverNum= response.getString("count");
                    mCollectDriverNumView.setText(mCollectDriverNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        RequestParams params = new RequestParams(ApplicationController.getInstance().getToken());
        params.putInt("id", ApplicationController.getInstance().getUserLoginInfo().getUid());
        // Failures go to BRErrorListener built on the host activity, so the count view is touched
        // only on success.
        BRJsonRequest request = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                .setListener(succeedResponse)
                .setErrorListener(new BRErrorListener(mContext))
                .setUrl("https://www.movingapp.example/userInterface/getFavouriteDriverCount")
                .setParams(params)
                .build();
        RequestQueue queue = RequestManager.getInstance().getRequestQueue();
        // Queues the request on the shared request queue; the method returns before any response.
        request.enqueue(queue);
    }

    /**
     * 获取JPush的Share
     */
    private void getJPushSharePreference() {
        // Defaults to true, so push is shown as on when no value has been saved.
        curStatus = mSharedPreferences.getBoolean(JPUSH_STATUS, true);
        if (curStatus) {
            showOpenJPush();
        } else {
            showCloseJPush();
        }
    }

    /**
     * 加载视图
     */
    private void loadView() {
        initVersion();
        initData();
        initListener();
    }

    /**
     * 初始化版本
     */
    private void initVersion() {
        AppInfos device = AppInfos.getInstance();
        String appVersion;
        appVersion = device.getAppVersionName(getActivity(), "cn.bravonix.client");
        // The label and the version name are joined with nothing in between, so any separator must
        // be part of the string resource.
        mVersion.setText(this.getResources().getString(R.string.current_version) + appVersion);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mTitle.setText(this.getResources().getString(R.string.settings));
        // Shows the city held in the application's location memento.
        mCurrentCity.setText(ApplicationController.getInstance().getLocationMemento().get().getCity());
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // All ten clickable views share onClick, which tells them apart by view id. The push icons
        // have no listener of their own, so taps on the switch are handled by its background
        // layout.
        mBackBt.setOnClickListener(this);
        mSelectCity.setOnClickListener(this);
        mCollectDriver.setOnClickListener(this);
        mContactCs.setOnClickListener(this);
        mUpdateBt.setOnClickListener(this);
        mUserProtocal.setOnClickListener(this);
        mContactsRecord.setOnClickListener(this);
        mAddressesRecord.setOnClickListener(this);
        mJPushBackGround.setOnClickListener(this);
        mCommonQuestion.setOnClickListener(this);
    }

    private Intent initCallIntent(String phoneNum) {
        // ACTION_CALL dials at once instead of opening the dialer, which on Android needs the
        // CALL_PHONE permission. The number is used as given, so the text "12345" becomes
        // "tel:12345".
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 开始更新程序
     */
    private void checkUpdate() {
        if (this != null) {
            // Configures UmengUpdateAgent before each check: updates are allowed on any network,
            // the agent's own popup is enabled, and the download and dialog listeners are cleared.
            UpdateConfig.setDebug(true);
            UmengUpdateAgent.setDefault();
            UmengUpdateAgent.setUpdateOnlyWifi(false);
            UmengUpdateAgent.setUpdateAutoPopup(true);
            UmengUpdateAgent.setDownloadListener(null);
            UmengUpdateAgent.setDialogListener(null);
            // The listener is replaced on every tap. It turns a result code into a dialog or a
            // toast, and any code other than 0 to 3 gives no feedback.
            UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                @Override
                public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                    switch (updateStatus) {
                        case 0: // has update
                            UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
                            break;
                        case 1: // has no update
                            Toast.makeText(mContext, "当前已是最新版.", Toast.LENGTH_SHORT).show();
                            break;
                        case 2: // none wifi
                            Toast.makeText(mContext, "请连接无线网络后进行更新.", Toast.LENGTH_SHORT).show();
                            break;
                        case 3: // time out
                            Toast.makeText(mContext, "连接超时，请稍候重试.", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

            });
            // Starts the check; the result arrives later through the listener above.
            UmengUpdateAgent.update(mContext);
        }
    }

    @Override
    public void onClick(View v) {
        // Three rows swap the panel through SettingsActivity.jumpFragmentByTag; for example,
        // collect_dirver maps to the tag "collect_driver". Two rows open WebViewActivity with
        // "Url" and "Title" extras.
        switch (v.getId()) {
            case R.id.back_barbutton:
                mContext.finish();
                break;
            case R.id.jpush_back_ground:    
                controlJPush();
                break;
            case R.id.select_city:
                jumpToSelectCity();
                break;
            case R.id.collect_dirver:   // 我的司机
                mContext.jumpFragmentByTag("collect_driver");
                break;
            case R.id.contacts_record:
                mContext.jumpFragmentByTag("common_contacts");
                break;
            case R.id.addresses_record:
                mContext.jumpFragmentByTag("common_address");
                break;
            case R.id.user_protocal:    // 用户协议
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("Url", mProtocalUrl);
                intent.putExtra("Title", getResources().getString(R.string.service_protocal));
                startActivity(intent);
                break;
            case R.id.common_question:  // 常见问题
                // Reuses the intent variable declared in the user_protocal case. A switch body is
                // one scope, and that case's assignment never runs on this path, so the variable
                // must be assigned again here.
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("Url", "http://www.movingapp.example/Wap/question.shtml");
                intent.putExtra("Title", getResources().getString(R.string.common_question));
                startActivity(intent);
                break;
            case R.id.update_bt:    // 软件更新
                checkUpdate();
                break;
            case R.id.contact_cs:   // 联系客服
                // Calls whatever number the phone text view shows at the time of the tap.
                startActivity(initCallIntent(mCSPhone.getText().toString()));
                break;
            default:
                break;
        }
    }

    private void jumpToSelectCity() {
        // The context only supplies the package for the component. The fragment's startActivity
        // goes through the host activity.
        Intent intent = new Intent(ApplicationController.getInstance().getBaseContext(), SelectCurrentCityActivity.class);
        startActivity(intent);
    }

    /**
     * 控制JPush是否可用
     */
    private void controlJPush() {
        // Acts on the state before the tap: when push is on, both the look and the SDK are
        // switched off, and the reverse when it is off. Only then is curStatus flipped and saved.
        if (curStatus) {    // 关闭JPush
            showCloseJPush();
            JPushInterface.stopPush(mContext);
        } else {            // 打开JPush
            showOpenJPush();
            JPushInterface.resumePush(mContext);
        }
        curStatus = !curStatus;
        // commit writes synchronously, so the new state is stored before this returns, and
        // getJPushSharePreference reads it the next time the view is created.
        mSharedPreferences.edit().putBoolean(JPUSH_STATUS, curStatus).commit();     // 更新状态
    }

    /**
     * 显示JPush关闭
     */
    private void showCloseJPush() {
        mJPushImageViewClose.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps each icon's space, so the switch layout does not shift
        // when toggled.
        mJPushImageViewOpen.setVisibility(View.INVISIBLE);
        mJPushBackGround.setBackgroundResource(R.drawable.jpush_backgroud_close);
    }

    /**
     * 显示JPush打开
     */
    private void showOpenJPush() {
        // Mirror of showCloseJPush; the two set opposite visibilities, so only one icon shows at a
        // time.
        mJPushImageViewClose.setVisibility(View.INVISIBLE);
        mJPushImageViewOpen.setVisibility(View.VISIBLE);
        mJPushBackGround.setBackgroundResource(R.drawable.jpush_background_open);
    }
}
