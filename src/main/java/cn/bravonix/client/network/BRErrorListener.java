/*
 * Turns Volley request errors into short toasts. The app's BRResponseError shows its own message,
 * and error code 300 also opens LoginActivity. Timeout, server and network errors show fixed
 * Chinese messages. Any other error type shows nothing.
 */
package cn.bravonix.client.network;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.bravonix.client.ui.activity.LoginActivity;
import cn.bravonix.client.network.framework.BRResponseError;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class BRErrorListener implements Response.ErrorListener {
    private Context context;

    public BRErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof BRResponseError) {
            BRResponseError brResponseError = (BRResponseError) error;
            Toast.makeText(context, brResponseError.getMessage(), Toast.LENGTH_SHORT).show();

            // Code 300 opens the login screen after the toast; any other code only shows the
            // message.
            if (brResponseError.getErrorCode()==300) {
                context.startActivity(new Intent(

                        context,LoginActivity.class));
            }
        } else if (error instanceof TimeoutError) {
            Toast.makeText(context, "连接超时", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(context, "服务器错误", Toast.LENGTH_SHORT).show();
        } else if (error instanceof NetworkError) {
            Toast.makeText(context, "请检查你的网络", Toast.LENGTH_SHORT).show();
        }
    }
}
