/*
 * On any Volley error for the login request, this dismisses the loading dialog and closes the
 * activity without saving anything.
 */
package cn.bravonix.client.controller.activity;

import com.android.volley.VolleyError;

class LoginVerificationCodeActivity$8 implements com.android.volley.Response.ErrorListener {
    final LoginVerificationCodeActivity activity;

    LoginVerificationCodeActivity$8(LoginVerificationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError pVolleyError) {
        this.activity.loadingDialog.dismiss();
        this.activity.finish();
    }
}
