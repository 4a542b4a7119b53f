/*
 * Shows a non-cancelable update dialog for an update response and decides from the online
 * parameter force_update_code whether the update is forced. initUpdate, run from onCreate,
 * registers a listener for that parameter and also parses the value returned for the same key;
 * both paths end in checkForceUpdate, which compares the parameter with the app's versionCode and
 * posts refreshButtons through a Handler. Views are injected only in onCreateView, so
 * refreshButtons does nothing until onViewCreated calls it again. Declining a forced update
 * dismisses the dialog and kills the app's own process.
 */
package cn.bravonix.client.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Umeng 升级dialog
 */
@SuppressLint("ValidFragment")
public class UmengUpdateDialogFragment extends DialogFragment implements UmengUpdateListener {

    public static final String TAG = UmengUpdateDialogFragment.class.getSimpleName();

    private Context context;
    /**
     * Written only by checkForceUpdate; refreshButtons reads it for the labels and cancelUpdate to
     * decide whether to end the process.
     */
    private boolean forceUpdate;
    /**
     * Comes from the constructor or from the update callback; onCreate dismisses while it is still
     * null.
     */
    private UpdateResponse updateResponse;

    @InjectView(R.id.umeng_message)
    TextView mMessageTextView;
    @InjectView(R.id.umeng_update_okay_button)
    Button mOkayButton;
    @InjectView(R.id.umeng_update_cancel_button)
    Button mCancelButton;
    @InjectView(R.id.umeng_update_ignore)
    CheckBox mUpdateIgnoreCheckBox;

    /**
     * Created without a Looper argument, so it posts to the thread that constructs the fragment.
     */
    private Handler handler = new Handler();

    /**
     * Leaves updateResponse null, so an instance made this way dismisses itself in onCreate.
     */
    public UmengUpdateDialogFragment() {
    }

    public UmengUpdateDialogFragment(UpdateResponse updateResponse) {
        this.updateResponse = updateResponse;
    }

    /**
     * 向友盟发请求检查强制升级情况，并注册在线参数监听器
     */
    private void initUpdate() {
        //发请求检查在线参数
        MobclickAgent.d(context);
        MobclickAgent.a(new UmengOnlineConfigureListener() {
            @Override
            public void a(JSONObject json) {
                // A missing or non-integer force_update_code makes getInt throw; the exception is
                // only printed, so forceUpdate keeps its previous value.
                if (json != null) {
                    try {
                        int forceUpdateCode = json.getInt("force_update_code");
                        checkForceUpdate(forceUpdateCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //读取本地在线参数
        parseForceUpdateCode(MobclickAgent.e(context, "force_update_code"));
    }

    /**
     * 根据强制升级配置参数检查当前版本是否需要强制升级
     *
     * @param forceUpdateCode 强制升级配置参数
     */
    private void checkForceUpdate(int forceUpdateCode) {
        int versionCode;
        try {
            // A failed package lookup counts as version 0, so any positive forceUpdateCode forces
            // the update.
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = 0;
        }
        forceUpdate = false;
        // Forced only when strictly lower: versionCode 12 with code 15 forces, 15 with 15 does
        // not.
        if (versionCode < forceUpdateCode) {
            forceUpdate = true;
        }

        // refreshButtons touches views, so it runs on the handler's thread rather than directly in
        // this method.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshButtons();
            }
        });
    }

    /**
     * 将字符串型的离线参数解析成int型整型
     *
     * @param forceUpdateCodeString 强制升级配置参数（字符串型）
     */
    private void parseForceUpdateCode(String forceUpdateCodeString) {
        // An unparsable string, null included, leaves 0, which forces nothing while versionCode is
        // not negative.
        int forceUpdateCode = 0;
        try {
            forceUpdateCode = Integer.parseInt(forceUpdateCodeString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        checkForceUpdate(forceUpdateCode);
    }

    /**
     * 根据是否强制升级刷新Dialog展示
     */
    final void refreshButtons() {
        // Calls made before onCreateView has injected the views stop here; onViewCreated repeats
        // the call.
        if (mCancelButton == null) {
            return;
        }
        if (forceUpdate) {
            mCancelButton.setText(R.string.umeng_update_cancel_force);
            mUpdateIgnoreCheckBox.setVisibility(View.GONE);
        } else {
            mCancelButton.setText(R.string.umeng_update_cancel);
            mUpdateIgnoreCheckBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 当检查版本获取有结果时回调
     */
    @Override
    public void a(int updateStatus, UpdateResponse updateResponse) {
        // Only status 0 with a response is used; it replaces updateResponse, and its text is shown
        // only once the view has been injected.
        if (updateStatus == 0 && updateResponse != null) {
            this.updateResponse = updateResponse;
            if (mMessageTextView != null) {
                mMessageTextView.setText(updateResponse.b);
            }
        }
    }

    @OnClick(R.id.umeng_update_cancel_button)
    void cancelUpdate() {
        dismiss();
        // For a forced update, cancelling ends the app's own process after dismissing, so the app
        // stops rather than running the old version.
        if (forceUpdate) {
            MobclickAgent.e(context);
            Process.killProcess(Process.myPid());
        }
    }

    @OnClick(R.id.umeng_update_okay_button)
    void downLoadApk() {
        UmengUpdateAgent.f(getActivity(), updateResponse);
    }

    @Override
    public int getTheme() {
        return R.style.DialogFull;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and touches outside do not close the dialog; onCreateView repeats this
        // call.
        setCancelable(false);
        // context must be set before initUpdate, since checkForceUpdate reads the package info
        // through it.
        context = getActivity();
        // dismiss is only requested here; initUpdate still runs below.
        if (updateResponse == null) {
            dismiss();
        }
        initUpdate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.umeng_update_dialog, container, false);
        // Injection runs through UmengUpdateDialogFragment$$ViewInjector, binding the four fields
        // and both click handlers.
        ButterKnife.inject(this, view);
        setCancelable(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The message comes from the constructor's response; refreshButtons then applies any
        // forceUpdate found before the views existed.
        if (updateResponse != null) {
            mMessageTextView.setText(updateResponse.b);
        }
        refreshButtons();
    }

}
