/*
 * Persists small app settings in the "setting" SharedPreferences file as JSON strings: an invoice
 * list stored as a JSON array, and a user share record parsed into UserShareInfo. The single
 * instance binds its preferences and one reusable editor in init, which the constructor calls with
 * the application context. Every setter writes through that editor and commits at once. Every
 * getter returns null instead of throwing when the stored JSON cannot be parsed.
 */
package cn.bravonix.client.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import cn.bravonix.client.mode.UserShareInfo;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

public class SettingManager {

    private Context                    context;

    private SharedPreferences          preferences;

    private SharedPreferences.Editor   editor;

    private final Gson                 gson = new Gson();

    public static SettingManager getInstance() {
        return SettingManager$SettingManagerHolder.instance;
    }

    SettingManager() {
        init(ApplicationController.getInstance().getApplicationContext());
    }

    public void init(Context ctx) {
        // A null argument keeps the previously stored context and only rebuilds the preferences
        // and editor from it.
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
        int mode = Context.MODE_PRIVATE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mode = Context.MODE_MULTI_PROCESS; // 多进程共享sharePreference
        }

        preferences = context.getSharedPreferences("setting", mode);
        editor = preferences.edit();
    }

    public ArrayList<String> getInvoiceInfo() {
        // A missing key falls back to "[]", which parses to an empty list; malformed JSON is
        // swallowed below and yields null.
        String json = preferences.getString("invoice_info", "[]");
        ArrayList<String> list = null;
        try {
            list = gson.fromJson(json, new SettingManager$1(this).getType());
        } catch (Exception e) {
        }

        return list;
    }

    public void setInvoiceInfo(ArrayList<String> list) {
        editor.putString("invoice_info", new JSONArray(list).toString())
                .commit();
    }

    public UserShareInfo getUserShareInfo() {
        UserShareInfo redEnvelopeModel = null;
        String userShareInfo = preferences.getString("user_share_info", "");
        if (!TextUtils.isEmpty(userShareInfo)) {
            try {
                redEnvelopeModel = gson.fromJson(userShareInfo,
                        UserShareInfo.class);
            } catch (Exception e) {
            }
        }

        return redEnvelopeModel;
    }

    public void setUserShareInfo(String redEnvelopeInfo) {
        editor.putString("user_share_info", redEnvelopeInfo).commit();
    }
}
