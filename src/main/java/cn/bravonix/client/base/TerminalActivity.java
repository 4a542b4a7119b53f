/*
 * Hosts one Fragment chosen at launch time: the static start helpers build a WrapIntent that puts
 * the fragment's class name and its argument Bundle into the Intent as extras. In onCreate the
 * activity sets its layout, restores the backToHome flag, then showFragment loads the named class
 * through the class loader, instantiates it, hands it the arguments and places it in
 * fragment_container. The backToHome flag survives recreation through onSaveInstanceState and can
 * also be preset by the caller through the fragment arguments.
 */
package cn.bravonix.client.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.utils.LogUtils;

/**
 * className TerminalActivity
 * description Fragment承载器
 */
public class TerminalActivity extends FastActivity {
    private static final String LOG_TAG = "TerminalActivity";
    private static final String FRAGMENT_ARGS_KEY = "arg_fragment_args";
    /**
     * Extra holding the fully qualified fragment class name; an empty or missing value makes
     * showFragment finish the activity at once.
     */
    public static final String FRAGMENT_CLASS_KEY = "arg_fragment_class_name";
    public static final String BACK_TO_HOME_KEY = "arg_bool_back_to_home";
    /**
     * Kept across recreation via onSaveInstanceState; a value under BACK_TO_HOME_KEY in the
     * fragment arguments overrides the restored one.
     */
    private boolean backToHome = false;

    /**
     * Always targets TerminalActivity; the four-argument WrapIntent constructor is the way to
     * launch a different host class.
     */
    public static WrapIntent createIntent(Context context, Class<? extends Fragment> aClass,Bundle fragmentArgs){
        return new WrapIntent(context,aClass,fragmentArgs,TerminalActivity.class);
    }

    private void showFragment() {
        Intent intent = getIntent();
        String fragmentClassName = intent.getStringExtra(FRAGMENT_CLASS_KEY);
        if (TextUtils.isEmpty(fragmentClassName)) {
            LogUtils.e(LOG_TAG,"invalid fragment class name");
            finish();
            return;
        }
        Fragment target;
        try {
            // Reflective creation needs a public no-argument constructor on the fragment class;
            // any of the three caught failures finishes the activity without showing anything.
            target = (Fragment) getClassLoader().loadClass(fragmentClassName).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            finish();
            return;
        } catch (InstantiationException e) {
            e.printStackTrace();
            finish();
            return;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            finish();
            return;
        }
        Bundle args = intent.getBundleExtra(FRAGMENT_ARGS_KEY);
        if (args != null) {
            target.setArguments(args);
            // Runs after onCreate restored saved state, so a BACK_TO_HOME_KEY entry in the
            // arguments wins; without that key getBoolean returns the current value unchanged.
            restoreBackToHome(args);
        }
        // A fragment restored after recreation is kept as it is. Allowing state loss lets the
        // commit run even after state was saved.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container,target);
        transaction.commitAllowingStateLoss();
    }
    public static void startForResult(Context context, Class<? extends Fragment> targetFragmentClass,
                                      Bundle fragmentArgs, int requestCode) {
        createIntent(context, targetFragmentClass, fragmentArgs)
                .startForResult(requestCode);
    }

    /**
     * Reads the flag from any Bundle, saved state or fragment arguments alike; a null bundle or a
     * missing key leaves backToHome as it is.
     */
    private void restoreBackToHome(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            backToHome = savedInstanceState.getBoolean(BACK_TO_HOME_KEY, backToHome);
        }
    }
    public static void startForResult(Fragment parent, Class<? extends Fragment> targetFragmentClass,
                                      Bundle fragmentArgs, int requestCode) {
        // If the fragment is detached, getActivity returns null and WrapIntent falls back to the
        // application context; the result still goes to parent through its own
        // startActivityForResult.
        createIntent(parent.getActivity(), targetFragmentClass, fragmentArgs)
                .startForResult(requestCode,parent);
    }
    public static void start(Context context, Class<? extends Fragment> targetFragmentClass,
                             Bundle fragmentArgs) {
        createIntent(context, targetFragmentClass, fragmentArgs)
                .start();
    }
    public void setBackToHome(boolean backToHome) {
        this.backToHome = backToHome;
    }
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal);
        // Must run before showFragment so that argument values applied there take precedence over
        // restored state.
        restoreBackToHome(savedInstanceState);
        showFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(BACK_TO_HOME_KEY, backToHome);
    }

    public static class WrapIntent {
        private Context context;
        private Intent intent = null;

        public WrapIntent(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
            this(context, fragmentClass, args, TerminalActivity.class);
        }

        public WrapIntent(Context context, Class<? extends Fragment> fragmentClass, Bundle args,
                          Class<?> toClass) {
            this(context, fragmentClass.getName(), args, toClass);
        }
        public WrapIntent(Context context, String fragmentName, Bundle args,
                          Class<?> toClass) {
            // A null context is replaced by the application context, which is not an Activity, so
            // start and startForResult will add FLAG_ACTIVITY_NEW_TASK.
            if (context == null) {
                context = ApplicationController.getInstance().getApplicationContext();
            }
            this.context = context;
            intent = new Intent(context,toClass);
            intent.putExtra(FRAGMENT_CLASS_KEY,fragmentName);
            // args may be null; getBundleExtra then yields null and showFragment skips
            // setArguments.
            intent.putExtra(FRAGMENT_ARGS_KEY,args);
        }

        public Intent getIntent() {
            return intent;
        }
        public void startForResult(int requestCode) {
            if (!(context instanceof Activity)) {
                // setFlags replaces any flags already on the intent rather than adding to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // a non-activity context cannot receive a result; start normally
                context.startActivity(intent);
                return;
            }
            ((Activity)context).startActivityForResult(intent, requestCode);
        }
        public void startForResult(int requestCode,Fragment fragment) {
            fragment.startActivityForResult(intent,requestCode);
        }
        public  void start() {
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context such as the application
                // requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
