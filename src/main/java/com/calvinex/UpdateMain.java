/*
 * Gates update checks behind a static flag and passes a URL built by ForUpdateConfig from the
 * request params to UpdateBuilder, together with a custom dialog creator. The dialog creator
 * returns a dialog only when the update passes a value check against a number stored in the
 * "updateSave" SharedPreferences. The stored number is written when the dialog's save listener
 * fires. checkUpdateNotifyLatest resets that number before checking and shows a toast from one
 * callback.
 */
package com.calvinex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.creator.DialogCreator;
import org.lzh.framework.updatepluginlib.model.Update;

public class UpdateMain {
    /**
     * Every public method here checks this flag first; when it is false they do nothing.
     */
    public static boolean enabled = true;//是否启动自动升级

    public static void init(Context act) {
        if (enabled) ForUpdateConfig.checkUpdate(act);
    }
    public static void startUpdate(Activity act, final ForUpdateConfig.UpdataRequestParams params) {
        if (enabled) {
            String url = ForUpdateConfig.buildRequestUrl(params);
        UpdateBuilder
                .a()
                .a(url)
                .a(new BrDialogCreator())
                .a(act);
        }
    }
        public static void checkUpdateNotifyLatest(final Activity act, final ForUpdateConfig.UpdataRequestParams params) {
        if (enabled) {
            // Resetting the stored value to 0 means any nonzero update.f() differs from it, so a
            // version saved earlier is offered again on this check.
            saveVersionCode(0);
            String url = ForUpdateConfig.buildRequestUrl(params);
                UpdateBuilder
                        .a()
                        .a(url)
                        .a(new BrDialogCreator())
                        .a(new UpdateCheckCB() {
                            @Override
                            public void a(Update update) {

                            }

                            @Override
                            public void a() {
                                Toast.makeText(act, "已经是最新版本.", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void a(int i, String s) {

                            }

                            @Override
                            public void b() {

                            }

                            @Override
                            public void b(Update update) {

                            }
                        })
                        .a(act);
        }
    }
    private static final String PREFS_NAME = "updateSave";
    private static final String VERSION_CODE_KEY = "versionCode";

    /**
     * Mode 0 is MODE_PRIVATE, and commit() writes synchronously before returning.
     */
    private static void saveVersionCode(int versionCode){
        SharedPreferences pref = UpdateConfig.a().b().getSharedPreferences(PREFS_NAME, 0);
        pref.edit().putInt(VERSION_CODE_KEY,versionCode).commit();
    }
    private static int getSavedVersionCode(){
        SharedPreferences pref = UpdateConfig.a().b().getSharedPreferences(PREFS_NAME, 0);
        // Returns 0 when nothing has been saved yet, the same as the reset value.
        return pref.getInt(VERSION_CODE_KEY,0);
    }
    private static class BrDialogCreator extends DialogCreator {
        @Override
        public Dialog a(final Update update, Activity activity) {
            // Example: update.f() of 60 with a saved 60 yields no dialog unless update.a() is
            // true, while a saved 0 yields one. A value of 55 or less always falls through to
            // null.
            if (update != null && update.f() !=0 && 55 < update.f()) {
                if (activity != null && !activity.isFinishing()) {
                    if (getSavedVersionCode() != update.f() || update.a()) {
                        return ForUpdateConfig.createUpdateDialog(this, update, activity, new ForUpdateConfig.OnSaveListener() {
                            @Override
                            public void onSave() {
                                // Stores this update's value so the check above suppresses the
                                // dialog for it next time.
                                saveVersionCode(update.f());
                            }
                        });
                    }
                }
            }
            return null;
        }
    }
}
