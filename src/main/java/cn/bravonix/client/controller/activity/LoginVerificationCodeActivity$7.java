/*
 * Handles a successful login response by dismissing the loading dialog and saving the returned
 * user's phone number, uid and the activity's token into the application-wide login info. It then
 * stores the user and runs the activity's success handling before closing the screen.
 */
package cn.bravonix.client.controller.activity;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.mode.UserLoginInfo$Builder;
import cn.bravonix.client.network.UserRequest$UserResponse;

class LoginVerificationCodeActivity$7 implements UserRequest$UserResponse {
    final LoginVerificationCodeActivity activity;

    LoginVerificationCodeActivity$7(LoginVerificationCodeActivity activity) {
        this.activity = activity;
    }

    public void onLoginSuccess(User pUser) {
        this.activity.loadingDialog.dismiss();
        if(pUser != null) {
            UserLoginInfo loginInfo = ApplicationController.getInstance().getUserLoginInfo();
            // When the application holds no login info yet, a fresh record is built, so the
            // setters below never act on null.
            if(loginInfo == null) {
                loginInfo = (new UserLoginInfo$Builder()).build();
            }

            loginInfo.setPhoneNum(pUser.getTelephone());
            loginInfo.setUid(pUser.getUid());
            loginInfo.setToken(this.activity.token);
            ApplicationController.getInstance().setUserLoginInfo(loginInfo);
            ApplicationController.getInstance().setUser(pUser);
            this.activity.handleLoginSuccess();
        }

        // This runs even when pUser is null, so a response without a user closes the screen
        // without saving anything.
        this.activity.finish();
    }

    @Override
    public void onResponse(Object obj) {
        this.onLoginSuccess((User) obj);
    }
}
