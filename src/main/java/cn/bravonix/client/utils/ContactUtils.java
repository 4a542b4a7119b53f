/*
 * Opens the dialer prefilled with a number, reached through a lazily created singleton or the
 * static call shortcut.
 */
package cn.bravonix.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 打电话：打开拨号界面并填好号码，由用户确认拨出
 */
public class ContactUtils {

    private static ContactUtils instance;

    public static ContactUtils getInstance() {
        if (instance == null) {
            instance = new ContactUtils();
        }
        return instance;
    }

    public static void call(Context context, String phone) {
        getInstance().callPhone(context, phone);
    }

    /**
     * 号码为空时提示"暂无电话号码"
     */
    public void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast("暂无电话号码");
            return;
        }
        // ACTION_DIAL only fills in the number; surrounding whitespace is trimmed first.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires NEW_TASK, so the flag is
            // added only then.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
