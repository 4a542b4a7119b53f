/*
 * Shows one indeterminate progress dialog per Activity and closes it on request. A static
 * WeakHashMap keyed by the Context holds weak references to the dialogs, so show calls for the
 * same page update and reuse one dialog, while hide calls remove the entry. hideLoading() with no
 * arguments walks every tracked page. Non-Activity or finishing contexts get no dialog at all.
 */
package cn.bravonix.client.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 加载中对话框：每个页面（Context）最多一个，再次 show 时复用。
 * hide/dismiss 的 tag 是调用方请求的标签，只用于日志。
 * 别名：showLoadingDialog、showProgress = showLoading；
 * dismissLoadingDialog、dismissLoading、dismissProgress = hideLoading。
 */
public class DialogUtils {

    private static final String TAG = "DialogUtils";
    private static final String DEFAULT_MESSAGE = "加载中...";

    /**
     * 值用弱引用，对话框持有页面，强引用会让页面无法回收
     */
    private static final Map<Context, WeakReference<Dialog>> dialogs = new WeakHashMap<Context, WeakReference<Dialog>>();

    public static void showLoading(Context context) {
        showLoading(context, true, DEFAULT_MESSAGE);
    }

    /**
     * @param cancelable 为 false 时返回键不能关闭
     */
    public static void showLoading(Context context, boolean cancelable) {
        showLoading(context, cancelable, DEFAULT_MESSAGE);
    }

    /**
     * message and cancelable are applied on every call, so a second show on the same page updates
     * the open dialog instead of stacking another.
     */
    private static void showLoading(Context context, boolean cancelable, String message) {
        // 对话框只能挂在未结束的 Activity 上
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        WeakReference<Dialog> ref = dialogs.get(context);
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog == null) {
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            // Touches outside never cancel; cancelable controls only the back key.
            progressDialog.setCanceledOnTouchOutside(false);
            dialog = progressDialog;
            dialogs.put(context, new WeakReference<Dialog>(dialog));
        }
        ((ProgressDialog) dialog).setMessage(message);
        dialog.setCancelable(cancelable);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void hideLoading(Context context, String tag) {
        // The entry is removed before dismissing, so the next show on this page builds a fresh
        // dialog; the tag is logged only when a showing dialog is closed.
        WeakReference<Dialog> ref = dialogs.remove(context);
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            LogUtils.debug(TAG, "hide loading " + tag);
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 窗口已随页面销毁
            }
        }
    }

    /**
     * 关闭所有页面的加载框
     */
    public static void hideLoading() {
        // Copies the keys first because each hideLoading call removes from the map being iterated.
        for (Context context : new ArrayList<Context>(dialogs.keySet())) {
            hideLoading(context, null);
        }
    }

    public static void showLoadingDialog(Context context) {
        showLoading(context);
    }

    public static void dismissLoadingDialog(Context context, String tag) {
        hideLoading(context, tag);
    }

    public static void dismissLoading(Context context, String tag) {
        hideLoading(context, tag);
    }

    public static void showProgress(Context context) {
        showLoading(context);
    }

    public static void showProgress(Context context, String message) {
        showLoading(context, true, message);
    }

    public static void showProgressWithMessage(Context context, String message) {
        showLoading(context, true, message);
    }

    public static void dismissProgress(Context context, String tag) {
        hideLoading(context, tag);
    }
}
