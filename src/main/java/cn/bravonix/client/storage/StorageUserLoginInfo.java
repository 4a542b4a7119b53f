/*
 * Caches and persists the login info through StorageUtil and builds login checks on it.
 * currentToken reads the cached info, and ensureLoggedIn opens the verification-code login screen
 * when that token is empty.
 */
package cn.bravonix.client.storage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import client.bravonix.cn.lib_storage.StorageUtil;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.ui.activity.LoginByVerificationCodeActivity;

public class StorageUserLoginInfo extends Storage<UserLoginInfo> {

    @Override
    void persistValue(UserLoginInfo obj) {
        saveLoginInfo(obj);
    }

    @Override
    UserLoginInfo restoreValue() {
        return loadLoginInfo();
    }

    public void saveLoginInfo(UserLoginInfo info) {
        remember(info);
        StorageUtil<UserLoginInfo> storageUtil = new StorageUtil<>(UserLoginInfo.class, ApplicationController.getInstance() );
        storageUtil.save(info);
    }
    public UserLoginInfo loadLoginInfo() {
        StorageUtil<UserLoginInfo> storageUtil = new StorageUtil<>(UserLoginInfo.class, ApplicationController.getInstance() );
        return storageUtil.getItem();
    }

    public final String currentToken() {
        UserLoginInfo loginInfo = getCached();
        // Returns an empty string when there is no login info, otherwise the token as stored,
        // which may itself be null.
        return loginInfo == null? "": loginInfo.getToken();
    }

    /**
     * TextUtils.isEmpty treats null and empty alike. In that case it starts the login activity
     * from dlg and returns false, otherwise it returns true.
     */
    public final boolean ensureLoggedIn(Context dlg) {
        boolean result = true;
        if ( TextUtils.isEmpty(currentToken())) {
            dlg.startActivity( new Intent(dlg, LoginByVerificationCodeActivity.class));
            result =false;
        }
        return result;
    }
}
