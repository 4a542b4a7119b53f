/* Small working replacement for the update plugin's UpdateBuilder: fetches the check url, hands the body to the app's parser and applies the app's strategy, callbacks and dialog creator. */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.creator.DialogCreator;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateBuilder {
    private static final int ERROR_NETWORK = -1;
    private static final int ERROR_PARSE = -2;

    private String url;
    private DialogCreator dialogCreator;
    private UpdateCheckCB checkCB;

    public static UpdateBuilder a() {
        return new UpdateBuilder();
    }

    public UpdateBuilder a(String url) {
        this.url = url;
        return this;
    }

    public UpdateBuilder a(DialogCreator dialogCreator) {
        this.dialogCreator = dialogCreator;
        return this;
    }

    public UpdateBuilder a(UpdateCheckCB checkCB) {
        this.checkCB = checkCB;
        return this;
    }

    /** Starts the check: the request runs on its own thread, everything after it on the main thread. */
    public void a(final Activity activity) {
        final UpdateConfig config = UpdateConfig.a();
        config.context = activity.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                int code = ERROR_NETWORK;
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        code = connection.getResponseCode();
                        if (code == HttpURLConnection.HTTP_OK) {
                            body = readAll(connection.getInputStream());
                        } else {
                            error = "HTTP " + code;
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    code = ERROR_NETWORK;
                    error = e.toString();
                }
                final String response = body;
                final int errorCode = code;
                final String errorMsg = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            if (checkCB != null) {
                                checkCB.a(errorCode, errorMsg);
                            }
                        } else {
                            onResponse(activity, config, response);
                        }
                    }
                });
            }
        }).start();
    }

    private void onResponse(Activity activity, UpdateConfig config, String response) {
        Update update = config.parser == null ? null : config.parser.a(response);
        if (update == null) {
            if (checkCB != null) {
                checkCB.a(ERROR_PARSE, "no update could be parsed");
            }
            return;
        }
        if (update.f() <= installedVersionCode(activity)) {
            if (checkCB != null) {
                checkCB.a();
            }
            return;
        }
        if (checkCB != null) {
            checkCB.a(update);
        }
        if (config.strategy == null || config.strategy.a(update)) {
            DialogCreator creator = dialogCreator != null ? dialogCreator : config.dialogCreator;
            if (creator != null) {
                Dialog dialog = creator.a(update, activity);
                if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
                    dialog.show();
                }
            }
        } else {
            config.download(update, activity);
        }
    }

    private static int installedVersionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
